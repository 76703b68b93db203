/*
 * Builds test data through the program's own managers: open points the database at a folder and
 * adds eight players when it holds none. mcr and rcr then seat those players in a two-table
 * tournament, store it, read it back by name and record scores by seat for the first rounds. Seat
 * numbers pick the points, so every recorded table gets the same four results, ranked in seat
 * order.
 */
package fr.pelsavio.mj;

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
import fr.pelsavio.mj.dataaccess.database.DataBaseManagerFactory;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;

/**
 * A database in a folder of the test's, with eight players and tournaments of two tables, seated
 * and scored through the program's own managers.
 */
public final class TestTournaments {

	/** MCR table and match points of the four seats of a table; RCR game and final scores. */
	public static final int[] TABLE_POINTS = { 30, 10, -10, -30 };
	public static final int[] MATCH_POINTS = { 48, 24, 12, 0 };
	public static final int[] GAME_SCORES = { 45000, 32000, 25000, 18000 };
	/**
	 * Like TABLE_POINTS, these add up to zero over a table.
	 */
	public static final int[] FINAL_SCORES = { 30000, 7000, -10000, -27000 };

	private TestTournaments() {
	}

	public static DataBaseManagerFactory open(Path folder) {
		// The property is set before the factory is built and connected so the database opens in
		// the given folder; players are added only to an empty database, so reopening the folder
		// does not add them twice.
		System.setProperty("mj.database.dir", folder.toString());
		final DataBaseManagerFactory factory = new DataBaseManagerFactory();
		factory.getConnectionManager().connect();
		if (factory.getPlayerManager().getAllPlayers().isEmpty()) {
			for (int index = 1; index <= 8; index++) {
				factory.getPlayerManager().addPlayer(new Player(0, "First" + index, "Last" + index,
						index % 2 == 0 ? Gender.FEMALE : Gender.MALE, CountryCode.FRA, null, false));
			}
		}
		return factory;
	}

	/** Seats player p (0 to 7) of round r at table p / 4 + 1, seat (p + r) % 4 + 1; teams of four. */
	private static <S extends TournamentScore<S>> void seat(Tournament<S> tournament,
			List<Player> players, int rounds, SeatFactory<S> factory) {
		// Tournament player ids run 1 to 8, which the loop below turns back into indexes 0 to 7;
		// the first four form Team A, and at least eight stored players are needed, as open
		// provides.
		for (int index = 0; index < 8; index++) {
			tournament.getTournamentPlayers().add(new TournamentPlayer(0, index + 1, players.get(index), index < 4 ? "Team A" : "Team B"));
		}
		for (int round = 1; round <= rounds; round++) {
			// As the new-tournament tabs do, every round gets a start time.
			tournament.getPlannings().put(round, new Date(1_800_000_000_000L + round * 3_600_000L));
			for (TournamentPlayer player : tournament.getTournamentPlayers()) {
				final int index = player.getTournamentPlayerId() - 1;
				// Even indexes sit at table 1 and odd ones at table 2, and seats move up by one
				// each round: in round 1, players 0, 2, 4 and 6 take seats 2, 3, 4 and 1, so each
				// table fills each seat once.
				tournament.getTables().add(factory.create(round, index % 2 + 1, (index / 2 + round) % 4 + 1, player));
			}
		}
	}

	private interface SeatFactory<S> {
		S create(int round, int table, int seat, TournamentPlayer player);
	}

	/** Adds the tournament and records the scores of its first recordedRounds rounds, by seat. */
	public static Tournament<TournamentScoreMCR> mcr(DataBaseManagerFactory factory, String name, int rounds, int recordedRounds) {
		final TournamentManager<TournamentScoreMCR> manager = factory.getTournamentManagerMCR();
		final Tournament<TournamentScoreMCR> tournament = new TournamentRuleSetMCR(0, name, rounds, 2);
		seat(tournament, manager.getAllPlayers(), rounds, (round, table, seat, player) -> new TournamentScoreMCR(tournament, round, table, seat, player));
		manager.addTournament(tournament);
		// The tournament was built with id 0, so it is read back by name, and the scores below are
		// updated on this copy.
		final Tournament<TournamentScoreMCR> stored = find(manager.getAllTournament(), name);
		for (TournamentScoreMCR score : stored.getTables()) {
			if (score.getNumRound() <= recordedRounds) {
				// Values come by seat: seat 3 gets TABLE_POINTS[2] = -10 as table and total
				// points, MATCH_POINTS[2] = 12 match points and ranking 3.
				score.setTablePoint(TABLE_POINTS[score.getNumSeat() - 1]);
				score.setTotalPoint(TABLE_POINTS[score.getNumSeat() - 1]);
				score.setMatchPoint(MATCH_POINTS[score.getNumSeat() - 1]);
				score.setRanking(score.getNumSeat());
				score.setScoreRecorded(true);
				manager.updateTournamentScore(score);
			}
		}
		return stored;
	}

	public static Tournament<TournamentScoreRCR> rcr(DataBaseManagerFactory factory, String name, int rounds, int recordedRounds) {
		final TournamentManager<TournamentScoreRCR> manager = factory.getTournamentManagerRCR();
		final Tournament<TournamentScoreRCR> tournament = new TournamentRuleSetRCR(0, name, rounds, 2);
		seat(tournament, manager.getAllPlayers(), rounds, (round, table, seat, player) -> new TournamentScoreRCR(tournament, round, table, seat, player));
		manager.addTournament(tournament);
		final Tournament<TournamentScoreRCR> stored = find(manager.getAllTournament(), name);
		for (TournamentScoreRCR score : stored.getTables()) {
			if (score.getNumRound() <= recordedRounds) {
				score.setGameScore(GAME_SCORES[score.getNumSeat() - 1]);
				score.setFinalScore(FINAL_SCORES[score.getNumSeat() - 1]);
				score.setRanking(score.getNumSeat());
				score.setScoreRecorded(true);
				manager.updateTournamentScore(score);
			}
		}
		return stored;
	}

	public static <T extends Tournament<?>> T find(List<T> tournaments, String name) {
		// Returns the first tournament with this name; with none, orElseThrow throws
		// NoSuchElementException.
		return tournaments.stream().filter(t -> t.getName().equals(name)).findFirst().orElseThrow();
	}
}
