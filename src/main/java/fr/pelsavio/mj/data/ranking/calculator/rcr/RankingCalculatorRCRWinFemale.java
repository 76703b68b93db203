/*
 * Ranks the female players of an RCR tournament by wins summed over all rounds up to the requested
 * one, with the summed final score as a second total. A record counts only if its tournament
 * player is linked to a player whose gender is FEMALE.
 */
package fr.pelsavio.mj.data.ranking.calculator.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreComparator;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreOrder;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class RankingCalculatorRCRWinFemale extends RankingCalculatorRCRBase {

	public RankingCalculatorRCRWinFemale() {
		super(new RankingScoreComparator(RankingScoreOrder.DESCENDANT, RankingScoreOrder.DESCENDANT, RankingScoreOrder.IGNORE, RankingScoreOrder.ASCENDANT));
	}

	@Override
	protected Map<TournamentPlayer, RankingScoreIndividual> calculate(Tournament<TournamentScoreRCR> tournament, int round) {
		Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = new TreeMap<>();
		for (TournamentScoreRCR table : tournament.getTables()) {
			if (table.getNumRound() <= round) {
				TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
				// The null check comes first, so an unlinked tournament player is skipped instead
				// of failing on getGender; such players never enter this ranking.
				if ((tournamentPlayer.getPlayer() != null) && (tournamentPlayer.getPlayer().getGender() == Gender.FEMALE)) {
					if (!mapPlayerToRankingScore.containsKey(tournamentPlayer)) {
						RankingScoreIndividual score = new RankingScoreIndividual(tournamentPlayer);
						score.setUpToDate(true);
						mapPlayerToRankingScore.put(tournamentPlayer, score);
					}
					RankingScoreIndividual score = mapPlayerToRankingScore.get(tournamentPlayer);
					// Example: 2 wins in round 1 plus 1 in round 2 give 3 for round 2.
					score.setTotalScore(score.getTotalScore() + table.getWin());
					score.setTotalScore2(score.getTotalScore2() + table.getFinalScore());
					if (!table.isScoreRecorded()) {
						score.setUpToDate(false);
					}
				}
			}
		}

		return mapPlayerToRankingScore;
	}
}
