/*
 * Drives the MCR tournament management tab through four steps: deleting the last round, renaming,
 * adding a round seated from the ranking, and deleting the tournament. After each step it reads
 * the stored tournament back. stored takes the first MCR tournament, so the test expects "Cup" to
 * be the only one in the shared database.
 */
package fr.pelsavio.mj.gui.primary;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.button;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.clickLater;
import static fr.pelsavio.swing.SwingTestSupport.find;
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
import fr.pelsavio.mj.gui.primary.managetournament.mcr.UITabPanelManageTournamentMCR;

import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class UITabPanelManageTournamentTest extends TabTestBase {

	private static Tournament<TournamentScoreMCR> stored() {
		return factory.getTournamentManagerMCR().getAllTournament().get(0);
	}

	/** Clicks a button of the tab and answers its confirmations with Yes, then its result. */
	private static String click(UITabPanel tab, String buttonText, int confirmations) {
		// Each button opens the given number of Yes confirmations and then a result dialog, whose
		// text is returned.
		clickLater(button(tab, buttonText));
		for (int index = 0; index < confirmations; index++) {
			answer("Yes");
		}
		return answer("OK");
	}

	@Test
	void roundsAreDeletedAndAddedFromTheRankingThenTheTournamentIsDeleted() {
		// Round 1 is recorded, seat 1 winning each table; round 2 is seated but not played.
		TestTournaments.mcr(factory, "Cup", 2, 1);
		final UITabPanel tab = call(() -> new UITabPanelManageTournamentMCR(factory.getTournamentManagerMCR(), config, translator));
		final JFrame frame = show(tab);
		onEdt(() -> tab.refresh(false));

		// Deleting and adding a round are saved at once, and the form shows the new counts.
		click(tab, "Delete the last round", 2);
		// Deleting the round is stored at once, before any Save.
		assertEquals(1, stored().getNbExistingRounds());
		// With one round left, the button is disabled.
		assertFalse(call(() -> button(tab, "Delete the last round").isEnabled()));
		// The first text field of the tab holds the tournament's name.
		onEdt(() -> find(tab, JTextField.class, t -> true).setText("Winter Cup"));
		assertTrue(click(tab, "Save the tournament", 0).contains("The tournament has been saved."));
		assertEquals("Winter Cup", stored().getName());
		assertEquals(1, stored().getNbExistingRounds());
		// One round of two tables with four seats each gives 2 * 4 = 8 seat scores.
		assertEquals(8, stored().getTables().size());

		click(tab, "Add a round", 1);
		// The tab disables Add a round once it has been used here, with two rounds stored.
		assertFalse(call(() -> button(tab, "Add a round").isEnabled()));
		// The first four of the ranking are the seats 1 and 2 of round 1's two tables.
		final Set<Integer> leaders = stored().getTables().stream().filter(s -> s.getNumRound() == 1 && s.getNumSeat() <= 2)
				.map(s -> s.getTournamentPlayer().getTournamentPlayerId()).collect(Collectors.toSet());
		// Round 2's table 1 must seat exactly those four players.
		assertEquals(leaders, stored().getTables().stream().filter(s -> s.getNumRound() == 2 && s.getNumTable() == 1)
				.map(s -> s.getTournamentPlayer().getTournamentPlayerId()).collect(Collectors.toSet()));
		// Two rounds of eight seats make 16.
		assertEquals(16, stored().getTables().size());

		assertTrue(click(tab, "Delete the tournament", 2).contains("The tournament has been deleted."));
		// Two confirmations precede the deletion, and afterwards no MCR tournament is left.
		assertTrue(factory.getTournamentManagerMCR().getAllTournament().isEmpty());
		onEdt(frame::dispose);
	}
}
