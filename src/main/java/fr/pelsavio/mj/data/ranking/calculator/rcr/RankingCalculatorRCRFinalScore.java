/*
 * Ranks every player of an RCR tournament by the sum of their final scores over all rounds up to
 * the requested one, building one score object per tournament player.
 */
package fr.pelsavio.mj.data.ranking.calculator.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreComparator;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreOrder;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class RankingCalculatorRCRFinalScore extends RankingCalculatorRCRBase {

	public RankingCalculatorRCRFinalScore() {
		super(new RankingScoreComparator(RankingScoreOrder.DESCENDANT, RankingScoreOrder.IGNORE, RankingScoreOrder.IGNORE, RankingScoreOrder.ASCENDANT));
	}

	@Override
	protected Map<TournamentPlayer, RankingScoreIndividual> calculate(Tournament<TournamentScoreRCR> tournament, int round) {
		// The natural ordering of TournamentPlayer decides both the map order and which keys count
		// as the same player.
		Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = new TreeMap<>();
		for (TournamentScoreRCR table : tournament.getTables()) {
			if (table.getNumRound() <= round) {
				TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
				// The first record seen for a player creates its score as up to date; later ones
				// only accumulate into it.
				if (!mapPlayerToRankingScore.containsKey(tournamentPlayer)) {
					RankingScoreIndividual score = new RankingScoreIndividual(tournamentPlayer);
					score.setUpToDate(true);
					mapPlayerToRankingScore.put(tournamentPlayer, score);
				}
				RankingScoreIndividual score = mapPlayerToRankingScore.get(tournamentPlayer);
				score.setTotalScore(score.getTotalScore() + table.getFinalScore());
				// Any unrecorded table among the counted rounds leaves the score flagged stale.
				if (!table.isScoreRecorded()) {
					score.setUpToDate(false);
				}
			}
		}

		return mapPlayerToRankingScore;
	}
}
