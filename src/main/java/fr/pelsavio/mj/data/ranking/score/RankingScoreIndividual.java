/*
 * Mutable ranking entry for one tournament player, holding its rank, three totals and a flag for
 * whether all its tables are recorded. Identity rests only on the tournament player id: hashCode
 * returns it, equals compares hash codes, and compareTo orders by it. Entries therefore sort and
 * deduplicate the same way in the TreeSet of a team entry. The shown calculator fills totals and
 * the flag through the setters.
 */
package fr.pelsavio.mj.data.ranking.score;

import fr.pelsavio.mj.data.game.TournamentPlayer;

public class RankingScoreIndividual implements RankingScore, Comparable<RankingScoreIndividual> {

    private final TournamentPlayer tournamentPlayer;

    private int ranking;
    private int totalScore;
    private int totalScore2;
    private int totalScore3;
    private boolean isUpToDate; // if all tables in the tournament for the current player are
                                // validated

    public RankingScoreIndividual(final TournamentPlayer tournamentPlayer) {
        this.tournamentPlayer = tournamentPlayer;
    }

    public TournamentPlayer getTournamentPlayer() {
        return tournamentPlayer;
    }

    @Override
    public String getName(final String emptyPlayer) {
        // emptyPlayer is passed unchanged to the tournament player, which builds the name.
        return tournamentPlayer.getPlayerName(emptyPlayer);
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
        // Rank and totals play no part, so two entries for the same player id hash alike whatever
        // their scores.
        return tournamentPlayer.getTournamentPlayerId();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof RankingScoreIndividual) {
            // Comparing hash codes makes equality the same as equal player ids.
            return hashCode() == obj.hashCode();
        }

        return false;
    }

    @Override
    public int compareTo(RankingScoreIndividual o) {
        if (o != null) {
            return Integer.compare(tournamentPlayer.getTournamentPlayerId(),
                    o.tournamentPlayer.getTournamentPlayerId());
        }

        // A null argument counts as smaller than this entry instead of causing an exception.
        return 1;
    }
}
