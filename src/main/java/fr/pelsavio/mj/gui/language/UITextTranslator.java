package fr.pelsavio.mj.gui.language;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Gives the text of a UIText key, from the UTF-8 resource fr/pelsavio/mj/language/LANGUAGE.properties
 * of each display language. translate(UIText) reads the display language from the configuration
 * at each call, so one translator serves across a language change.
 */
public class UITextTranslator {

	private static final String TEXT_FOLDER = "fr/pelsavio/mj/language/";

	private final UIConfig config;
	private final Map<UIConfigDisplayLanguage, Properties> texts = new EnumMap<>(UIConfigDisplayLanguage.class);

	public UITextTranslator(final UIConfig config) {
		this.config = config;
		for (final UIConfigDisplayLanguage language : UIConfigDisplayLanguage.values()) {
			final Properties properties = new Properties();
			final String path = TEXT_FOLDER + language.name().toLowerCase(Locale.ROOT) + ".properties";
			try (InputStream stream = ClassLoader.getSystemResourceAsStream(path)) {
				properties.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new UncheckedIOException(path, e);
			}
			this.texts.put(language, properties);
		}
	}

	public String translate(final UIText text) {
		return translate(this.config.getDisplayLanguage(), text);
	}

	/**
	 * A key with no text gives the key itself.
	 */
	public String translate(final UIConfigDisplayLanguage language, final UIText text) {
		return this.texts.get(language).getProperty(text.getKey(), text.getKey());
	}
}
