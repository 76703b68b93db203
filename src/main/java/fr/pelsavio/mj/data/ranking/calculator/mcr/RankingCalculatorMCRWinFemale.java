/*
 * Ranks female players of an MCR tournament by adding up, over every round up to the requested
 * one, each player's wins, match points and total points into three running totals held by one
 * score object per player. Only records whose tournament player is linked to a player of gender
 * FEMALE count, so unlinked tournament players never appear.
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

public class RankingCalculatorMCRWinFemale extends RankingCalculatorMCRBase {

	public RankingCalculatorMCRWinFemale() {
		super(new RankingScoreComparator(RankingScoreOrder.DESCENDANT, RankingScoreOrder.DESCENDANT, RankingScoreOrder.DESCENDANT, RankingScoreOrder.ASCENDANT));
	}

	@Override
	protected Map<TournamentPlayer, RankingScoreIndividual> calculate(Tournament<TournamentScoreMCR> tournament, int round) {
		// Keyed by TournamentPlayer's natural order, so tournament players that compare equal
		// share one entry.
		Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = new TreeMap<>();
		for (TournamentScoreMCR table : tournament.getTables()) {
			// With round 2, the records of rounds 1 and 2 are both summed.
			if (table.getNumRound() <= round) {
				TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
				if ((tournamentPlayer.getPlayer() != null) && (tournamentPlayer.getPlayer().getGender() == Gender.FEMALE)) {
					if (!mapPlayerToRankingScore.containsKey(tournamentPlayer)) {
						RankingScoreIndividual score = new RankingScoreIndividual(tournamentPlayer);
						score.setUpToDate(true);
						mapPlayerToRankingScore.put(tournamentPlayer, score);
					}
					RankingScoreIndividual score = mapPlayerToRankingScore.get(tournamentPlayer);
					score.setTotalScore(score.getTotalScore() + table.getWin());
					score.setTotalScore2(score.getTotalScore2() + table.getMatchPoint());
					score.setTotalScore3(score.getTotalScore3() + table.getTotalPoint());
					// One unrecorded table clears the flag for good, yet its values are still
					// added to the totals.
					if (!table.isScoreRecorded()) {
						score.setUpToDate(false);
					}
				}
			}
		}
		return mapPlayerToRankingScore;
	}
}
