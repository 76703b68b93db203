/*
 * Read view shared by individual and team ranking entries: a name, a rank, three totals and a
 * freshness flag.
 */
package fr.pelsavio.mj.data.ranking.score;

public interface RankingScore {

    public String getName(final String emptyPlayer);

    public int getRanking();

    public int getTotalScore();

    public int getTotalScore2();

    public int getTotalScore3();

    public boolean isUpToDate();
}
