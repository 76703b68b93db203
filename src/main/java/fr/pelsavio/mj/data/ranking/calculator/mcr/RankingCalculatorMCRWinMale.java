/*
 * Ranks male players of an MCR tournament, together with tournament players that have no linked
 * player, by summing wins, match points and total points over every round up to the requested one
 * into one score object each.
 */
package fr.pelsavio.mj.data.ranking.calculator.mcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreComparator;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreOrder;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class RankingCalculatorMCRWinMale extends RankingCalculatorMCRBase {

	public RankingCalculatorMCRWinMale() {
		super(new RankingScoreComparator(RankingScoreOrder.DESCENDANT, RankingScoreOrder.DESCENDANT, RankingScoreOrder.DESCENDANT, RankingScoreOrder.ASCENDANT));
	}

	@Override
	protected Map<TournamentPlayer, RankingScoreIndividual> calculate(Tournament<TournamentScoreMCR> tournament, int round) {
		// TreeMap keys follow TournamentPlayer's natural order, so tournament players that compare
		// equal merge into one score.
		Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = new TreeMap<>();
		for (TournamentScoreMCR table : tournament.getTables()) {
			// Rounds are cumulative: asking for round 3 takes in the records of rounds 1 to 3.
			if (table.getNumRound() <= round) {
				TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
				// Tournament players without a linked player are counted as well
				if ((tournamentPlayer.getPlayer() == null) || (tournamentPlayer.getPlayer().getGender() == Gender.MALE)) {
					if (!mapPlayerToRankingScore.containsKey(tournamentPlayer)) {
						RankingScoreIndividual score = new RankingScoreIndividual(tournamentPlayer);
						score.setUpToDate(true);
						mapPlayerToRankingScore.put(tournamentPlayer, score);
					}
					RankingScoreIndividual score = mapPlayerToRankingScore.get(tournamentPlayer);
					score.setTotalScore(score.getTotalScore() + table.getWin());
					score.setTotalScore2(score.getTotalScore2() + table.getMatchPoint());
					score.setTotalScore3(score.getTotalScore3() + table.getTotalPoint());
					// The flag only moves from true to false, so one pending table marks the whole
					// total stale.
					if (!table.isScoreRecorded()) {
						score.setUpToDate(false);
					}
				}
			}
		}
		return mapPlayerToRankingScore;
	}
}
