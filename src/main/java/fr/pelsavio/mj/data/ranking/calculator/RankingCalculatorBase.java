/*
 * Turns the per-player totals that a subclass computes into ranked lists. Both public methods call
 * calculate afresh, sort with the comparator given at construction, then assign competition ranks:
 * tied entries share a rank and the next distinct entry takes its list position. The team ranking
 * groups players by team name and sums their three totals before sorting.
 */
package fr.pelsavio.mj.data.ranking.calculator;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreComparator;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class RankingCalculatorBase<ScoreType extends TournamentScore<ScoreType>> implements RankingCalculator<ScoreType> {
	/**
	 * Used both to sort and to detect ties, so entries that compare as 0 receive the same rank.
	 */
	private final RankingScoreComparator rankingScoreComparator;
	
	protected RankingCalculatorBase(RankingScoreComparator rankingScoreComparator) {
		this.rankingScoreComparator = rankingScoreComparator;
	}

	/**
	 * The base methods set ranks and up-to-date flags directly on the returned score objects.
	 */
	protected abstract Map<TournamentPlayer, RankingScoreIndividual> calculate(Tournament<ScoreType> tournament, int round);
	
	public final List<RankingScoreIndividual> getRankingScoreIndividual(Tournament<ScoreType> tournament, int round) {
		Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = this.calculate(tournament, round);
		List<RankingScoreIndividual> ranking = new ArrayList<RankingScoreIndividual>(mapPlayerToRankingScore.values());
		// An empty result is returned as is, which also keeps ranking.get(0) from failing.
		if (ranking.size() > 0) {
			Collections.sort(ranking, this.rankingScoreComparator);
			
			boolean isUpToDate = true;
			for (int index = 0; isUpToDate && index < ranking.size(); index++) {
				isUpToDate = isUpToDate && ranking.get(index).isUpToDate();
			}
			
			// One outdated score makes the whole ranking outdated
			if (!isUpToDate) {
				for (int index = 0; index < ranking.size(); index++) {
					ranking.get(index).setUpToDate(false);
				}
			}
			
			// Example: sorted totals 10, 8, 8, 5 get ranks 1, 2, 2 and 4; a strictly later entry
			// takes index + 1, an equal one copies the previous rank.
			ranking.get(0).setRanking(1);
			for (int index = 1; index < ranking.size(); index++) {
				RankingScoreIndividual score = ranking.get(index);
				RankingScoreIndividual lastScore = ranking.get(index - 1);
				
				if (this.rankingScoreComparator.compare(score, lastScore) > 0) {
					score.setRanking(index + 1);
				} else {
					score.setRanking(lastScore.getRanking());
				}
			}
		}
		return ranking;
	}
	
	public final List<RankingScoreTeam> getRankingScoreTeam(Tournament<ScoreType> tournament, int round) {
		Map<TournamentPlayer, RankingScoreIndividual> mapPlayerToRankingScore = this.calculate(tournament, round);
		// TreeMap keeps teams in name order, and Collections.sort is stable, so tied teams end up
		// listed alphabetically.
		Map<String, RankingScoreTeam> mapTeamToRankingScore = new TreeMap<String, RankingScoreTeam>();
		// Every registered player creates its team entry, so a team whose players have no counted
		// score still appears, with no scores added.
		for (TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
			String teamName = tournamentPlayer.getTeamName();
			if (!mapTeamToRankingScore.containsKey(teamName)) {
				RankingScoreTeam scoreTeam = new RankingScoreTeam(teamName);
				scoreTeam.setUpToDate(true);
				mapTeamToRankingScore.put(teamName, scoreTeam);
			}
			
			RankingScoreIndividual scoreIndividual = mapPlayerToRankingScore.get(tournamentPlayer);
			RankingScoreTeam scoreTeam = mapTeamToRankingScore.get(teamName);
			if (scoreIndividual != null) {
				scoreTeam.getScores().add(scoreIndividual);
				scoreTeam.setTotalScore(scoreTeam.getTotalScore() + scoreIndividual.getTotalScore());
				scoreTeam.setTotalScore2(scoreTeam.getTotalScore2() + scoreIndividual.getTotalScore2());
				scoreTeam.setTotalScore3(scoreTeam.getTotalScore3() + scoreIndividual.getTotalScore3());
				// Unlike the individual ranking, staleness is marked only on the team holding the
				// outdated score, not spread to every team.
				if (!scoreIndividual.isUpToDate()) {
					scoreTeam.setUpToDate(false);
				}
			}
		}
		
		List<RankingScoreTeam> ranking = new ArrayList<RankingScoreTeam>(mapTeamToRankingScore.values());
		Collections.sort(ranking, this.rankingScoreComparator);
		
		// Guarded because the list is empty when the tournament has no players.
		if (ranking.size() > 0) {
			ranking.get(0).setRanking(1);
		}
		for (int index = 1; index < ranking.size(); index++) {
			RankingScoreTeam score = ranking.get(index);
			RankingScoreTeam lastScore = ranking.get(index - 1);
			
			if (this.rankingScoreComparator.compare(score, lastScore) > 0) {
				score.setRanking(index + 1);
			} else {
				score.setRanking(lastScore.getRanking());
			}
		}
		
		return ranking;
	}
}
