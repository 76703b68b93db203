package fr.pelsavio.mj.data.scoretype;

import java.awt.Image;

import javax.imageio.ImageIO;

/**
 * The class which load and returns the icon associated with the RCR and MCR
 * identifier
 * 
 *
 */
public class ScoreTypeIconLoader {

	private static final String MCR_LOGO_URL = "fr/pelsavio/mj/image/mcr.png";
	private static final String RCR_LOGO_URL = "fr/pelsavio/mj/image/rcr.png";
	
	/**
	 * Whether the logo associated with the MCR identifier is loaded
	 */
	private static boolean iconImageLoadedMCR = false;

	/**
	 * The logo associated with the MCR identifier
	 */
	private static Image iconImageMCR;

	/**
	 * Whether the logo associated with the RCR identifier is loaded
	 */
	private static boolean iconImageLoadedRCR = false;

	/**
	 * The logo associated with the RCR identifier
	 */
	private static Image iconImageRCR;

	/**
	 * Return the logo associated with the MCR identifier
	 * 
	 * @return <code>Image</code>
	 */
	public static Image getIconImageMCR() {
		// Loading is tried only once. The flag is set even when loading fails, so a missing or
		// unreadable image gives null on every later call.
		if (!iconImageLoadedMCR) {
			try {
				// getSystemResource returns null for an absent resource, and ImageIO.read then
				// throws IllegalArgumentException, which is caught below.
				iconImageMCR = ImageIO.read(ClassLoader.getSystemResource(MCR_LOGO_URL));
			} catch (Exception e) {
				iconImageMCR = null;
			}
			iconImageLoadedMCR = true;
		}

		return iconImageMCR;
	}

	/**
	 * Return the logo associated with the RCR identifier
	 * 
	 * @return <code>Image</code>
	 */
	public static Image getIconImageRCR() {
		// Same load-once rule as the MCR logo: a failed load is never retried.
		if (!iconImageLoadedRCR) {
			try {
				iconImageRCR = ImageIO.read(ClassLoader.getSystemResource(RCR_LOGO_URL));
			} catch (Exception e) {
				iconImageRCR = null;
			}
			iconImageLoadedRCR = true;
		}

		return iconImageRCR;
	}

}
