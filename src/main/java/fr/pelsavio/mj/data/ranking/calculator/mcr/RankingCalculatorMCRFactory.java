/*
 * Hands out one shared ranking calculator per ScoreMCR mode, creating each on its first request
 * and caching it in an EnumMap for later calls. A null mode gives null.
 */
package fr.pelsavio.mj.data.ranking.calculator.mcr;

import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.calculator.RankingCalculator;

import java.util.EnumMap;

public class RankingCalculatorMCRFactory {
	/**
	 * Holds the calculator of each mode already requested; entries are never removed.
	 */
	private final static EnumMap<ScoreMCR, RankingCalculator<TournamentScoreMCR>> buffer = new EnumMap<ScoreMCR, RankingCalculator<TournamentScoreMCR>>(ScoreMCR.class);
	
	public static RankingCalculator<TournamentScoreMCR> getRankingCalculatorMCR(ScoreMCR mode) {
		if (mode != null) {
			if (!buffer.containsKey(mode)) {
				switch (mode) {
				case MATCH_POINT:
					buffer.put(mode, new RankingCalculatorMCRMatchPoint());
					break;
				case TABLE_POINT:
					buffer.put(mode, new RankingCalculatorMCRTablePoint());
					break;
				case WIN:
					buffer.put(mode, new RankingCalculatorMCRWin());
					break;
				case WIN_MALE:
					buffer.put(mode, new RankingCalculatorMCRWinMale());
					break;
				case WIN_FEMALE:
					buffer.put(mode, new RankingCalculatorMCRWinFemale());
					break;
				case SELF_DRAW:
					buffer.put(mode, new RankingCalculatorMCRSelfDraw());
					break;
				case DEAL_IN:
					buffer.put(mode, new RankingCalculatorMCRDealIn());
					break;
				// A mode with no case here gets no entry, so buffer.get returns null for it.
				default:
					break;
				}
			}
			return buffer.get(mode);
		}
		return null;
	}
}
