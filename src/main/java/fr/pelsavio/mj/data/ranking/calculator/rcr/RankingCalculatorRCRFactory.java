/*
 * Hands out one RCR ranking calculator per ScoreRCR mode, building it on the first request and
 * caching it in a static EnumMap for every later call.
 */
package fr.pelsavio.mj.data.ranking.calculator.rcr;

import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.calculator.RankingCalculator;

import java.util.EnumMap;

public class RankingCalculatorRCRFactory {

	/**
	 * Shared across all callers, so once built, a mode always yields the same calculator instance.
	 */
	private static final EnumMap<ScoreRCR, RankingCalculator<TournamentScoreRCR>> buffer;

	static {
		buffer = new EnumMap<>(ScoreRCR.class);
	}

	public static RankingCalculator<TournamentScoreRCR> getRankingCalculatorRCR(ScoreRCR mode) {
		if (mode != null) {
			// A mode with no case below stores nothing, and the lookup after the switch then
			// returns null.
			if (!buffer.containsKey(mode)) {
				switch (mode) {
					case FINAL_SCORE:
						buffer.put(mode, new RankingCalculatorRCRFinalScore());
						break;
					case GAME_SCORE:
						buffer.put(mode, new RankingCalculatorRCRGameScore());
						break;
					case UMA_SCORE:
						buffer.put(mode, new RankingCalculatorRCRUmaScore());
						break;
					case WIN:
						buffer.put(mode, new RankingCalculatorRCRWin());
						break;
					case WIN_MALE:
						buffer.put(mode, new RankingCalculatorRCRWinMale());
						break;
					case WIN_FEMALE:
						buffer.put(mode, new RankingCalculatorRCRWinFemale());
						break;
					case SELF_DRAW:
						buffer.put(mode, new RankingCalculatorRCRSelfDraw());
						break;
					case DEAL_IN:
						buffer.put(mode, new RankingCalculatorRCRDealIn());
						break;
				}
			}
			return buffer.get(mode);
		}
		// A null mode yields null rather than an exception.
		return null;
	}
}
