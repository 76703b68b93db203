package fr.pelsavio.mj.gui.config.item;

/**
 * Tailles de fonte de caractères possibles
 */

public enum UIConfigFontSize {
	
	/**
	 * UITabPanel.getFontSize maps SMALL, MEDIUM and BIG to 16, 20 and 24.
	 */
	SMALL,
	MEDIUM,
	BIG

}
