/*
 * Tests the ranking tabs. In the MCR test, table 1 of "Open" is rescored through the tournament
 * manager and remoteRefresh must reorder the rows. The ranking is then exported as CSV. The
 * auto-scroll toggle must start a thread named "Ranking auto scroll" that stopRunningThreads ends
 * while deselecting the toggle. The RCR test checks the row order after a refresh. rows turns each
 * UIRankingChartRow into a short string ordered by its on-screen height.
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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.TabTestBase;
import fr.pelsavio.mj.TestTournaments;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingChartRow;
import fr.pelsavio.mj.gui.secondary.ranking.mcr.UITabPanelRankingMCRStandard;
import fr.pelsavio.mj.gui.secondary.ranking.rcr.UITabPanelRankingRCRStandard;
import fr.pelsavio.swing.SwingTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UITabPanelRankingTest extends TabTestBase {

	@BeforeAll
	static void database() {
		// The MCR test rewrites table 1 of "Open", which the RCR test, reading only the RCR
		// tournament, never touches.
		TestTournaments.mcr(factory, "Open", 1, 1);
		TestTournaments.rcr(factory, "Riichi", 1, 1);
	}

	/** Rank and player name of each row, from the top of the panel down. */
	private static List<String> rows(UITabPanel tab) {
		// validate lays the tab out first, since rows are sorted by their y position. Each row
		// keeps its first three non-blank labels that are a whole number or start with "First".
		// For example, labels "1", "7", "First7 Last7", "48" give "1 7 First7 Last7", with later
		// numbers cut by limit(3).
		return call(() -> {
			tab.validate();
			return findAll(tab, UIRankingChartRow.class, r -> true).stream()
					.sorted(Comparator.comparingInt(r -> r.getY()))
					.map(r -> findAll(r, JLabel.class, l -> l.getText() != null && !l.getText().isBlank()).stream()
							.map(l -> l.getText().trim()).filter(t -> t.matches("\\d+|First.*")).limit(3).collect(Collectors.joining(" ")))
					.toList();
		});
	}

	private static boolean autoScrolling() {
		// Looks through every live thread by name, so the name must match the one the tab gives
		// its scroll thread.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && t.getName().equals("Ranking auto scroll"));
	}

	@Test
	void mcrRankingMovesRowsAfterAScoreIsSaved() throws Exception {
		final UITabPanel tab = call(() -> new UITabPanelRankingMCRStandard(factory.getTournamentManagerMCR(), config, translator));
		final JFrame frame = show(tab);
		onEdt(() -> tab.refresh(true));
		// Seat 1 of each table (48 match points) then seats 2, 3 and 4; players tied share a rank.
		assertEquals(List.of("1 7 First7 Last7", "1 8 First8 Last8", "3 1 First1 Last1", "3 2 First2 Last2",
				"5 3 First3 Last3", "5 4 First4 Last4", "7 5 First5 Last5", "7 6 First6 Last6"), rows(tab));

		// Table 1 is played again: player 5 wins it alone, player 7 comes last.
		final Tournament<TournamentScoreMCR> tournament = TestTournaments.find(factory.getTournamentManagerMCR().getAllTournament(), "Open");
		for (TournamentScoreMCR score : tournament.getTables()) {
			if (score.getNumTable() == 1) {
				// The initial ranking puts player 7 at seat 1 and player 5 at seat 4 of table 1.
				// Player 5 gets place 0, seat 1 gets place 3, and seats 2 and 3 get places 1 and
				// 2. The four places therefore stay distinct.
				final int place = score.getTournamentPlayer().getTournamentPlayerId() == 5 ? 0 : score.getNumSeat() == 1 ? 3 : score.getNumSeat() - 1;
				// Both point tables are indexed by place, 0 being the winner.
				score.setMatchPoint(TestTournaments.MATCH_POINTS[place]);
				score.setTotalPoint(TestTournaments.TABLE_POINTS[place]);
				// Each rescored seat is written to the database, and the update must report
				// success.
				assertTrue(factory.getTournamentManagerMCR().updateTournamentScore(score));
			}
		}
		// The tab rereads the scores, and the two-second wait comes before reading because rows
		// are ordered by their current y position.
		onEdt(tab::remoteRefresh);
		SwingTestSupport.pause(2000);
		final List<String> moved = rows(tab);
		// Player 5 now leads alone, player 8 still shows rank 1 from the other table, and player 7
		// ends last.
		assertEquals("1 5 First5 Last5", moved.get(0));
		assertEquals("1 8 First8 Last8", moved.get(1));
		assertTrue(moved.get(7).endsWith("First7 Last7"), moved.toString());

		final File csv = folder.resolve("ranking.csv").toFile();
		clickLater(button(tab, "Export CSV"));
		chooseFile(csv);
		assertTrue(answer("OK").contains("The file has been saved."));
		final List<String> lines = Files.readAllLines(csv.toPath());
		assertTrue(lines.contains("Ranking,First Name,Last Name,Nationality,License,Match Score,Table Score"), lines.toString());
		// Player 5's line starts with rank 1, names and nationality FRA, and ends with match score
		// 4 and table score 30.
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("1,First5,Last5,FRA,") && l.endsWith(",4,30")), lines.toString());
		for (int index = 1; index <= 8; index++) {
			final String name = "First" + index + ",Last" + index;
			assertTrue(lines.stream().anyMatch(l -> l.contains(name)), name);
		}

		// The only toggle checked is the first found in the tab; clicking it must start the scroll
		// thread.
		final JToggleButton autoScroll = call(() -> find(tab, JToggleButton.class, b -> true));
		onEdt(autoScroll::doClick);
		assertTrue(autoScrolling());
		// stopRunningThreads must end the thread within 200 ms and also clear the toggle's
		// selection.
		onEdt(tab::stopRunningThreads);
		SwingTestSupport.pause(200);
		assertFalse(autoScrolling());
		assertFalse(call(autoScroll::isSelected));
		onEdt(frame::dispose);
	}

	@Test
	void rcrRankingFollowsTheFinalScore() {
		final UITabPanel tab = call(() -> new UITabPanelRankingRCRStandard(factory.getTournamentManagerRCR(), config, translator));
		final JFrame frame = show(tab);
		onEdt(() -> tab.refresh(true));
		final List<String> rows = rows(tab);
		assertEquals(8, rows.size());
		// Players 7 and 8 share rank 1 and player 6 is last at rank 7, the same order as the MCR
		// data before rescoring.
		assertEquals(List.of("1 7 First7 Last7", "1 8 First8 Last8"), rows.subList(0, 2));
		assertEquals("7 6 First6 Last6", rows.get(7));
		onEdt(frame::dispose);
	}
}
