/*
 * Creates tournaments through the new-tournament tabs and checks how players are seated. The MCR
 * player round robin tab must seat each of 16 players once per round and never put two players at
 * one table twice. The RCR team round robin tab has two forms, each with its own Create button:
 * the first seats four different teams at each table, and the second seats whole teams together.
 * Before all tests, 16 frequent players are added to the shared database for the tabs to draw on.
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
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.TabTestBase;
import fr.pelsavio.mj.TestTournaments;
import fr.pelsavio.mj.data.country.CountryCode;
import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.primary.newtournament.mcr.UITabPanelNewTournamentPlayerRoundRobinMCR;
import fr.pelsavio.mj.gui.primary.newtournament.rcr.UITabPanelNewTournamentTeamRoundRobinRCR;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UITabPanelNewTournamentTest extends TabTestBase {

	@BeforeAll
	static void frequentPlayers() {
		for (int index = 1; index <= 16; index++) {
			// The last argument, true, marks each player frequent.
			factory.getPlayerManager().addPlayer(new Player(0, "Frequent" + index, "Player", Gender.MALE, CountryCode.FRA, "", true));
		}
	}

	private static JFrame open(UITabPanel tab) {
		final JFrame frame = show(tab);
		onEdt(() -> tab.refresh(false));
		return frame;
	}

	/** The seats of each table of each round, as round and table to the tournament player ids. */
	private static <S extends TournamentScore<S>> Map<List<Integer>, Set<Integer>> tables(Set<S> scores) {
		// Groups seat scores by [round, table] into the set of tournament player ids seated there;
		// for example, [1, 2] maps to the four ids at table 2 of round 1.
		return scores.stream().collect(Collectors.groupingBy(s -> List.of(s.getNumRound(), s.getNumTable()),
				Collectors.mapping(s -> s.getTournamentPlayer().getTournamentPlayerId(), Collectors.toSet())));
	}

	@Test
	void playerRoundRobinSeatsEveryoneOnceARoundAndNoPairTwice() {
		final UITabPanel tab = call(() -> new UITabPanelNewTournamentPlayerRoundRobinMCR(factory.getTournamentManagerMCR(), config, translator));
		final JFrame frame = open(tab);
		onEdt(() -> {
			// The first spinner takes 2 and the first combo takes 4; the assertions expect 2
			// rounds of 4 tables, which uses all 16 players.
			findAll(tab, JSpinner.class, s -> true).get(0).setValue(2);
			findAll(tab, JComboBox.class, c -> true).get(0).setSelectedItem(4);
			findAll(tab, JCheckBox.class, c -> true).forEach(c -> c.setSelected(true));
		});
		final AbstractButton create = button(tab, "Create");
		clickLater(create);
		// Create without a name shows an error and stores no tournament.
		assertTrue(answer("OK").contains("Enter a name for the tournament."));
		assertTrue(factory.getTournamentManagerMCR().getAllTournament().isEmpty());

		// Spinners hold their own text fields in their editors, so those fields are skipped to
		// reach the name field.
		onEdt(() -> findAll(tab, JTextField.class, t -> !(t.getParent() instanceof JSpinner.DefaultEditor)).get(0).setText("Spring"));
		clickLater(create);
		assertTrue(answer("OK").contains("The tournament has been created."));
		onEdt(frame::dispose);
		final Set<TournamentScoreMCR> scores = TestTournaments.find(factory.getTournamentManagerMCR().getAllTournament(), "Spring").getTables();
		final Set<List<Integer>> pairs = new HashSet<>();
		for (int round = 1; round <= 2; round++) {
			final int numRound = round;
			// Keeps the tables of one round; numRound is a final copy that the lambda can capture.
			final List<Set<Integer>> seated = tables(scores).entrySet().stream().filter(e -> e.getKey().get(0) == numRound).map(Map.Entry::getValue).toList();
			assertEquals(4, seated.size());
			assertTrue(seated.stream().allMatch(table -> table.size() == 4));
			// Four tables of four seats cover all 16 players only when 16 distinct ids appear.
			assertEquals(16, seated.stream().flatMap(Set::stream).distinct().count(), "each of the 16 players once");
			for (Set<Integer> table : seated) {
				for (int a : table) {
					for (int b : table) {
						// Each pair is recorded once, smaller id first, and a >= b skips
						// self-pairs and the reversed order. add returns false for a pair already
						// seen, for example ids 3 and 9 seated together in round 1 and again in
						// round 2.
						assertTrue(a >= b || pairs.add(List.of(a, b)), a + " and " + b + " share a table twice");
					}
				}
			}
		}
		assertTrue(scores.stream().allMatch(s -> s.getTournamentPlayer().getPlayer().isFrequent()));
	}

	@Test
	void individualRoundRobinNeverTeamsPlayersWhoMet() {
		// The plan for 3 tables has one round, so each of the 2 rounds seats reshuffled players.
		final UITabPanel tab = call(() -> new UITabPanelNewTournamentTeamRoundRobinRCR(factory.getTournamentManagerRCR(), config, translator));
		final JFrame frame = open(tab);
		// Three tournaments are created in turn on the same open tab, refilling the first form
		// each time.
		for (int index = 1; index <= 3; index++) {
			final String name = "Cycle " + index;
			onEdt(() -> {
				findAll(tab, JTextField.class, t -> !(t.getParent() instanceof JSpinner.DefaultEditor)).get(0).setText(name);
				// Each tournament gets 3 in the combo and 2 in each of the first two spinners.
				findAll(tab, JComboBox.class, c -> true).get(0).setSelectedItem(3);
				final List<JSpinner> spinners = findAll(tab, JSpinner.class, s -> true);
				spinners.get(0).setValue(2);
				spinners.get(1).setValue(2);
			});
			// The first of the two Create buttons belongs to the form filled in above.
			clickLater(call(() -> findAll(tab, JButton.class, b -> "Create".equals(b.getText())).get(0)));
			assertTrue(answer("OK").contains("The tournament has been created."));
			final Set<TournamentScoreRCR> scores = TestTournaments.find(factory.getTournamentManagerRCR().getAllTournament(), name).getTables();
			final Map<Integer, String> teams = scores.stream().collect(Collectors.toMap(s -> s.getTournamentPlayer().getTournamentPlayerId(),
					s -> s.getTournamentPlayer().getTeamName(), (a, b) -> a));
			for (Set<Integer> table : tables(scores).values()) {
				// Four distinct team names among the four seats means no two teammates share a
				// table.
				assertEquals(4, table.stream().map(teams::get).distinct().count(), table + " seats teammates " + teams);
			}
		}
		onEdt(frame::dispose);
	}

	@Test
	void teamRoundRobinSeatsTeammatesAtOneTable() {
		final UITabPanel tab = call(() -> new UITabPanelNewTournamentTeamRoundRobinRCR(factory.getTournamentManagerRCR(), config, translator));
		final JFrame frame = open(tab);
		onEdt(() -> {
			// The second name field and the third and fourth spinners belong to the team form; the
			// assertion below expects 3 rounds of 2 tables.
			findAll(tab, JTextField.class, t -> !(t.getParent() instanceof JSpinner.DefaultEditor)).get(1).setText("Teams");
			final List<JSpinner> spinners = findAll(tab, JSpinner.class, s -> true);
			spinners.get(2).setValue(3);
			spinners.get(3).setValue(2);
		});
		// The second Create button creates the team tournament.
		clickLater(call(() -> findAll(tab, JButton.class, b -> "Create".equals(b.getText())).get(1)));
		assertTrue(answer("OK").contains("The tournament has been created."));
		onEdt(frame::dispose);
		final Set<TournamentScoreRCR> scores = TestTournaments.find(factory.getTournamentManagerRCR().getAllTournament(), "Teams").getTables();
		final Map<List<Integer>, Set<Integer>> tables = tables(scores);
		assertEquals(6, tables.size(), "3 rounds of 2 tables");
		for (Set<Integer> table : tables.values()) {
			// Players 2k - 1 and 2k make team k.
			assertEquals(4, table.size());
			// Team k is (id + 1) / 2 in integer division, so ids 5 and 6 both give 3; each table
			// must hold exactly two teams.
			assertEquals(2, table.stream().map(id -> (id + 1) / 2).distinct().count(), table.toString());
		}
		for (TournamentScoreRCR score : scores) {
			// The expected team name is built the same way, so id 5 belongs to "Team 3".
			assertEquals("Team " + (score.getTournamentPlayer().getTournamentPlayerId() + 1) / 2, score.getTournamentPlayer().getTeamName());
		}
	}
}
