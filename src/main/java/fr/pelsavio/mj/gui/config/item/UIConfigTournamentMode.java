package fr.pelsavio.mj.gui.config.item;

/**
 * Le type de tournoi
 */

public enum UIConfigTournamentMode {
	
	/**
	 * There are just two tournament modes, so code that branches on them handles both.
	 */
	STANDARD,
	EXTENDED

}
