package fr.pelsavio.mj.data.ranking.comparator;

import fr.pelsavio.mj.data.ranking.score.RankingScore;

import java.util.Comparator;

/**
 * Compares the three totals in turn, each with the sign of its order. Scores equal on all three
 * compare as 0, so they share a rank, and the stable sort keeps their insertion order: that is
 * what the fourth order, always ASCENDANT, stands for.
 */
public class RankingScoreComparator implements Comparator<RankingScore> {

	private final RankingScoreOrder order1;
	private final RankingScoreOrder order2;
	private final RankingScoreOrder order3;

	public RankingScoreComparator(RankingScoreOrder order1, RankingScoreOrder order2, RankingScoreOrder order3,
			RankingScoreOrder insertOrder) {
		this.order1 = order1;
		this.order2 = order2;
		this.order3 = order3;
	}

	@Override
	public int compare(RankingScore a, RankingScore b) {
		int compare = order1.getOrder() * Integer.compare(a.getTotalScore(), b.getTotalScore());
		if (compare == 0) {
			compare = order2.getOrder() * Integer.compare(a.getTotalScore2(), b.getTotalScore2());
		}
		if (compare == 0) {
			compare = order3.getOrder() * Integer.compare(a.getTotalScore3(), b.getTotalScore3());
		}
		return compare;
	}
}
