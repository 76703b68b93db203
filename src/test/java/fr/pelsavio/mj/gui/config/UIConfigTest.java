/*
 * Checks the change flags of UIConfig: a new configuration starts with a major change, setting an
 * unchanged value flags nothing, font size counts as a minor change and display language as a
 * major one, and resetChanges clears both.
 */
package fr.pelsavio.mj.gui.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.config.item.UIConfigFontSize;
import org.junit.jupiter.api.Test;

class UIConfigTest {

	@Test
	void changeFlags() {
		final UIConfig config = new UIConfig();
		assertTrue(config.isMajorChange(), "a new configuration builds the tabs");
		config.resetChanges();
		config.setDisplayLanguage(config.getDisplayLanguage());
		assertFalse(config.isMajorChange() || config.isMinorChange(), "the same value changes nothing");
		config.setFontSize(UIConfigFontSize.BIG);
		assertTrue(config.isMinorChange());
		assertFalse(config.isMajorChange());
		config.setDisplayLanguage(UIConfigDisplayLanguage.FRENCH);
		assertTrue(config.isMajorChange());
		config.resetChanges();
		assertFalse(config.isMajorChange() || config.isMinorChange());
	}
}
