/*
 * Ranks MCR players by summed total points, with summed match points as the second total, counting
 * entries whose round is at or before the requested one. The third total is never added to, and
 * the comparator's third order is IGNORE.
 */
package fr.pelsavio.mj.data.ranking.calculator.mcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreComparator;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreOrder;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class RankingCalculatorMCRTablePoint extends RankingCalculatorMCRBase {
	public RankingCalculatorMCRTablePoint() {
		super(new RankingScoreComparator(
				RankingScoreOrder.DESCENDANT, 
				RankingScoreOrder.DESCENDANT,
				RankingScoreOrder.IGNORE,
				RankingScoreOrder.ASCENDANT));
	}

	@Override
	protected Map<TournamentPlayer, RankingScoreIndividual> calculate(Tournament<TournamentScoreMCR> tournament, int round) {
		Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = new TreeMap<TournamentPlayer, RankingScoreIndividual>();
		
		for (TournamentScoreMCR table : tournament.getTables()) {
			// Cumulative: total points of 12 in round 1 and 5 in round 2 give 17 for round 2 and
			// 12 for round 1.
			if (table.getNumRound() <= round) {
				TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
				if (!mapPlayerToRankingScore.containsKey(tournamentPlayer)) {
					RankingScoreIndividual score = new RankingScoreIndividual(tournamentPlayer);
					score.setUpToDate(true);
					mapPlayerToRankingScore.put(tournamentPlayer, score);
				}
				
				RankingScoreIndividual score = mapPlayerToRankingScore.get(tournamentPlayer);
				score.setTotalScore(score.getTotalScore() + table.getTotalPoint());
				score.setTotalScore2(score.getTotalScore2() + table.getMatchPoint());
				// One unrecorded entry marks the player's whole total as not up to date, and the
				// base class spreads that to the whole individual ranking.
				if (!table.isScoreRecorded()) {
					score.setUpToDate(false);
				}
			}
		}
		return mapPlayerToRankingScore;
	}
}
