/*
 * Builds a cumulative ranking of wins for players whose player record is missing or marked male,
 * covering every table up to and including the given round. The constructor gives the base class a
 * comparator built from four orders. calculate keys a TreeMap by tournament player, creates each
 * entry the first time that player appears and adds to it for each later table. An entry is up to
 * date only if every table that fed it has its score recorded.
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

public class RankingCalculatorRCRWinMale extends RankingCalculatorRCRBase {

    public RankingCalculatorRCRWinMale() {
        // The four orders line up with the labelled criteria: the first two totals sort
        // descending, the third is ignored, and the insert order sorts ascending to break ties.
        super(new RankingScoreComparator(RankingScoreOrder.DESCENDANT, // totalScore1
                RankingScoreOrder.DESCENDANT, // totalScore2
                RankingScoreOrder.IGNORE, // totalScore3
                RankingScoreOrder.ASCENDANT // InsertOrder
        ));
    }

    @Override
    protected Map<TournamentPlayer, RankingScoreIndividual> calculate(final Tournament<TournamentScoreRCR> tournament,
                                                                      final int round) {
        // A TreeMap with no comparator needs TournamentPlayer keys that are comparable, and they
        // are matched by that comparison rather than by equals.
        final Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = new TreeMap<>();

        // loop in all tables
        for (TournamentScoreRCR table : tournament.getTables()) {
            // get only tables before round
            if (table.getNumRound() <= round) {
                final TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
                // A tournament player with no linked player is counted here with the males, so it
                // lands in this ranking.
                if (tournamentPlayer.getPlayer() == null || tournamentPlayer.getPlayer().getGender() == Gender.MALE) {
                    if (!mapPlayerToRankingScore.containsKey(tournamentPlayer)) {
                        final RankingScoreIndividual score = new RankingScoreIndividual(tournamentPlayer);
                        // The flag starts true so that any unrecorded table below can clear it,
                        // and nothing in this loop sets it back to true.
                        score.setUpToDate(true); // Temporary set the score as up to date
                        mapPlayerToRankingScore.put(tournamentPlayer, score);
                    }

                    final RankingScoreIndividual score = mapPlayerToRankingScore.get(tournamentPlayer);
                    // Wins add into the first total and final scores into the second. Two tables
                    // with win 1 and 0 and final scores 12 and -5 give totals of 1 and 7.
                    score.setTotalScore(score.getTotalScore() + table.getWin());
                    score.setTotalScore2(score.getTotalScore2() + table.getFinalScore());

                    // Mark the score as not up to date, if at least one table is not recorded
                    if (!table.isScoreRecorded()) {
                        score.setUpToDate(false);
                    }
                }
            }
        }

        return mapPlayerToRankingScore;
    }
}
