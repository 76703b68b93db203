/*
 * Turns the per-player score map that a subclass builds in get into the two list views. Both
 * public methods are final and each calls get anew, so subclasses only decide which players and
 * which table value count. The team view groups players by team name in a TreeMap, sums their
 * scores and clears a team's up-to-date flag when any member is not up to date.
 */
package fr.pelsavio.mj.data.score.accessor;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;
import fr.pelsavio.mj.data.score.score.ScoreTeam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ScoreAccessorBase<ScoreType extends TournamentScore<ScoreType>>
        implements ScoreAccessor<ScoreType> {

    abstract protected Map<TournamentPlayer, ScoreIndividual> get(final Tournament<ScoreType> tournament,
            final int round);

    @Override
    public final List<ScoreIndividual> getScoreIndividual(final Tournament<ScoreType> tournament,
            final int round) {
        final Map<TournamentPlayer, ScoreIndividual> mapPlayerToScore = get(tournament, round);

        // map to list
        return new ArrayList<>(mapPlayerToScore.values());
    }

    @Override
    public final List<ScoreTeam> getScoreTeam(final Tournament<ScoreType> tournament,
            final int round) {
        final Map<TournamentPlayer, ScoreIndividual> mapPlayerToScore = get(tournament, round);

        // Need to transform the map player to map team
        final Map<String, ScoreTeam> mapTeamToScore = new TreeMap<>();
        // The loop walks every tournament player, not just those with a score. A team whose
        // players all lack a score this round still appears, with no members and its flag left
        // true.
        for (TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
            final String teamName = tournamentPlayer.getTeamName();
            if (!mapTeamToScore.containsKey(teamName)) {
                final ScoreTeam scoreTeam = new ScoreTeam(teamName);
                // The team flag starts true and is cleared by any member that is not up to date.
                // It is never set back.
                scoreTeam.setUpToDate(true); // Temporary set the score as up to date
                mapTeamToScore.put(teamName, scoreTeam);
            }

            final ScoreIndividual scoreIndividual = mapPlayerToScore.get(tournamentPlayer);
            final ScoreTeam scoreTeam = mapTeamToScore.get(teamName);

            // Players that get left out, such as those removed by a gender filter, add neither a
            // member nor points to their team.
            if (scoreIndividual != null) {
                scoreTeam.getScores().add(scoreIndividual);
                scoreTeam.setScore(scoreTeam.getScore() + scoreIndividual.getScore());

                // Mark the score as not up to date, if at least one player is not recorded
                if (!scoreIndividual.isUpToDate()) {
                    scoreTeam.setUpToDate(false);
                }
            }
        }

        // map to list
        return new ArrayList<>(mapTeamToScore.values());
    }
}
