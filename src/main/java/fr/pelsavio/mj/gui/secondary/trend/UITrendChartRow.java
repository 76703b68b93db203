/*
 * Provides the shared base for one trend chart row: an abstract panel whose five arrow icons are
 * loaded once, when the class is initialized, for subclasses to display. Each icon is read from
 * the class path on its own. Any icon that cannot be found or decoded stays null, so code using
 * these icons has to allow for null.
 */
package fr.pelsavio.mj.gui.secondary.trend;

import fr.pelsavio.mj.data.game.TournamentScore;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Trend chart row abstract panel
 *
 * @param <ScoreType>
 *            Tournament base score type
 */
public abstract class UITrendChartRow<ScoreType extends TournamentScore<ScoreType>> extends JPanel {

	private static final long serialVersionUID = -4607439527710150622L;

	// Icons
	private static final String ICON_URL_ARROW_UP_UP = "fr/pelsavio/mj/icon/arrow_up_up.png";
	private static final String ICON_URL_ARROW_UP = "fr/pelsavio/mj/icon/arrow_up.png";
	private static final String ICON_URL_ARROW_FLAT = "fr/pelsavio/mj/icon/arrow_flat.png";
	private static final String ICON_URL_ARROW_DOWN = "fr/pelsavio/mj/icon/arrow_down.png";
	private static final String ICON_URL_ARROW_DOWN_DOWN = "fr/pelsavio/mj/icon/arrow_down_down.png";

	/**
	 * These are set only in the static block below and stay null for any image that failed to
	 * load.
	 */
	protected static Icon ICON_ARROW_UP_UP;
	protected static Icon ICON_ARROW_UP;
	protected static Icon ICON_ARROW_FLAT;
	protected static Icon ICON_ARROW_DOWN;
	protected static Icon ICON_ARROW_DOWN_DOWN;

	static {
		// ClassLoader.getSystemResource returns null for a missing resource, and ImageIO.read then
		// throws IllegalArgumentException. That is why it is caught together with IOException.
		Image iconImage = null;
		try {
			iconImage = ImageIO.read(ClassLoader.getSystemResource(ICON_URL_ARROW_UP_UP));
		} catch (final IOException | IllegalArgumentException e) {
			iconImage = null;
		}
		// ImageIO.read also returns null when no reader supports the format, and this check covers
		// that case too.
		if (iconImage != null) {
			ICON_ARROW_UP_UP = new ImageIcon(iconImage);
		} else {
			ICON_ARROW_UP_UP = null;
		}

		// iconImage is reassigned in every try or catch, so a failure here never reuses the
		// previous icon's image.
		try {
			iconImage = ImageIO.read(ClassLoader.getSystemResource(ICON_URL_ARROW_UP));
		} catch (final IOException | IllegalArgumentException e) {
			iconImage = null;
		}
		if (iconImage != null) {
			ICON_ARROW_UP = new ImageIcon(iconImage);
		} else {
			ICON_ARROW_UP = null;
		}

		try {
			iconImage = ImageIO.read(ClassLoader.getSystemResource(ICON_URL_ARROW_FLAT));
		} catch (final IOException | IllegalArgumentException e) {
			iconImage = null;
		}
		if (iconImage != null) {
			ICON_ARROW_FLAT = new ImageIcon(iconImage);
		} else {
			ICON_ARROW_FLAT = null;
		}

		try {
			iconImage = ImageIO.read(ClassLoader.getSystemResource(ICON_URL_ARROW_DOWN));
		} catch (final IOException | IllegalArgumentException e) {
			iconImage = null;
		}
		if (iconImage != null) {
			ICON_ARROW_DOWN = new ImageIcon(iconImage);
		} else {
			ICON_ARROW_DOWN = null;
		}

		try {
			iconImage = ImageIO.read(ClassLoader.getSystemResource(ICON_URL_ARROW_DOWN_DOWN));
		} catch (final IOException | IllegalArgumentException e) {
			iconImage = null;
		}
		if (iconImage != null) {
			ICON_ARROW_DOWN_DOWN = new ImageIcon(iconImage);
		} else {
			ICON_ARROW_DOWN_DOWN = null;
		}
	}
}
