/*
 * Checks that every UIText has a usable text in every display language, that PDF texts fit
 * Latin-1, and that the one-argument translate follows the language set in the configuration at
 * each call.
 */
package fr.pelsavio.mj.gui.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class UITextTranslatorTest {

	@Test
	void everyKeyHasATextInEveryLanguage() {
		final UITextTranslator translator = new UITextTranslator(new UIConfig());
		for (UIConfigDisplayLanguage language : UIConfigDisplayLanguage.values()) {
			for (UIText text : UIText.values()) {
				final String translated = translator.translate(language, text);
				// A text equal to its own key fails too, so a translation that merely repeats its
				// key cannot pass.
				assertFalse(translated.isBlank() || translated.equals(text.getKey()), language + " " + text);
				if (text.getKey().startsWith("pdf.")) {
					// getBytes turns each character outside ISO-8859-1 into '?', so the round trip
					// changes the string exactly when a character lies outside Latin-1.
					assertEquals(translated, new String(translated.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1),
							"PDF texts stay within Latin-1: " + text);
				}
			}
		}
	}

	@Test
	void followsTheConfiguredLanguage() {
		final UIConfig config = new UIConfig();
		final UITextTranslator translator = new UITextTranslator(config);
		assertEquals("Yes", translator.translate(UIText.GUI_DIALOG_BUTTON_YES));
		// Changing the configuration after the translator is built takes effect on the next call.
		config.setDisplayLanguage(UIConfigDisplayLanguage.FRENCH);
		assertEquals("Oui", translator.translate(UIText.GUI_DIALOG_BUTTON_YES));
		assertEquals("Pénalité", translator.translate(UIText.PDF_SCORE_TITLE_PENALTY));
		assertNotEquals(translator.translate(UIText.PDF_SCORE_TITLE_PENALTY),
				translator.translate(UIConfigDisplayLanguage.ENGLISH, UIText.PDF_SCORE_TITLE_PENALTY));
	}
}
