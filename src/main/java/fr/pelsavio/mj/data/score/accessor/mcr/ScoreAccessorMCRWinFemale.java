/*
 * Reads the win value for exactly one round, limited to players marked female. Each matching table
 * whose round number equals round gives a new score holding its win value and its recorded flag,
 * keyed by tournament player. Players left out here are also missing from the team totals that
 * ScoreAccessorBase builds from this map.
 */
package fr.pelsavio.mj.data.score.accessor.mcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;

import java.util.Map;
import java.util.TreeMap;

public class ScoreAccessorMCRWinFemale extends ScoreAccessorMCRBase {

    @Override
    protected Map<TournamentPlayer, ScoreIndividual> get(Tournament<TournamentScoreMCR> tournament,
                                                          int round) {
        final Map<TournamentPlayer, ScoreIndividual> mapPlayerToScore = new TreeMap<>();

        // loop in all tables
        for (TournamentScoreMCR table : tournament.getTables()) {
            // get only tables for current round
            if (table.getNumRound() == round) {
                final TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
                // A tournament player with no linked player is left out here, while the male
                // accessor counts such players. The null check comes first so that getGender is
                // only called on an existing player.
                if (tournamentPlayer.getPlayer() != null && tournamentPlayer.getPlayer().getGender() == Gender.FEMALE) {
                    final ScoreIndividual score = new ScoreIndividual(tournamentPlayer);
                    score.setScore(table.getWin());
                    score.setUpToDate(table.isScoreRecorded());
                    // If one player appears twice in the same round, the later table wins rather
                    // than being added.
                    mapPlayerToScore.put(tournamentPlayer, score);
                }
            }
        }

        return mapPlayerToScore;
    }

}
