/*
 * Hands out one cached score accessor per RCR scoring mode, creating it on the first request and
 * returning that same instance afterwards. Each mode picks the accessor that reads the matching
 * field of a table row.
 */
package fr.pelsavio.mj.data.score.accessor.rcr;

import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.score.accessor.ScoreAccessor;

import java.util.EnumMap;

public class ScoreAccessorRCRFactory
{
	/**
	 * Static cache shared by all callers, filled lazily by getScoreAccessorRCR.
	 */
	private static final EnumMap<ScoreRCR, ScoreAccessor<TournamentScoreRCR>> buffer = new EnumMap<>(ScoreRCR.class);

	public static ScoreAccessor<TournamentScoreRCR> getScoreAccessorRCR(ScoreRCR mode)
	{
		// A null mode returns null without touching the cache.
		if (mode != null)
		{
			if (!buffer.containsKey(mode))
			{
				switch (mode)
				{

				case FINAL_SCORE:
					buffer.put(mode, new ScoreAccessorRCRFinalScore());
					break;
				case UMA_SCORE:
					buffer.put(mode, new ScoreAccessorRCRUmaScore());
					break;
				case GAME_SCORE:
					buffer.put(mode, new ScoreAccessorRCRGameScore());
					break;
				case WIN:
					buffer.put(mode, new ScoreAccessorRCRWin());
					break;
				case WIN_MALE:
					buffer.put(mode, new ScoreAccessorRCRWinMale());
					break;
				case WIN_FEMALE:
					buffer.put(mode, new ScoreAccessorRCRWinFemale());
					break;
				case SELF_DRAW:
					buffer.put(mode, new ScoreAccessorRCRSelfDraw());
					break;
				case DEAL_IN:
					buffer.put(mode, new ScoreAccessorRCRDealIn());
					break;
				// A mode with no case here adds nothing, so buffer.get returns null and the next
				// call for that mode runs the switch again.
				default:
					break;
				}
			}
			return buffer.get(mode);
		}
		return null;
	}
}
