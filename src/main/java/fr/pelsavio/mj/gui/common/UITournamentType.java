package fr.pelsavio.mj.gui.common;

/**
 * L'énumération encapsulant le type de tournoi (tournoi standard ou tournoi
 * étendu).
 */

public enum UITournamentType
{
	/**
	 * This is a separate type from UIConfigTournamentMode, and its constants do not convert
	 * between the two.
	 */
	STANDARD, EXTENTED
	
}
