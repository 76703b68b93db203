/*
 * Exercises the database managers on a real database: players, MCR and RCR tournaments with their
 * players, tables, plannings and scores, and the saved UI settings. Writes are checked by reading
 * them back, often after restart, which closes the connection and opens a new factory on the same
 * folder, so the values must come from storage. The folder is static and shared by every test, so
 * one test's data can still be there in the next.
 */
package fr.pelsavio.mj.dataaccess.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.data.country.CountryCode;
import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentRuleSetMCR;
import fr.pelsavio.mj.data.game.TournamentRuleSetRCR;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.config.item.UIConfigFontSize;
import fr.pelsavio.mj.gui.config.item.UIConfigRuleSet;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataBaseManagerFactoryTest {

	/**
	 * Static, so every test and every restart use the same database.
	 */
	@TempDir
	static Path folder;

	private DataBaseManagerFactory factory;

	@BeforeEach
	void connect() {
		// Set on each connect because other test classes point the same property at their own
		// folders.
		System.setProperty("mj.database.dir", folder.toString());
		factory = new DataBaseManagerFactory();
		factory.getConnectionManager().connect();
	}

	@AfterEach
	void disconnect() {
		factory.getConnectionManager().disconnect();
	}

	/**
	 * connect replaces the field with the new factory, so the AfterEach disconnect closes that
	 * one.
	 */
	private DataBaseManagerFactory restart() {
		disconnect();
		connect();
		return factory;
	}

	private static Player player(String firstName) {
		return new Player(0, firstName, "Doe", Gender.FEMALE, CountryCode.FRA, null, false);
	}

	@Test
	void players() {
		final var players = factory.getPlayerManager();
		// Counts are relative to what is already there, since the shared database may hold players
		// from other tests.
		final int before = players.getAllPlayers().size();
		assertTrue(players.addPlayer(player("Ann")));
		assertTrue(players.addPlayer(player("Bea")));
		final List<Player> all = players.getAllPlayers();
		assertEquals(before + 2, all.size());
		final Player ann = all.stream().filter(p -> p.getPlayerFirstName().equals("Ann")).findFirst().get();

		// A taken id is refused, and the next write still works.
		assertFalse(players.addPlayer(new Player(ann.getId(), "Eve", "Doe", Gender.MALE, CountryCode.FRA, null, false)));
		ann.setPlayerLastName("Smith");
		ann.setLicense("L1");
		assertTrue(players.updatePlayer(ann));
		// Read through a fresh factory, so the new last name must have been stored.
		assertEquals("Smith", restart().getPlayerManager().getAllPlayers().stream()
				.filter(p -> p.getId() == ann.getId()).findFirst().get().getPlayerLastName());

		assertTrue(factory.getPlayerManager().deletePlayer(ann));
		assertEquals(before + 1, factory.getPlayerManager().getAllPlayers().size());
		// The lowest free id is taken again.
		assertTrue(factory.getPlayerManager().addPlayer(player("Cid")));
		assertTrue(factory.getPlayerManager().getAllPlayers().stream()
				.anyMatch(p -> p.getId() == ann.getId() && p.getPlayerFirstName().equals("Cid")));
	}

	/** Adds a one-table, two-round tournament whose first seat holds a stored player. */
	private <S extends TournamentScore<S>> Tournament<S> addTournament(TournamentManager<S> manager, Tournament<S> tournament,
			BiFunction<Integer, TournamentPlayer, S> seat) {
		// get(0) needs at least one stored player, which each calling test adds first.
		final Player stored = manager.getAllPlayers().get(0);
		for (int index = 1; index <= 4; index++) {
			// Only seat 1 has a stored player; index % 2 puts players 1 and 3 in team T1 and
			// players 2 and 4 in T0.
			final TournamentPlayer tournamentPlayer = new TournamentPlayer(0, index, index == 1 ? stored : null, "T" + index % 2);
			tournament.getTournamentPlayers().add(tournamentPlayer);
			tournament.getTables().add(seat.apply(index, tournamentPlayer));
		}
		tournament.getPlannings().put(1, new Date(1_000_000L));
		// Round 2 has no start time yet; updateTournament sets one later.
		tournament.getPlannings().put(2, null);
		assertTrue(manager.addTournament(tournament));
		// Adding the same tournament again fails because its name is taken.
		assertFalse(manager.addTournament(tournament), "the name is unique");
		final Tournament<S> read = manager.getAllTournament().stream()
				.filter(t -> t.getName().equals(tournament.getName())).findFirst().get();
		assertEquals(4, read.getTables().size());
		// Both the stored player and the missing one come back as they were written.
		assertEquals(stored, read.getTournamentPlayers().first().getPlayer());
		assertNull(read.getTournamentPlayers().last().getPlayer());
		assertEquals(new Date(1_000_000L), read.getPlannings().get(1));
		return read;
	}

	/** Renames, moves a planning, seats a second round and then takes it away again. */
	private <S extends TournamentScore<S>> void updateTournament(TournamentManager<S> manager, Tournament<S> tournament,
			BiFunction<Integer, TournamentPlayer, S> seat) {
		tournament.setName(tournament.getName() + "!");
		tournament.getPlannings().put(2, new Date(2_000_000L));
		tournament.getTournamentPlayers().last().setTeamName("X");
		for (TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
			// Seats every player again in round 2 through the given factory, doubling the tables
			// to 8.
			tournament.getTables().add(seat.apply(tournamentPlayer.getTournamentPlayerId(), tournamentPlayer));
		}
		assertTrue(manager.updateTournament(tournament));
		// Found by id, since the name has just changed.
		Tournament<S> read = manager.getAllTournament().stream().filter(t -> t.getId() == tournament.getId()).findFirst().get();
		assertEquals(tournament.getName(), read.getName());
		assertEquals(new Date(2_000_000L), read.getPlannings().get(2));
		assertEquals("X", read.getTournamentPlayers().last().getTeamName());
		assertEquals(8, read.getTables().size());
		assertEquals(2, read.getNbExistingRounds());

		// Removing the round-2 rows from the copy and updating drops them from storage too, back
		// to 4 tables.
		read.getTables().removeIf(table -> table.getNumRound() == 2);
		assertTrue(manager.updateTournament(read));
		read = manager.getAllTournament().stream().filter(t -> t.getId() == tournament.getId()).findFirst().get();
		assertEquals(4, read.getTables().size());
	}

	@Test
	void tournamentMCR() {
		// Ensures a stored player exists for addTournament to seat.
		factory.getPlayerManager().addPlayer(player("Mia"));
		final TournamentManager<TournamentScoreMCR> manager = factory.getTournamentManagerMCR();
		final Tournament<TournamentScoreMCR> mcr = new TournamentRuleSetMCR(0, "Open MCR", 2, 1);
		final Tournament<TournamentScoreMCR> read = addTournament(manager, mcr,
				(index, tournamentPlayer) -> new TournamentScoreMCR(mcr, 1, 1, index, tournamentPlayer));
		updateTournament(manager, read, (index, tournamentPlayer) -> new TournamentScoreMCR(read, 2, 1, index, tournamentPlayer));

		final Tournament<TournamentScoreMCR> stored = manager.getAllTournament().stream()
				.filter(t -> t.getId() == read.getId()).findFirst().get();
		final TournamentScoreMCR score = stored.getTables().first();
		score.setTablePoint(24);
		score.setMatchPoint(48);
		score.setScoreRecorded(true);
		assertTrue(manager.updateTournamentScore(score));

		// After the restart only the updated score is recorded; the last table keeps its
		// unrecorded state.
		final TournamentManager<TournamentScoreMCR> again = restart().getTournamentManagerMCR();
		final Tournament<TournamentScoreMCR> reloaded = again.getAllTournament().stream()
				.filter(t -> t.getId() == read.getId()).findFirst().get();
		assertEquals(48, reloaded.getTables().first().getMatchPoint());
		assertTrue(reloaded.getTables().first().isScoreRecorded());
		assertFalse(reloaded.getTables().last().isScoreRecorded());

		// A player seated in a tournament cannot be deleted; once it is gone, the player can.
		final Player seated = reloaded.getTournamentPlayers().first().getPlayer();
		assertFalse(factory.getPlayerManager().deletePlayer(seated));
		assertTrue(again.deleteTournament(reloaded));
		assertTrue(again.getAllTournament().stream().noneMatch(t -> t.getId() == read.getId()));
		assertTrue(factory.getPlayerManager().deletePlayer(seated));
	}

	@Test
	void tournamentRCR() {
		factory.getPlayerManager().addPlayer(player("Rin"));
		final TournamentManager<TournamentScoreRCR> manager = factory.getTournamentManagerRCR();
		final Tournament<TournamentScoreRCR> rcr = new TournamentRuleSetRCR(0, "Open RCR", 2, 1);
		final Tournament<TournamentScoreRCR> read = addTournament(manager, rcr,
				(index, tournamentPlayer) -> new TournamentScoreRCR(rcr, 1, 1, index, tournamentPlayer));
		updateTournament(manager, read, (index, tournamentPlayer) -> new TournamentScoreRCR(read, 2, 1, index, tournamentPlayer));

		// Here the last table's score is changed and checked after the restart.
		final TournamentScoreRCR score = manager.getAllTournament().stream()
				.filter(t -> t.getId() == read.getId()).findFirst().get().getTables().last();
		score.setGameScore(42000);
		score.setFinalScore(27000);
		score.setScoreRecorded(true);
		assertTrue(manager.updateTournamentScore(score));

		final TournamentManager<TournamentScoreRCR> again = restart().getTournamentManagerRCR();
		final Tournament<TournamentScoreRCR> reloaded = again.getAllTournament().stream()
				.filter(t -> t.getId() == read.getId()).findFirst().get();
		assertEquals(27000, reloaded.getTables().last().getFinalScore());
		assertTrue(again.deleteTournament(reloaded));
		assertTrue(again.getAllTournament().stream().noneMatch(t -> t.getId() == read.getId()));
	}

	@Test
	void settings() {
		final UIConfig config = new UIConfig();
		config.setDisplayLanguage(UIConfigDisplayLanguage.FRENCH);
		config.setRuleSet(UIConfigRuleSet.RCR);
		config.setFontSize(UIConfigFontSize.BIG);
		// Settings of three different kinds are saved together and each is checked through a new
		// factory.
		factory.getConfigurationManager().saveUIConfig(config);
		final UIConfig read = restart().getConfigurationManager().getUIConfig();
		assertEquals(UIConfigDisplayLanguage.FRENCH, read.getDisplayLanguage());
		assertEquals(UIConfigRuleSet.RCR, read.getRuleSet());
		assertEquals(UIConfigFontSize.BIG, read.getFontSize());
		// Repeated calls return the same player manager instance.
		assertSame(factory.getPlayerManager(), factory.getPlayerManager());
	}
}
