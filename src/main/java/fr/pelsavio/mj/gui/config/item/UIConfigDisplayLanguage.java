package fr.pelsavio.mj.gui.config.item;

/**
 * La classe énumérant toutes les langues pour l'affichage actuellement
 * supportées par le client.
 */

public enum UIConfigDisplayLanguage {

	/**
	 * This is independent of UIConfigVoiceLanguage, which also offers JAPANESE.
	 */
	ENGLISH,
	FRENCH
	
}
