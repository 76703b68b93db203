package fr.pelsavio.mj.gui.common;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Panneau dont la classe dérivée va vouloir afficher un watermark en
 * arrière-plan.
 * Cette classe permet le positionnement bottom-right de ce watermark en toute
 * généricité.
 */

public abstract class UITabPanelWithWaterMark extends UITabPanel
{
	// ------------------------------------------------------------------------
	// Constantes
	// ------------------------------------------------------------------------
	
	private static final long serialVersionUID = 6344248726733902549L;
	
	private final int WATERMARK_MARGIN = 16;							// Marge entre le watermark et le bord droit et basse du composant
	
	// ------------------------------------------------------------------------
	// Champs de la classe
	// ------------------------------------------------------------------------
	
	private final Image watermark;										// L'icone à afficher comme filigrane
	
	// ------------------------------------------------------------------------
	// Constructeur et méthodes de la classe
	// ------------------------------------------------------------------------

	protected UITabPanelWithWaterMark(UIConfig config, UITextTranslator translator)
	{
		super(config, translator);
		// The panel is opaque, so super.paintComponent fills the background before the watermark
		// is drawn over it.
		this.setOpaque(true);
		// This runs inside the superclass constructor, before subclass fields are initialised. An
		// override of getWatermark must not rely on its own instance fields.
		watermark = getWatermark();
	}
	
	/**
	 * La méthode à redéfinir, appelée pour récupérer l'icone à afficher en
	 * filigrane
	 */
	
	protected abstract Image getWatermark();
	
	// ------------------------------------------------------------------------
	// Surcharge de la méthode paintComponent
	// ------------------------------------------------------------------------

	/**
	 * Affiche l'icone comme filigrane sur le composant à sa position
	 * bottom-right
	 * @param g : la zone de dessin (ne pas oublier de passer à la méthode 
	 * paintComponent() parent otherwise the behaviour of standard Swing 
	 * components would be undefined!
	 */
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (watermark != null)
		{
			Dimension d = this.getSize();
			// Anchored bottom-right with a 16-pixel margin. For example, an 800x600 panel and a
			// 128x128 image draw at (656, 456). A smaller panel pushes the image to negative
			// coordinates, where it is clipped.
			int x = d.width - watermark.getWidth(null) - WATERMARK_MARGIN;
			int y = d.height - watermark.getHeight(null) - WATERMARK_MARGIN;
			g.drawImage(watermark, x, y, null);
		}
	}
	
}
