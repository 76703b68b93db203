/*
 * Starts the whole program on a database folder of the test's, changes language, rule set and mode
 * in the settings dialog through the menu, and checks that tab titles and the classes of the
 * score-input and ranking tabs follow. It then quits, starts again on the same folder and checks
 * the choices were kept. The helpers find windows, tabs, menu items and combo boxes by type or
 * visible text through the SwingTestSupport helpers.
 */
package fr.pelsavio.mj;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.clickLater;
import static fr.pelsavio.swing.SwingTestSupport.find;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static fr.pelsavio.swing.SwingTestSupport.waitDialog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.swing.SwingTestSupport;

import java.awt.Frame;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {

	@TempDir
	Path folder;

	/** The two windows of the program, the main one (with the menu) first. */
	private static JFrame[] start() {
		Launcher.main(new String[0]);
		// Polls every 100 ms for up to 30 seconds until exactly two showing JFrames exist; the
		// sort puts the one with a menu bar first. Windows closed by an earlier run are not
		// showing, so the second start sees only the new pair.
		final long end = System.currentTimeMillis() + 30_000;
		while (System.currentTimeMillis() < end) {
			final JFrame[] frames = call(() -> Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && f instanceof JFrame)
					.map(f -> (JFrame) f).sorted((a, b) -> a.getJMenuBar() != null ? -1 : 1).toArray(JFrame[]::new));
			if (frames.length == 2) {
				return frames;
			}
			SwingTestSupport.pause(100);
		}
		throw new AssertionError("the windows did not open");
	}

	private static List<String> tabs(JFrame frame) {
		return call(() -> {
			final JTabbedPane pane = find(frame.getContentPane(), JTabbedPane.class, p -> true);
			return IntStream.range(0, pane.getTabCount()).mapToObj(pane::getTitleAt).toList();
		});
	}

	private static String tabClass(JFrame frame, int index) {
		return call(() -> find(frame.getContentPane(), JTabbedPane.class, p -> true).getComponentAt(index).getClass().getSimpleName());
	}

	private static void menu(JFrame frame, String item) {
		// Searches every menu of the bar for the first item with exactly this text; if none
		// matches, orElseThrow throws NoSuchElementException.
		clickLater(call(() -> Arrays.stream(frame.getJMenuBar().getSubElements()).flatMap(m -> Arrays.stream(((JMenu) m).getMenuComponents()))
				.filter(c -> c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())).map(c -> (JMenuItem) c).findFirst().orElseThrow()));
	}

	private static void choose(JDialog dialog, String item) {
		// Picks the combo box whose model holds the item, so each choice reaches its own box
		// without knowing the boxes' order.
		onEdt(() -> find(dialog.getContentPane(), JComboBox.class, c -> ((DefaultComboBoxModel<?>) c.getModel()).getIndexOf(item) >= 0).setSelectedItem(item));
	}

	@Test
	void startsChangesSettingsAndKeepsThemAfterExit() {
		// Set before the first start so that both runs use the same temporary folder, which lets
		// the second run read back the saved settings.
		System.setProperty("mj.database.dir", folder.toString());
		JFrame[] frames = start();
		assertEquals(List.of("Players", "New tournament", "Manage tournament", "Tournament players", "Score input", "Table scores"), tabs(frames[0]));
		assertEquals(List.of("Timer", "Plan", "Ranking", "Player scores", "Trend"), tabs(frames[1]));
		// Tab 4 is the score-input tab, whose class reflects the rule set and mode in use.
		assertEquals("UITabPanelInputScoreMCRStandard", tabClass(frames[0], 4));

		menu(frames[0], "Settings...");
		final JDialog dialog = waitDialog();
		choose(dialog, "French");
		choose(dialog, "RCR (Riichi Competition Rules)");
		choose(dialog, "Extended (teams)");
		answer("Save");
		assertEquals(List.of("Joueurs", "Nouveau tournoi", "Gérer le tournoi", "Joueurs du tournoi", "Saisie des scores", "Scores des tables"), tabs(frames[0]));
		assertEquals("UITabPanelInputScoreRCRExtended", tabClass(frames[0], 4));
		assertEquals("UITabPanelRankingRCRExtended", tabClass(frames[1], 2));

		// Once French is saved, the menu and dialog texts are French too, so quitting goes through
		// "Quitter" and "Oui".
		menu(frames[0], "Quitter");
		answer("Oui");
		assertTrue(call(() -> Arrays.stream(Frame.getFrames()).noneMatch(Frame::isShowing)));

		frames = start();
		assertEquals(List.of("Chronomètre", "Plan", "Classement", "Scores des joueurs", "Tendance"), tabs(frames[1]));
		assertEquals("UITabPanelInputScoreRCRExtended", tabClass(frames[0], 4));
		menu(frames[0], "Quitter");
		answer("Oui");
	}
}
