package fr.pelsavio.mj.gui.config.item;

/**
 * Langue de la voix de synthèse.
 */

public enum UIConfigVoiceLanguage {
	/**
	 * The voice offers JAPANESE, which the display language does not.
	 */
	ENGLISH,
	FRENCH,
	JAPANESE
}
