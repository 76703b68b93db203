/*
 * Gives the player score chart two fixed colour sets, dark on light and light on dark; each
 * constant hands four colours to the constructor, which keeps them in that order for the four
 * getters.
 */
package fr.pelsavio.mj.gui.secondary.score;

import java.awt.Color;

/**
 * Colours of the player score chart: background, a recorded score, a score not yet recorded and the
 * interlaced rows.
 */
public enum UIDisplayPlayerScoreColorProfile {

	/**
	 * The interlace grey, 236, sits 19 below white's 255, so the striped rows stay faint against
	 * the background.
	 */
	PROFILE_BLACK_ON_WHITE(Color.WHITE, Color.BLACK, new Color(200, 0, 0), new Color(236, 236, 236)),
	/**
	 * Here the interlace, 36, sits 36 above black, and the red is lighter than the 200, 0, 0 of
	 * the other profile.
	 */
	PROFILE_WHITE_ON_BLACK(Color.BLACK, Color.WHITE, new Color(255, 90, 90), new Color(36, 36, 36));

	private final Color background;
	private final Color upToDatePositiveScoreColor;
	private final Color upToDateNegativeScoreColor;
	private final Color rowInterlaceColor;

	private UIDisplayPlayerScoreColorProfile(Color background, Color upToDatePositiveScoreColor,
			Color upToDateNegativeScoreColor, Color rowInterlaceColor) {
		this.background = background;
		this.upToDatePositiveScoreColor = upToDatePositiveScoreColor;
		this.upToDateNegativeScoreColor = upToDateNegativeScoreColor;
		this.rowInterlaceColor = rowInterlaceColor;
	}

	public Color getBackground() {
		return background;
	}

	public Color getUpToDatePositiveScoreColor() {
		return upToDatePositiveScoreColor;
	}

	public Color getUpToDateNegativeScoreColor() {
		return upToDateNegativeScoreColor;
	}

	public Color getRowInterlaceColor() {
		return rowInterlaceColor;
	}
}
