/*
 * Loads a square flag icon for a country at a requested pixel size from the class path, caching it
 * per country and per size. The country's numeric code, zero-padded to three digits, names the PNG
 * file. A null or dummy country, or a code with no file, falls back to the 999 file. When that
 * fallback is missing or unreadable, a 1 × 1 blank image is returned instead. The synchronized
 * method serialises all access to the shared static cache and formatter.
 */
package fr.pelsavio.mj.data.country;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class CountryIconLoader {

	private static final String ICON_FOLDER_URL = "fr/pelsavio/mj/country/";
	private static final String ICON_FILE_EMPTY = "999";
	private static final String ICON_FILE_EXT = ".png";

	// Icon buffer
	private static final Map<CountryCode, Map<Integer, Image>> iconBuffer = new HashMap<CountryCode, Map<Integer,Image>>();
	/**
	 * Pads the number to three digits, so 4 becomes 004.
	 */
	private static final DecimalFormat decimalFormat = new DecimalFormat("000");

	/**
	 * A null country is a valid HashMap key, so it gets its own cache entry like any other.
	 */
	public static synchronized Image loadIcon(CountryCode country, int size) {

		Map<Integer, Image> mapIconCountry = null;
		if (iconBuffer.containsKey(country)) {
			mapIconCountry = iconBuffer.get(country);
		} else {
			mapIconCountry = new HashMap<Integer, Image>();
			iconBuffer.put(country, mapIconCountry);
		}

		if (mapIconCountry.containsKey(size)) {
			return mapIconCountry.get(size);
		} else {
			URL iconFile = null;
			if (country != null && !country.isDummy()) {
				iconFile = ClassLoader.getSystemResource(
						ICON_FOLDER_URL + 
						decimalFormat.format(country.getCountryCodeNumeric()) + 
						ICON_FILE_EXT);
				if (iconFile == null) {
					iconFile = ClassLoader.getSystemResource(
							ICON_FOLDER_URL + 
							ICON_FILE_EMPTY + 
							ICON_FILE_EXT);
				}
			} else {
				iconFile = ClassLoader.getSystemResource(
						ICON_FOLDER_URL + 
						ICON_FILE_EMPTY + 
						ICON_FILE_EXT);
			}
			
			Image iconImage = null;
			if (iconFile != null) {
				try {
					iconImage = ImageIO.read(iconFile);
					// Stretches to size × size whatever the source's proportions.
					iconImage = iconImage.getScaledInstance(size, size, Image.SCALE_SMOOTH);
				} catch (IOException e) {		
					// Create an empty bufferedimage
					iconImage = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY);
				}
			} else {
				// Create an empty bufferedimage
				iconImage = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY);
			}
			// Blank placeholders are cached too, so a failed load is not retried for that country
			// and size.
			mapIconCountry.put(size, iconImage);
			return iconImage;
		}
	}

}
