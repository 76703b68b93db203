/*
 * Checks the RCR tournament player tab in two ways. A player picked for an empty seat is saved
 * together with a team name, and Save is disabled while one player is chosen for two seats. It
 * works on the shared database, adding a one-round tournament and a frequent player before showing
 * the tab.
 */
package fr.pelsavio.mj.gui.primary;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.button;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.clickLater;
import static fr.pelsavio.swing.SwingTestSupport.findAll;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static fr.pelsavio.swing.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.TabTestBase;
import fr.pelsavio.mj.TestTournaments;
import fr.pelsavio.mj.data.country.CountryCode;
import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.primary.managetournamentplayer.rcr.UITabPanelManageTournamentPlayerRCR;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class UITabPanelManageTournamentPlayerTest extends TabTestBase {

	@Test
	void aPlayerAndATeamNameAreSavedAndAPlayerTwiceCannotBe() {
		// Player 8's seat is left empty; a frequent player with no licence is offered for it.
		final Tournament<TournamentScoreRCR> tournament = TestTournaments.rcr(factory, "Riichi", 1, 0);
		// The tournament's last player is emptied and stored, which frees that seat for a new
		// player.
		tournament.getTournamentPlayers().last().setPlayer(null);
		factory.getTournamentManagerRCR().updateTournament(tournament);
		factory.getPlayerManager().addPlayer(new Player(0, "Chen", "Wei", Gender.MALE, CountryCode.FRA, "", true));

		final UITabPanel tab = call(() -> new UITabPanelManageTournamentPlayerRCR(factory.getTournamentManagerRCR(), config, translator));
		final JFrame frame = show(tab);
		onEdt(() -> tab.refresh(false));
		onEdt(() -> {
			// The tournament's combo, then one player combo a seat.
			findAll(tab, JComboBox.class, c -> true).get(8).setSelectedItem("Chen Wei - ");
			// The eighth text field is the one the assertion below reads back as the last seat's
			// team name.
			findAll(tab, JTextField.class, t -> true).get(7).setText("Dragons");
		});
		clickLater(button(tab, "Save"));
		assertTrue(answer("OK").contains("The tournament players have been saved."));
		// Read back through the manager, so the name and team checked are those stored by Save.
		final TournamentPlayer seat = TestTournaments.find(factory.getTournamentManagerRCR().getAllTournament(), "Riichi").getTournamentPlayers().last();
		assertEquals("Chen Wei", seat.getPlayerName(""));
		assertEquals("Dragons", seat.getTeamName());

		final List<JComboBox> combos = call(() -> findAll(tab, JComboBox.class, c -> true));
		// Gives seat 1 the same item index as the last seat, which places Chen Wei twice, since
		// the seat combos list the same players in the same order.
		onEdt(() -> combos.get(1).setSelectedIndex(combos.get(8).getSelectedIndex()));
		// The button state is read on the EDT through call.
		assertFalse(call(button(tab, "Save")::isEnabled));
		// The frame is disposed only when every assertion above passes.
		onEdt(frame::dispose);
	}
}
