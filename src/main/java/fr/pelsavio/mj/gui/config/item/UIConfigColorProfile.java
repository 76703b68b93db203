package fr.pelsavio.mj.gui.config.item;

/**
 * Profil de couleur : blanc sur noir ou noir sur blanc.
 */

public enum UIConfigColorProfile {

	/**
	 * These are the only two profiles, so any switch over this enum covers both.
	 */
	BLACK_ON_WHITE,
	WHITE_ON_BLACK

}
