package fr.pelsavio.mj.gui.config.item;

/**
 * Genre de la voix de synthèse.
 */

public enum UIConfigVoiceGender {
	
	/**
	 * MALE and FEMALE are the only two voices, so any switch over them covers both.
	 */
	MALE,
	FEMALE

}
