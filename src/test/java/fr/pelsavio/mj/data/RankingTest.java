/*
 * Checks the ranking calculators and a per-round score accessor on small one-table tournaments
 * built in memory, whose tournament players have no stored player behind them. Each test builds
 * its tournament, asks a calculator chosen by score kind for a number of rounds, and compares
 * player order, ranks, totals and the up-to-date flag with values worked out by hand.
 */
package fr.pelsavio.mj.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentRuleSetMCR;
import fr.pelsavio.mj.data.game.TournamentRuleSetRCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.calculator.mcr.RankingCalculatorMCRFactory;
import fr.pelsavio.mj.data.ranking.calculator.rcr.RankingCalculatorRCRFactory;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;
import fr.pelsavio.mj.data.score.accessor.mcr.ScoreAccessorMCRFactory;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;

import java.util.List;
import org.junit.jupiter.api.Test;

class RankingTest {

	/**
	 * Creates tournament players with ids 1 to n in the given teams, adds them to the tournament's
	 * sorted set and returns them in seat order for the tables.
	 */
	private static TournamentPlayer[] players(java.util.SortedSet<TournamentPlayer> set, String... teams) {
		final TournamentPlayer[] players = new TournamentPlayer[teams.length];
		for (int index = 0; index < teams.length; index++) {
			players[index] = new TournamentPlayer(1, index + 1, null, teams[index]);
			set.add(players[index]);
		}
		return players;
	}

	/** Match points of round 1 and 2 for four players; round 2 is not recorded when asked. */
	private static TournamentRuleSetMCR mcr(boolean recordRound2) {
		final TournamentRuleSetMCR tournament = new TournamentRuleSetMCR(1, "MCR", 2, 1);
		final TournamentPlayer[] players = players(tournament.getTournamentPlayers(), "A", "A", "B", "B");
		// Row r holds the match points of round r + 1 by seat; the 10 * seat argument below gives
		// seat s 10 × s total points a round, which breaks the ties in the first test.
		final int[][] matchPoints = { { 48, 24, 12, 0 }, { 0, 24, 36, 36 } };
		for (int round = 0; round < 2; round++) {
			for (int seat = 0; seat < 4; seat++) {
				tournament.getTables().add(new TournamentScoreMCR(tournament, round + 1, 1, seat + 1, players[seat], 0, 1,
						0, 0, 10 * seat, matchPoints[round][seat], round == 0 || recordRound2, 0, 0, 0));
			}
		}
		return tournament;
	}

	@Test
	void mcrMatchPointRankingSharesTiedRanks() {
		// Totals: 48, 48, 48, 36 match points; total points 0, 20, 40, 60 break the tie.
		final List<RankingScoreIndividual> ranking = RankingCalculatorMCRFactory
				.getRankingCalculatorMCR(ScoreMCR.MATCH_POINT).getRankingScoreIndividual(mcr(true), 2);
		// The three totals of 48 are ordered by total points, highest first: player 3 has 40,
		// player 2 has 20, player 1 has 0.
		assertEquals(List.of(3, 2, 1, 4), ranking.stream().map(s -> s.getTournamentPlayer().getTournamentPlayerId()).toList());
		// Once the tie-break settles them, no rank is shared.
		assertEquals(List.of(1, 2, 3, 4), ranking.stream().map(RankingScoreIndividual::getRanking).toList());
		assertTrue(ranking.get(0).isUpToDate());

		// Round 1 alone: 48, 24, 12, 0.
		final List<RankingScoreIndividual> round1 = RankingCalculatorMCRFactory
				.getRankingCalculatorMCR(ScoreMCR.MATCH_POINT).getRankingScoreIndividual(mcr(false), 1);
		assertEquals(List.of(48, 24, 12, 0), round1.stream().map(RankingScoreIndividual::getTotalScore).toList());
	}

	@Test
	void mcrRankingTiesShareARankAndOutdatedSpreads() {
		// Win ranking: every win is 0, so the match points decide, and equal ones tie.
		final TournamentRuleSetMCR tournament = new TournamentRuleSetMCR(1, "MCR", 1, 1);
		final TournamentPlayer[] players = players(tournament.getTournamentPlayers(), "A", "A", "B", "B");
		final int[] matchPoints = { 12, 36, 36, 12 };
		for (int seat = 0; seat < 4; seat++) {
			// seat != 3 leaves the fourth seat unrecorded, which the last assertion relies on.
			tournament.getTables().add(new TournamentScoreMCR(tournament, 1, 1, seat + 1, players[seat], 0, 1, 0, 0, 0,
					matchPoints[seat], seat != 3, 0, 0, 0));
		}
		final List<RankingScoreIndividual> ranking = RankingCalculatorMCRFactory.getRankingCalculatorMCR(ScoreMCR.WIN)
				.getRankingScoreIndividual(tournament, 1);
		// Ties keep their insertion order and share a rank: 36, 36, 12, 12 -> 1, 1, 3, 3.
		assertEquals(List.of(2, 3, 1, 4), ranking.stream().map(s -> s.getTournamentPlayer().getTournamentPlayerId()).toList());
		assertEquals(List.of(1, 1, 3, 3), ranking.stream().map(RankingScoreIndividual::getRanking).toList());
		// One table not recorded makes every score outdated.
		assertFalse(ranking.stream().anyMatch(RankingScoreIndividual::isUpToDate));
	}

	@Test
	void rcrFinalScoreRanking() {
		final TournamentRuleSetRCR tournament = new TournamentRuleSetRCR(1, "RCR", 1, 1);
		final TournamentPlayer[] players = players(tournament.getTournamentPlayers(), "A", "A", "B", "B");
		final int[] finalScores = { -20000, 25000, 10000, -15000 };
		for (int seat = 0; seat < 4; seat++) {
			tournament.getTables().add(new TournamentScoreRCR(tournament, 1, 1, seat + 1, players[seat], 0, 1, 0, 0, 0,
					finalScores[seat], true, 0, 0, 0));
		}
		final List<RankingScoreIndividual> ranking = RankingCalculatorRCRFactory
				.getRankingCalculatorRCR(ScoreRCR.FINAL_SCORE).getRankingScoreIndividual(tournament, 1);
		// Final scores sort highest first: 25000 (player 2), 10000 (3), -15000 (4), -20000 (1).
		assertEquals(List.of(2, 3, 4, 1), ranking.stream().map(s -> s.getTournamentPlayer().getTournamentPlayerId()).toList());
		assertEquals(List.of(25000, 10000, -15000, -20000), ranking.stream().map(RankingScoreIndividual::getTotalScore).toList());
	}

	@Test
	void teamRankingSumsMembers() {
		final List<RankingScoreTeam> ranking = RankingCalculatorMCRFactory.getRankingCalculatorMCR(ScoreMCR.MATCH_POINT)
				.getRankingScoreTeam(mcr(false), 2);
		// A: 48 + 0 and 24 + 24; B: 12 + 36 and 0 + 36, where round 2 is not recorded.
		assertEquals(List.of("A", "B"), ranking.stream().map(s -> s.getName("")).toList());
		// The unrecorded round-2 points are still summed into the team totals; only the up-to-date
		// flag shows they are missing.
		assertEquals(List.of(96, 84), ranking.stream().map(RankingScoreTeam::getTotalScore).toList());
		assertFalse(ranking.get(0).isUpToDate());
	}

	@Test
	void perRoundAccessorReadsOneRound() {
		final List<ScoreIndividual> scores = ScoreAccessorMCRFactory.getScoreAccessorMCR(ScoreMCR.MATCH_POINT)
				.getScoreIndividual(mcr(false), 2);
		// Only round 2's match points come back, in seat order, and round 2 is the unrecorded one,
		// so the flag is false.
		assertEquals(List.of(0, 24, 36, 36), scores.stream().map(ScoreIndividual::getScore).toList());
		assertFalse(scores.get(0).isUpToDate());
		// With no Player behind the tournament player, getName returns the fallback it is given.
		assertEquals("nobody", scores.get(0).getName("nobody"));
	}
}
