/*
 * Tests the plan tabs against tournaments built once for the class. The MCR standard tab's table 1
 * seating is read from the labels under the panel titled "Table 1", then the plan is exported to a
 * PDF that must name all eight players. Its score-sheet export is refused with a message. For the
 * two RCR tabs, scoreSheet drives the export: options dialog, file chooser and confirmation. The
 * extracted PDF text then shows which rows each sheet has. Each test shows its tab in its own
 * frame and disposes it at the end.
 */
package fr.pelsavio.mj.gui.secondary;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.button;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.chooseFile;
import static fr.pelsavio.swing.SwingTestSupport.clickLater;
import static fr.pelsavio.swing.SwingTestSupport.find;
import static fr.pelsavio.swing.SwingTestSupport.findAll;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static fr.pelsavio.swing.SwingTestSupport.show;
import static fr.pelsavio.swing.SwingTestSupport.waitDialog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.TabTestBase;
import fr.pelsavio.mj.TestTournaments;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.secondary.plan.mcr.UITabPanelDisplayPlanMCRStandard;
import fr.pelsavio.mj.gui.secondary.plan.rcr.UITabPanelDisplayPlanRCRExtended;
import fr.pelsavio.mj.gui.secondary.plan.rcr.UITabPanelDisplayPlanRCRStandard;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UITabPanelDisplayPlanTest extends TabTestBase {

	@BeforeAll
	static void database() {
		// Both tournaments are created once before any test, so every test here reads the same
		// data.
		TestTournaments.mcr(factory, "Open", 2, 1);
		TestTournaments.rcr(factory, "Riichi", 2, 0);
	}

	/**
	 * Loads the PDF with PDFBox and returns all its extracted text; try-with-resources closes the
	 * document even when extraction throws.
	 */
	private static String text(File pdf) throws Exception {
		try (PDDocument document = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(document);
		}
	}

	/** Exports the chosen tournament's score sheets on A4 paper with A6 forms. */
	private static String scoreSheet(UITabPanel tab, String name) throws Exception {
		final JFrame frame = show(tab);
		onEdt(() -> tab.refresh(true));
		// The click must not wait on the Swing thread, because the modal dialog it opens would
		// block that call until closed; waitDialog then polls for the dialog.
		clickLater(button(tab, "Export score sheets"));
		final JDialog dialog = waitDialog();
		// The paper combo is told apart from other combos in the dialog only by having 22 items;
		// find throws AssertionError if no combo matches.
		final JComboBox<?> comboPaper = call(() -> find(dialog.getContentPane(), JComboBox.class, c -> c.getItemCount() == 22));
		assertEquals("A4", call(() -> comboPaper.getSelectedItem().toString()));
		// The first OK closes the options dialog, then the file chooser appears, then a message
		// dialog whose text must confirm the save.
		answer("OK");
		final File pdf = folder.resolve(name).toFile();
		chooseFile(pdf);
		assertTrue(answer("OK").contains("The file has been saved."));
		// The frame is disposed before the PDF is read, so each call to scoreSheet leaves no
		// window open behind it.
		onEdt(frame::dispose);
		return text(pdf);
	}

	@Test
	void showsTheSeatingAndExportsThePlan() throws Exception {
		final UITabPanel tab = call(() -> new UITabPanelDisplayPlanMCRStandard(factory.getTournamentManagerMCR(), config, translator));
		final JFrame frame = show(tab);
		final List<String> table1 = call(() -> {
			tab.refresh(true);
			// The panel is matched by its TitledBorder title, and its labels come out in component
			// order, alternating a wind and a player name.
			final JPanel panel = find(tab, JPanel.class, p -> p.getBorder() instanceof TitledBorder && "Table 1".equals(((TitledBorder) p.getBorder()).getTitle()));
			return findAll(panel, JLabel.class, l -> true).stream().map(JLabel::getText).toList();
		});
		// Table 1 seats player 7 East, player 1 South, player 3 West and player 5 North.
		assertEquals(List.of("East", "First7 Last7", "South", "First1 Last1", "West", "First3 Last3", "North", "First5 Last5"), table1);

		final File pdf = folder.resolve("plan.pdf").toFile();
		clickLater(button(tab, "Export the plan"));
		chooseFile(pdf);
		assertTrue(answer("OK").contains("The file has been saved."));
		final String text = text(pdf);
		// Every player 1 to 8 must appear in the exported plan; the full text is the failure
		// message.
		for (int index = 1; index <= 8; index++) {
			assertTrue(text.contains("First" + index + " Last" + index), text);
		}

		clickLater(button(tab, "Export score sheets"));
		// The MCR standard tab offers no score sheets, so the button only shows this message,
		// closed with OK.
		assertTrue(answer("OK").contains("Score sheets are not available for this rule set."));
		onEdt(frame::dispose);
	}

	@Test
	void extendedScoreSheetsAddTheWinRows() throws Exception {
		// Both RCR tabs share one tournament manager and write separate files, so the two texts
		// can be compared.
		final String standard = scoreSheet(call(() -> new UITabPanelDisplayPlanRCRStandard(factory.getTournamentManagerRCR(), config, translator)), "standard.pdf");
		final String extended = scoreSheet(call(() -> new UITabPanelDisplayPlanRCRExtended(factory.getTournamentManagerRCR(), config, translator)), "extended.pdf");
		assertTrue(standard.contains("Signature") && extended.contains("Signature"));
		// Both sheets keep "Signature", but only the extended one adds "Self-draw" and "Deal-in"
		// rows.
		assertFalse(standard.contains("Self-draw"));
		assertTrue(extended.contains("Self-draw") && extended.contains("Deal-in"), extended);
	}
}
