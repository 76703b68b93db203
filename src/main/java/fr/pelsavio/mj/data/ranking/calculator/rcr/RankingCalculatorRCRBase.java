/*
 * Binds the generic ranking calculator to RCR score records; all it does is forward each
 * subclass's comparator to the shared base.
 */
package fr.pelsavio.mj.data.ranking.calculator.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.calculator.RankingCalculatorBase;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreComparator;

public abstract class RankingCalculatorRCRBase extends RankingCalculatorBase<TournamentScoreRCR> {

	protected RankingCalculatorRCRBase(RankingScoreComparator rankingScoreComparator) {
		super(rankingScoreComparator);
	}
}
