package fr.pelsavio.mj.printing;

/**
 * Serie of paper size (A or B).
 */
public enum PaperSizeSeries {
	/**
	 * Declaration order fixes the ordinals: A_SERIES is 0 and B_SERIES is 1.
	 */
	A_SERIES, B_SERIES
}
