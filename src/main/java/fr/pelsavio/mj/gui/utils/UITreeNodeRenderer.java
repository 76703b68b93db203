package fr.pelsavio.mj.gui.utils;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.gui.primary.score.RoundNumber;

import java.awt.Component;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Represents method(s) for displaying icons for tournament and round tree nodes.
 * 
 * @see DefaultTreeCellRenderer
 */
public class UITreeNodeRenderer extends DefaultTreeCellRenderer {
	
	/** Identifies a particular version of serialized form for the class. */
	private static final long serialVersionUID = 8219837426081718406L;


	private static final String ICON_URL_TOURNAMENT = "fr/pelsavio/mj/icon/tree_node_tournament.png";
	private static final String ICON_URL_ROUND = "fr/pelsavio/mj/icon/tree_node_round.png";
	
	/**
	 * These stay null if loading fails, and the renderer then keeps the default tree icons.
	 */
	private static Icon ICON_TOURNAMENT;
	private static Icon ICON_ROUND;
	
	
	/* Loads icons. */
	static {
		// The same variable is reused for both icons. ImageIO.read returns null when no reader
		// matches, so null covers that case as well as an IOException or a missing resource.
		Image iconImage = null;
		/* Tournament. */
		try {
			iconImage = ImageIO.read(ClassLoader.getSystemResource(ICON_URL_TOURNAMENT));
		} catch (IOException | IllegalArgumentException ioEx) {
			iconImage = null;
		}
		if (iconImage != null)
			ICON_TOURNAMENT = new ImageIcon(iconImage);
		else
			ICON_TOURNAMENT = null;
		/* Round. */
		try {
			iconImage = ImageIO.read(ClassLoader.getSystemResource(ICON_URL_ROUND));
		} catch (IOException | IllegalArgumentException ioEx) {
			iconImage = null;
		}
		if (iconImage != null)
			ICON_ROUND = new ImageIcon(iconImage);
		else
			ICON_ROUND = null;
	}
	
	
	/**
	 * Sets the value of the current tree cell to <code>value</code>.
	 * 
	 * @param tree  the JTree that is asking the renderer to paint; can be null
	 * @param value  the value of the cell to be rendered; it is up to the specific renderer to interpret and draw the value; for example, if value is the String "true", it could be rendered as a check box that is checked; null is a valid value
	 * @param selected  true if the node is selected
	 * @param expanded  true if the node is expanded
	 * @param leaf  true if the node is a leaf node
	 * @param row  an integer specifying the display row, where 0 is the first row in the display
	 * @param hasFocus  true if the node has the focus
	 * @return the component containing the tree cell to be rendered; the same Component can be returned for each cell rendered
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The superclass sets the text, colors and default icon for each cell. Only tournament and
		// round nodes get their icon replaced, and an icon from the previous cell never carries
		// over.
		super.getTreeCellRendererComponent(tree,value,selected,expanded,leaf,row,hasFocus);
		if (value != null) {
			// This assumes every tree node is a DefaultMutableTreeNode; any other node type throws
			// ClassCastException.
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)value;
			Object nodeObject = treeNode.getUserObject();
		    // A null user object fails both instanceof tests and keeps the default icon.
		    if (nodeObject instanceof Tournament && ICON_TOURNAMENT != null)
		      setIcon(ICON_TOURNAMENT);
		    else if (nodeObject instanceof RoundNumber && ICON_ROUND != null)
		      setIcon(ICON_ROUND);
		}
		return this;
	}
	
}
