/*
 * Contract for reading one round's scores from a tournament whose tables have type ScoreType.
 * Results come per player or per team, both as lists for the same tournament and round.
 */
package fr.pelsavio.mj.data.score.accessor;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;
import fr.pelsavio.mj.data.score.score.ScoreTeam;

import java.util.List;

public interface ScoreAccessor<ScoreType extends TournamentScore<ScoreType>> {

    public List<ScoreIndividual> getScoreIndividual(final Tournament<ScoreType> tournament,
            final int round);

    public List<ScoreTeam> getScoreTeam(final Tournament<ScoreType> tournament, final int round);

}
