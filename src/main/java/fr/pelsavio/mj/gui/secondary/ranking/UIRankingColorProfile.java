package fr.pelsavio.mj.gui.secondary.ranking;

import java.awt.Color;

/**
 * Colours of the ranking: background, a score at or above the average and one below it, each for
 * a ranking that is up to date and for one that waits for scores (delayed), and the interlaced rows.
 */
public enum UIRankingColorProfile {

	PROFILE_BLACK_ON_WHITE(Color.WHITE, Color.BLACK, new Color(200, 0, 0), new Color(110, 110, 110), new Color(230, 120, 120),
			new Color(236, 236, 236)),
	PROFILE_WHITE_ON_BLACK(Color.BLACK, Color.WHITE, new Color(255, 90, 90), new Color(160, 160, 160), new Color(170, 70, 70),
			new Color(36, 36, 36));

	private final Color background;
	private final Color upToDatePositiveScoreColor;
	private final Color upToDateNegativeScoreColor;
	private final Color delayedPositiveScoreColor;
	private final Color delayedNegativeScoreColor;
	private final Color rowInterlaceColor;

	private UIRankingColorProfile(Color background, Color upToDatePositiveScoreColor, Color upToDateNegativeScoreColor,
			Color delayedPositiveScoreColor, Color delayedNegativeScoreColor, Color rowInterlaceColor) {
		this.background = background;
		this.upToDatePositiveScoreColor = upToDatePositiveScoreColor;
		this.upToDateNegativeScoreColor = upToDateNegativeScoreColor;
		this.delayedPositiveScoreColor = delayedPositiveScoreColor;
		this.delayedNegativeScoreColor = delayedNegativeScoreColor;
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

	public Color getDelayedPositiveScoreColor() {
		return delayedPositiveScoreColor;
	}

	public Color getDelayedNegativeScoreColor() {
		return delayedNegativeScoreColor;
	}

	public Color getRowInterlaceColor() {
		return rowInterlaceColor;
	}
}
