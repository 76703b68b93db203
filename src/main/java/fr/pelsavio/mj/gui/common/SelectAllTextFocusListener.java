package fr.pelsavio.mj.gui.common;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Cet écouteur de focus permet de sélectionner le texte, hormis un nombre
 * donné de caractères à gauche et à droite, et donc de le remplacer par la
 * simple frappe d'un nouveau caractère.
 */

public class SelectAllTextFocusListener implements FocusListener
{
	// ------------------------------------------------------------------------
	// Champs de la classe
	// ------------------------------------------------------------------------
	
	private final int left;					// Nombre de caractères à ne pas sélectionner à gauche
	/**
	 * Both counts are used as given; the caller keeps them non-negative.
	 */
	private final int right;				// Nombre de caractères à ne pas sélectionner à droite
	
	// ------------------------------------------------------------------------
	// Constructeur de la classe
	// ------------------------------------------------------------------------
	
	public SelectAllTextFocusListener(int left, int right)
	{
		this.left = left;
		this.right = right;
	}
	
	// ------------------------------------------------------------------------
	// Implémentation de l'interface FocusListener
	// ------------------------------------------------------------------------
	
	/*
	 * Gagner le focus sélectionne le contenu du JTextComponent, sans les
	 * caractères exclus à gauche et à droite
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	
	@Override
	public void focusGained(FocusEvent e)
	{
		Component component = e.getComponent(); 
		if (component instanceof JTextComponent)
		{
			JTextComponent textComponent = (JTextComponent) component;
			int length = textComponent.getText().length();
			// Nothing is selected unless the text is longer than the excluded characters. For
			// example, "12345" with left = 1 and right = 1 selects "234" (positions 1 to 4).
			if (length > left + right)
			{
				SwingUtilities.invokeLater(()->{
					// Deferred so the selection is applied after the component's own focus
					// handling, which could otherwise reset it. The length is read when focus is
					// gained, not when this runs.
					textComponent.select(left, length - right);
				});
			}
		}
	}

	/*
	 * L'interface FocusListener impose d'implémenter la méthode focusLost()
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	
	@Override
	public void focusLost(FocusEvent e)
	{
	}
	
}
