package fr.pelsavio.mj.gui.common;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigFontSize;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * La classe qui doit être dérivée par tous les onglets du logiciel.
 * 
 * Permet de définir un certain nombre de structure commune à tous les onglets
 */

public abstract class UITabPanel extends JPanel
{
	
	private static final long serialVersionUID = 3724385278175095144L;

	// ------------------------------------------------------------------------
	// Constantes
	// ------------------------------------------------------------------------
	
	public static final char CSV_DELIMITER = ',';						// Délimiteur par défaut des fichiers CSV

	/**
	 * This is null if the font file cannot be parsed or read, so users must handle a null font.
	 */
	public static final Font CUSTOM_FONT;
	static
	{
		Font font = null;
		try (InputStream fontStream = ClassLoader.getSystemResourceAsStream("fr/pelsavio/mj/font/OxygenMono-Regular.ttf"))
		{
			font = Font.createFont(Font.TRUETYPE_FONT, fontStream);
		}
		catch (FontFormatException e)
		{
			font = null;
			e.printStackTrace();
		}
		catch (IOException e)
		{
			font = null;
			e.printStackTrace();
		}
		CUSTOM_FONT = font;
	}

	// ------------------------------------------------------------------------
	// Champs de la classe
	// ------------------------------------------------------------------------
	
	protected File lastChoosenFolder;									// Dernier répertoire utilisé pour une action (sauvegarde / chargement)
	
	/**
	 * A HashSet, so a listener is held once and notified in no fixed order.
	 */
	private final Set<ChangeListener> setListener;						// Ensemble des écouteurs de type ChangeListener
	/**
	 * The same event, with this panel as its source, is passed to every listener on every call.
	 */
	private final ChangeEvent event;									// Événement unique réutilisé à chaque fois
	
	protected final UIConfig config;									// La configuration du logiciel
	protected final UITextTranslator translator;						// Le traducteur de textes

	// ------------------------------------------------------------------------
	// Constructeur de la classe
	// ------------------------------------------------------------------------
	
	/**
	 * Constructeur à partir d'une configuration et d'un traducteur de textes
	 * @param config Configuration
	 * @param translator Traducteur de textes
	 */
	
	protected UITabPanel(UIConfig config, UITextTranslator translator)
	{
		this.config = config;
		this.translator = translator;
		setListener = new HashSet<ChangeListener>();
		event = new ChangeEvent(this);
		try
		{
			// The parent of the code source location, which is the folder that holds the jar or
			// the class directory. It is used as the starting folder for file dialogs.
			lastChoosenFolder = new File(this.getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
		}
		catch (URISyntaxException e)
		{
			// Null when the location cannot be turned into a URI, so dialogs must accept a null
			// folder.
			lastChoosenFolder = null;
		}
	}
	
	// ------------------------------------------------------------------------
	// Méthodes abstraites publiques à implémenter par les classes dérivées
	// ------------------------------------------------------------------------
	
	/**
	 * @return Le nom de l'onglet, à afficher dans les onglets
	 */
	
	public abstract String getTabName();
	
	/**
	 * Pour "rafraichir" l'onglet
	 * @param memoryRefresh : indicateur de rafraichissement transmis à l'onglet
	 */
	
	public abstract void refresh(boolean memoryRefresh);
	
	/**
	 * Rafraichissement de l'onglet demandé depuis l'extérieur
	 */
	
	public abstract void remoteRefresh();
	
	/**
	 * Doit arrêter tous les threads en cours
	 */
	
	public abstract void stopRunningThreads();
	
	// ------------------------------------------------------------------------
	// Gestion interne des ChangeListener
	// ------------------------------------------------------------------------
	
	/**
	 * Permet d'ajouter un objet de type ChangeListener comme auditeur de
	 * ce panneau
	 * @param listener Objet de type ChangeListener à ajouter
	 */
	
	public void addChangeListener(ChangeListener listener)
	{
		// Null listeners are silently ignored.
		if (listener != null)
			setListener.add(listener);
	}
	
	/**
	 * Retire un objet de type ChangeListener comme auditeur de ce panneau
	 * @param listener Objet de type ChangeListener à retirer
	 */
	
	public void removeChangeListener(ChangeListener listener)
	{
		if (listener != null)
			setListener.remove(listener);
	}

	/**
	 * Informe que le panneau en cours a subi une modification
	 */
	
	protected void informChange()
	{
		for (ChangeListener listener : setListener)
			listener.stateChanged(event);
	}

	// ------------------------------------------------------------------------
	// Utilitaires
	// ------------------------------------------------------------------------

	/**
	 * Remplace les caractères interdits dans les noms de fichiers sous Windows
	 * @param original : chaine initiale qui peut contenir des caractères
	 * interdits dans les noms de fichiers (et répertoires)
	 * @return la chaine où les caractères interdits sont remplacés par des
	 * underscores
	 */
	
	protected String regulateString(String original)
	{
		// Each listed character is replaced on its own, and spaces are replaced too. For example,
		// "a b:c" becomes "a_b_c". The original must not be null.
		return original.replaceAll("[ /\\\\:*?\"<>|]", "_");
	}
	
	/**
	 * Shows a UIMessageDialog over this tab's window and returns the answer.
	 */
	protected int showMessage(String message, UIText title, int messageType, int optionsType)
	{
		return new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), message, translator.translate(title),
				messageType, optionsType, translator).showOptionDialog();
	}

	protected int showMessage(UIText message, UIText title, int messageType, int optionsType)
	{
		return showMessage(translator.translate(message), title, messageType, optionsType);
	}

	/**
	 * Asks for the file to save, proposed under the given name in the last chosen folder. An
	 * existing file is kept only when the user agrees to overwrite it, "no" shows the chooser
	 * again, and cancel or close gives null. The folder is remembered once a file is chosen.
	 */
	protected File chooseSaveFile(String defaultFileName, UIText overwriteMessage, UIText overwriteTitle)
	{
		final JFileChooser fileChooser = new JFileChooser(lastChoosenFolder);
		fileChooser.setSelectedFile(new File(lastChoosenFolder, defaultFileName));
		while (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			final File file = fileChooser.getSelectedFile();
			final int choice = file.exists() ? showMessage(overwriteMessage, overwriteTitle,
					UIMessageDialog.MESSAGE_TYPE_WARNING, UIMessageDialog.OPTIONS_TYPE_YES_NO_CANCEL) : UIMessageDialog.OPTION_YES;
			if (choice == UIMessageDialog.OPTION_YES)
			{
				lastChoosenFolder = fileChooser.getCurrentDirectory();
				return file;
			}
			else if (choice != UIMessageDialog.OPTION_NO)
			{
				return null;
			}
		}
		return null;
	}
	
	protected int getConfigFontSize()
	{
		return getFontSize(config.getFontSize());
	}
	
	protected int getFontSize(UIConfigFontSize fontSize)
	{
		// A null fontSize throws NullPointerException here.
		switch (fontSize)
		{
		// SMALL and any unlisted value give 16, MEDIUM gives 20 and BIG gives 24.
		case BIG: return 24;
		case MEDIUM: return 20;
		case SMALL: return 16;
		default:
			return 16;
		}
	}
	
	/**
	 * Affiche une fraction à partir d'un numérateur et d'un dénominateur
	 * @param numerator : le numérateur
	 * @param denominator : le dénominateur
	 * @return un objet String, par exemple "2 3/5"
	 */
	
	protected String fraction(int numerator, int denominator)
	{
		// Premier nombre, la partie entière
		int i = numerator / denominator;
		
		// Deuxième nombre, la partie fractionnaire
		int r = numerator % denominator;
		
		// S'il n'y a pas de reste, c'est juste un entier
		if (r != 0)
		{
			// The denominator must not be zero, or the division above throws ArithmeticException.
			// Here y ends as the GCD of the denominator and the remainder.
			int x = denominator;
			int y = r;

			// Euclide pour trouver le PGCD
			int z;
			while (x != 0)
			{
				z = y;
				y = x;
				x = z % x;
			}
			// For example, 14/4 gives i = 3, r = 2 and GCD 2, so the result is "3 1/2". For 13/5
			// the GCD is 1, giving "2 3/5".
			return Integer.toString(i) + " " + Integer.toString(r / y) + "/" + Integer.toString(denominator / y);
		}
		// When there is no remainder only the integer part is returned. For example, 10/5 gives
		// "2".
		return Integer.toString(i);
	}
}
