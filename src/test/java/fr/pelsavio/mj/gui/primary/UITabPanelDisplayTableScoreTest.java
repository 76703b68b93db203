/*
 * Checks that the table score charts draw a round's stored values, blank cells for a round not yet
 * played, and only the columns of their own variant. Before all tests the shared database gets an
 * MCR tournament "Open" and an RCR tournament "Riichi". Each test builds a tab on the EDT and
 * hands it to table, which shows the tab, picks a round in its tree and reads the first chart back
 * as text.
 */
package fr.pelsavio.mj.gui.primary;

import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.find;
import static fr.pelsavio.swing.SwingTestSupport.findAll;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static fr.pelsavio.swing.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.pelsavio.mj.TabTestBase;
import fr.pelsavio.mj.TestTournaments;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.primary.score.UIDisplayTableScoreChart;
import fr.pelsavio.mj.gui.primary.score.mcr.UITabPanelDisplayTableScoreMCRExtended;
import fr.pelsavio.mj.gui.primary.score.rcr.UITabPanelDisplayTableScoreRCRStandard;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UITabPanelDisplayTableScoreTest extends TabTestBase {

	@BeforeAll
	static void database() {
		TestTournaments.mcr(factory, "Open", 2, 1);
		TestTournaments.rcr(factory, "Riichi", 2, 1);
	}

	/** The label rows of the first table chart of a round: the header, then the four seats. */
	private static List<List<String>> table(UITabPanel tab, int round) {
		// The frame is disposed once the labels are read, so each call leaves no window open.
		final JFrame frame = show(tab);
		final List<String> labels = call(() -> {
			tab.refresh(false);
			final JTree tree = find(tab, JTree.class, t -> true);
			// Tree rows are taken as round numbers here, so row 1 is round 1 and row 2 is round 2.
			tree.setSelectionRow(round);
			return findAll(findAll(tab, UIDisplayTableScoreChart.class, c -> true).get(0), JLabel.class, l -> true)
					.stream().map(JLabel::getText).toList();
		});
		onEdt(frame::dispose);
		// The chart has five label rows of equal width: the header and four seats. With 9 columns
		// the 45 labels split so that the header is labels 0 to 8 and seat 4 is labels 36 to 44.
		final int columns = labels.size() / 5;
		// Only three rows come back, so index 1 is the first seat and index 2 is the fourth; seats
		// 2 and 3 are skipped.
		return List.of(labels.subList(0, columns), labels.subList(columns, 2 * columns), labels.subList(4 * columns, 5 * columns));
	}

	@Test
	void extendedMcrChartShowsRecordedValuesAndBlanks() {
		final List<List<String>> round1 = table(call(() -> new UITabPanelDisplayTableScoreMCRExtended(factory.getTournamentManagerMCR(), config, translator)), 1);
		assertEquals(List.of("Rank", "Player", "Table points", "Penalty", "Total points", "Match points", "Wins", "Self-draws", "Deal-ins"), round1.get(0));
		// Seat 1 of table 1 in round 1 holds player 7; seat 4 player 5.
		assertEquals(List.of("1", "First7 Last7", "30", "0", "30", "4", "0", "0", "0"), round1.get(1));
		assertEquals(List.of("4", "First5 Last5", "-30", "0", "-30", "0", "0", "0", "0"), round1.get(2));
		final List<List<String>> round2 = table(call(() -> new UITabPanelDisplayTableScoreMCRExtended(factory.getTournamentManagerMCR(), config, translator)), 2);
		// Round 2 is seated but not played, so only the player's name is filled in.
		assertEquals(List.of("", "First5 Last5", "", "", "", "", "", "", ""), round2.get(1));
	}

	@Test
	void standardRcrChartHasNoExtendedColumns() {
		final List<List<String>> round1 = table(call(() -> new UITabPanelDisplayTableScoreRCRStandard(factory.getTournamentManagerRCR(), config, translator)), 1);
		assertEquals(List.of("Rank", "Player", "Game score", "Uma", "Penalty", "Final score"), round1.get(0));
		assertEquals(List.of("1", "First7 Last7", "45000", "0", "0", "30000"), round1.get(1));
	}
}
