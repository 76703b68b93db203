/*
 * Ranking entry for a named team. It groups member entries in a TreeSet ordered by player id, and
 * it holds its own rank, totals and recorded flag. Team identity rests on the members only:
 * hashCode folds member hashes in set order, and equals compares those hashes, so the team name
 * plays no part.
 */
package fr.pelsavio.mj.data.ranking.score;

import java.util.SortedSet;
import java.util.TreeSet;

public class RankingScoreTeam implements RankingScore {

    private final SortedSet<RankingScoreIndividual> scores;
    private final String teamName;

    private int ranking;
    private int totalScore;
    private int totalScore2;
    private int totalScore3;
    private boolean isUpToDate; // if all tables in the tournament for the current team are
                                // validated

    public RankingScoreTeam(final String teamName) {
        this.teamName = teamName;
        // The set orders by RankingScoreIndividual.compareTo, so adding a second entry with the
        // same player id leaves the set unchanged.
        scores = new TreeSet<>();
    }

    public SortedSet<RankingScoreIndividual> getScores() {
        return scores;
    }

    @Override
    public String getName(final String emptyPlayer) {
        // emptyPlayer is ignored, and the team name is returned as given.
        return teamName;
    }

    @Override
    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    @Override
    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public int getTotalScore2() {
        return totalScore2;
    }

    public void setTotalScore2(int totalScore2) {
        this.totalScore2 = totalScore2;
    }

    @Override
    public int getTotalScore3() {
        return totalScore3;
    }

    public void setTotalScore3(int totalScore3) {
        this.totalScore3 = totalScore3;
    }

    @Override
    public boolean isUpToDate() {
        return isUpToDate;
    }

    public void setUpToDate(boolean isUpToDate) {
        this.isUpToDate = isUpToDate;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1 and is multiplied by 31 for each member in id order. Members with
        // ids 4 and 7 give (1*31+4)*31+7 = 1092, and an empty team hashes to 1.
        int hash = 1;
        for (RankingScoreIndividual score : scores) {
            hash = hash * 31 + score.hashCode();
        }

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof RankingScoreTeam) {
            // Because equality is hash equality, two teams with the same members are equal even
            // under different names, and any two empty teams are equal.
            return hashCode() == obj.hashCode();
        }

        return false;
    }
}
