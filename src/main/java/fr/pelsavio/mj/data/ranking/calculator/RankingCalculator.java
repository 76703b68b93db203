/*
 * Contract for a ranking mode: given a tournament and a round, it returns the players' and the
 * teams' scores accumulated up to that round as ranked lists.
 */
package fr.pelsavio.mj.data.ranking.calculator;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;

import java.util.List;

public interface RankingCalculator<ScoreType extends TournamentScore<ScoreType>> {
	public List<RankingScoreIndividual> getRankingScoreIndividual(Tournament<ScoreType> tournament, int round);
	public List<RankingScoreTeam> getRankingScoreTeam(Tournament<ScoreType> tournament, int round);
}
