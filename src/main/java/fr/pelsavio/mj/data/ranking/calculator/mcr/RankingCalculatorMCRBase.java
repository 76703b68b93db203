/*
 * Fixes the score type to TournamentScoreMCR, so MCR calculators share the base sorting and
 * ranking while supplying their own comparator.
 */
package fr.pelsavio.mj.data.ranking.calculator.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.calculator.RankingCalculatorBase;
import fr.pelsavio.mj.data.ranking.comparator.RankingScoreComparator;

public abstract class RankingCalculatorMCRBase extends RankingCalculatorBase<TournamentScoreMCR> {
	protected RankingCalculatorMCRBase(RankingScoreComparator rankingScoreComparator) {
		super(rankingScoreComparator);
	}
}
