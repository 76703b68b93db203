/*
 * Reads each player's win value for exactly one round, for every player with no gender filter.
 * Each table whose round number equals round gives a new score holding its win value and its
 * recorded flag, keyed by tournament player. Tables from other rounds are ignored.
 */
package fr.pelsavio.mj.data.score.accessor.mcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class ScoreAccessorMCRWin extends ScoreAccessorMCRBase {

    @Override
    protected Map<TournamentPlayer, ScoreIndividual> get(final Tournament<TournamentScoreMCR> tournament,
                                                          final int round) {
        final Map<TournamentPlayer, ScoreIndividual> mapPlayerToScore = new TreeMap<>();

        // loop in all tables
        for (TournamentScoreMCR table : tournament.getTables()) {
            // get only tables for current round
            if (table.getNumRound() == round) {
                final TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
                final ScoreIndividual score = new ScoreIndividual(tournamentPlayer);
                score.setScore(table.getWin());
                // Freshness mirrors only this table's recorded flag.
                score.setUpToDate(table.isScoreRecorded());
                // If one player appears twice in the same round, the later table overwrites the
                // earlier one instead of being summed.
                mapPlayerToScore.put(tournamentPlayer, score);
            }
        }

        return mapPlayerToScore;
    }
}
