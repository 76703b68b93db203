package fr.pelsavio.mj;

import fr.pelsavio.mj.dataaccess.database.DataBaseManagerFactory;
import fr.pelsavio.mj.gui.UIMain;

import javax.swing.SwingUtilities;

/**
 * Starts the program: the main window and the extra window on the database.
 */
public class Launcher {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new UIMain(new DataBaseManagerFactory()));
	}
}
