package fr.pelsavio.mj.gui.secondary.timer;

import java.awt.Color;

/**
 * Colours of the timer: the clock panel, the unlit strokes, the lit strokes when idle, and the lit
 * strokes while counting, which turn orange under fifteen minutes left and red under five.
 */
public enum UITimerColorProfile {

	PROFILE_BLACK_ON_WHITE(Color.WHITE, new Color(232, 232, 232), Color.BLACK),
	PROFILE_WHITE_ON_BLACK(Color.BLACK, new Color(32, 32, 32), Color.WHITE);

	private static final long FIFTEEN_MINUTES_IN_NANOSECONDS = 15L * 60L * 1_000_000_000L;
	private static final long FIVE_MINUTES_IN_NANOSECONDS = 5L * 60L * 1_000_000_000L;
	private static final Color FIFTEEN_MINUTES_COLOR = new Color(255, 140, 0);
	private static final Color FIVE_MINUTES_COLOR = new Color(220, 0, 0);

	private final Color clockPanelBGColor;
	private final Color strokeBGColor;
	private final Color strokeFGColor;

	private UITimerColorProfile(Color clockPanelBGColor, Color strokeBGColor, Color strokeFGColor) {
		this.clockPanelBGColor = clockPanelBGColor;
		this.strokeBGColor = strokeBGColor;
		this.strokeFGColor = strokeFGColor;
	}

	public Color getClockPanelBGColor() {
		return clockPanelBGColor;
	}

	public Color getStrokeBGColor() {
		return strokeBGColor;
	}

	public Color getStrokeFGColor() {
		return strokeFGColor;
	}

	public Color getStrokeFGColor(long remainingNanoSeconds) {
		if (remainingNanoSeconds <= FIVE_MINUTES_IN_NANOSECONDS) {
			return FIVE_MINUTES_COLOR;
		}
		if (remainingNanoSeconds <= FIFTEEN_MINUTES_IN_NANOSECONDS) {
			return FIFTEEN_MINUTES_COLOR;
		}
		return strokeFGColor;
	}
}
