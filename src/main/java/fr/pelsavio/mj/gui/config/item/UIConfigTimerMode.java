package fr.pelsavio.mj.gui.config.item;

/**
 * Indique si le timer est seul ou en duo.
 */

public enum UIConfigTimerMode
{
	/**
	 * SOLO and DUO are the only two timer modes, so any switch over them covers both.
	 */
	SOLO, DUO
	
}
