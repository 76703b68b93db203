/*
 * Drives the score entry tabs by typing values into the text fields of table 1 in round 1,
 * clicking Save, Calculate or Reset, and answering the dialog. It then reopens the database to
 * read back what was stored. Every test gets its own database in a temporary folder. The frame
 * field holds the one window on screen, which show replaces and close disposes.
 */
package fr.pelsavio.mj.gui.primary;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.button;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.clickLater;
import static fr.pelsavio.swing.SwingTestSupport.findAll;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.TestTournaments;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.database.DataBaseManagerFactory;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.inputscore.mcr.UITabPanelInputScoreMCRExtended;
import fr.pelsavio.mj.gui.primary.inputscore.mcr.UITabPanelInputScoreMCRStandard;
import fr.pelsavio.mj.gui.primary.inputscore.rcr.UITabPanelInputScoreRCRStandard;
import fr.pelsavio.swing.SwingTestSupport;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UITabPanelInputScoreTest {

	@TempDir
	Path folder;

	private DataBaseManagerFactory factory;
	private final UIConfig config = new UIConfig();
	private final UITextTranslator translator = new UITextTranslator(config);
	/**
	 * Set by show, so close relies on each test having shown a tab.
	 */
	private JFrame frame;

	@BeforeEach
	void open() {
		factory = TestTournaments.open(folder);
	}

	@AfterEach
	void close() {
		onEdt(frame::dispose);
		// Disconnects whichever factory is current, which may be one reopened by reloadTable.
		factory.getConnectionManager().disconnect();
	}

	private <T extends UITabPanel> T show(Function<UIConfig, T> create) {
		final T tab = call(() -> create.apply(config));
		// Only one frame stays open: showing a second tab disposes the first tab's window.
		if (frame != null) {
			onEdt(frame::dispose);
		}
		frame = SwingTestSupport.show(tab);
		onEdt(() -> tab.refresh(false));
		return tab;
	}

	/** Types the given columns of the four seats of the chosen table (table 1 of round 1). */
	private static void enter(UITabPanel tab, int nbColumns, int[] columns, int[]... seats) {
		onEdt(() -> {
			// Text fields inside combo boxes are their editors, not score cells, so they are left
			// out of the count.
			final List<JTextField> fields = findAll(tab, JTextField.class, t -> !(t.getParent() instanceof JComboBox));
			// The table's cells are taken to be the last 4 * nbColumns fields, laid out seat by
			// seat. With 4 columns and 20 fields, first is 4.
			final int first = fields.size() - 4 * nbColumns;
			for (int seat = 0; seat < 4; seat++) {
				for (int index = 0; index < columns.length; index++) {
					// A seat's cell for column c sits at first + seat * nbColumns + c. For seat 3,
					// 4 columns and column 1, that is first + 13. seats must hold four arrays,
					// each with one value per entry of columns.
					fields.get(first + seat * nbColumns + columns[index]).setText(Integer.toString(seats[seat][index]));
				}
			}
		});
	}

	private <S extends TournamentScore<S>> List<S> reloadTable(Function<DataBaseManagerFactory, List<Tournament<S>>> tournaments, String name) {
		// Closing and reopening the factory on the same folder makes the assertions read the seats
		// afresh from the stored database.
		factory.getConnectionManager().disconnect();
		factory = TestTournaments.open(folder);
		// Keeps the four seats of table 1 in round 1; the assertions take them in seat order.
		return TestTournaments.find(tournaments.apply(factory), name).getTables().stream()
				.filter(s -> s.getNumRound() == 1 && s.getNumTable() == 1).toList();
	}

	@Test
	void mcrTieSharesMatchPointsAndIsRecorded() {
		TestTournaments.mcr(factory, "Open", 1, 0);
		final UITabPanel tab = show(c -> new UITabPanelInputScoreMCRStandard(factory.getTournamentManagerMCR(), c, translator));
		// Table points 20, 20, -10, -30, a penalty of -5 on the last seat.
		enter(tab, 4, new int[] { 0, 1 }, new int[] { 20, 0 }, new int[] { 20, 0 }, new int[] { -10, 0 }, new int[] { -30, -5 });
		clickLater(button(tab, "Save"));
		assertTrue(answer("OK").contains("The table's scores have been saved."));
		final List<TournamentScoreMCR> seats = reloadTable(f -> f.getTournamentManagerMCR().getAllTournament(), "Open");
		// The two tied seats split the match points of first and second place, (48 + 24) / 2 = 36,
		// and share rank 1, so the next seat is ranked 3.
		assertEquals(List.of(36, 36, 12, 0), seats.stream().map(TournamentScoreMCR::getMatchPoint).toList());
		assertEquals(List.of(1, 1, 3, 4), seats.stream().map(TournamentScoreMCR::getRanking).toList());
		// The total adds the penalty to the table points: -30 + -5 = -35.
		assertEquals(-35, seats.get(3).getTotalPoint());
		assertTrue(seats.stream().allMatch(TournamentScoreMCR::isScoreRecorded));
	}

	@Test
	void rcrSaveComputesBorrowUmaAndFinalScore() {
		TestTournaments.rcr(factory, "Riichi", 1, 0);
		final UITabPanel tab = show(c -> new UITabPanelInputScoreRCRStandard(factory.getTournamentManagerRCR(), c, translator));
		// Of the five RCR columns, index 0 takes the game score and index 3 the penalty.
		enter(tab, 5, new int[] { 0, 3 }, new int[] { 45000, 0 }, new int[] { 32000, -2000 }, new int[] { 25000, 0 }, new int[] { 18000, 0 });
		clickLater(button(tab, "Save"));
		answer("OK");
		final List<TournamentScoreRCR> seats = reloadTable(f -> f.getTournamentManagerRCR().getAllTournament(), "Riichi");
		// Uma goes by finishing order, 15000, 5000, -5000 and -15000 from first to last. The last
		// two final scores follow the same sum: 25000 gives -5000 - 5000 = -10000, and 18000 gives
		// -12000 - 15000 = -27000.
		assertEquals(List.of(15000, 5000, -5000, -15000), seats.stream().map(TournamentScoreRCR::getUmaScore).toList());
		// Borrow 15000 + uma 15000; 2000 + 5000 - 2000 of penalty; ...
		assertEquals(List.of(30000, 5000, -10000, -27000), seats.stream().map(TournamentScoreRCR::getFinalScore).toList());
	}

	@Test
	void failedChecksSaveNothingAndResetClearsTheTable() {
		TestTournaments.mcr(factory, "Open", 1, 1);
		// The extended tab has seven columns per seat; the messages below show that indexes 4, 5
		// and 6 take wins, self-draws and deal-ins.
		final UITabPanel tab = show(c -> new UITabPanelInputScoreMCRExtended(factory.getTournamentManagerMCR(), c, translator));
		// Table points that do not sum to 0.
		enter(tab, 7, new int[] { 0 }, new int[] { 10 }, new int[] { 0 }, new int[] { 0 }, new int[] { 0 });
		clickLater(button(tab, "Save"));
		// Table points of 10, 0, 0 and 0 sum to 10, so Save refuses them.
		assertTrue(answer("OK").contains("The four table points must add up to 0."));
		// A seat with a self-draw and no win.
		enter(tab, 7, new int[] { 0, 4, 5, 6 }, new int[] { 30, 0, 1, 0 }, new int[] { -10, 1, 0, 0 }, new int[] { -10, 0, 0, 1 }, new int[] { -10, 0, 0, 0 });
		clickLater(button(tab, "Save"));
		// The table points 30, -10, -10 and -10 now sum to 0, so the failing check is seat 1's
		// self-draw without a win.
		assertTrue(answer("OK").contains("A player cannot have more self-draws than wins."));
		// Wins that are neither self-draws nor deal-ins.
		enter(tab, 7, new int[] { 4, 5, 6 }, new int[] { 2, 1, 0 }, new int[] { 1, 0, 0 }, new int[] { 0, 0, 1 }, new int[] { 0, 0, 0 });
		// Only the win columns change, so the table points stay as last typed. Wins total 3
		// against 1 self-draw plus 1 deal-in, and Calculate already runs this check.
		clickLater(button(tab, "Calculate"));
		assertTrue(answer("OK").contains("The table's wins must equal its self-draws plus its deal-ins."));
		List<TournamentScoreMCR> seats = reloadTable(f -> f.getTournamentManagerMCR().getAllTournament(), "Open");
		// Round 1 was recorded when the tournament was built, and its match points are unchanged
		// by the refused saves.
		assertEquals(List.of(48, 24, 12, 0), seats.stream().map(TournamentScoreMCR::getMatchPoint).toList(), "nothing saved");

		// Reset, in a tab on the database as it now stands.

		final UITabPanel reset = show(c -> new UITabPanelInputScoreMCRStandard(factory.getTournamentManagerMCR(), c, translator));
		// The new tab uses the reopened factory's manager, and show disposes the extended tab's
		// window first.
		clickLater(button(reset, "Reset"));
		// Reset asks for a Yes before it clears the table.
		answer("Yes");
		seats = reloadTable(f -> f.getTournamentManagerMCR().getAllTournament(), "Open");
		assertFalse(seats.stream().anyMatch(TournamentScoreMCR::isScoreRecorded));
		assertEquals(List.of(0, 0, 0, 0), seats.stream().map(TournamentScoreMCR::getMatchPoint).toList());
	}
}
