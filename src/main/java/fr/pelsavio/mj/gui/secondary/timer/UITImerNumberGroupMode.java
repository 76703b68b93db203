package fr.pelsavio.mj.gui.secondary.timer;

/**
 * Chooses how UITabPanelTimerDuo builds the digit groups of both its clocks.
 */
public enum UITImerNumberGroupMode
{
	/** Groups the numbers by hours, minutes and seconds. */
	HOUR_MINUTE_SECOND,
	/** Groups the numbers by 2 in minutes and seconds. */
	MINUTE_2_SECOND,
	/** Groups the numbers by 3 in minutes and seconds. */
	MINUTE_3_SECOND;
}
