/*
 * Reads the win value for exactly one round for players who are marked male or have no linked
 * player. Each matching table whose round number equals round gives a new score holding its win
 * value and its recorded flag, keyed by tournament player. Filtered players are also missing from
 * the team sums built by ScoreAccessorBase.
 */
package fr.pelsavio.mj.data.score.accessor.mcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class ScoreAccessorMCRWinMale extends ScoreAccessorMCRBase {

    @Override
    protected Map<TournamentPlayer, ScoreIndividual> get(final Tournament<TournamentScoreMCR> tournament,
                                                          final int round) {
        final Map<TournamentPlayer, ScoreIndividual> mapPlayerToScore = new TreeMap<>();

        // loop in all tables
        for (TournamentScoreMCR table : tournament.getTables()) {
            // get only tables for current round
            if (table.getNumRound() == round) {
                final TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
                // When getPlayer returns null the check stops at the first test, so getGender is
                // never called on null, and players with no link count as male here.
                if (tournamentPlayer.getPlayer() == null || tournamentPlayer.getPlayer().getGender() == Gender.MALE) {
                    final ScoreIndividual score = new ScoreIndividual(tournamentPlayer);
                    score.setScore(table.getWin());
                    score.setUpToDate(table.isScoreRecorded());
                    // If one player appears twice in the same round, the later table overwrites
                    // the earlier one rather than adding to it.
                    mapPlayerToScore.put(tournamentPlayer, score);
                }
            }
        }

        return mapPlayerToScore;
    }

}
