/*
 * Hands out one shared accessor per ScoreMCR mode. Each accessor is created on first request and
 * cached in a static EnumMap, so later calls for the same mode return the same instance. A null
 * mode returns null. A mode without a case below stores nothing, so the lookup returns null for it
 * as well.
 */
package fr.pelsavio.mj.data.score.accessor.mcr;

import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.score.accessor.ScoreAccessor;

import java.util.EnumMap;

public class ScoreAccessorMCRFactory {

    /**
     * The map is keyed by mode and lives for as long as the class is loaded.
     */
    private static final EnumMap<ScoreMCR, ScoreAccessor<TournamentScoreMCR>> buffer = new EnumMap<>(
            ScoreMCR.class);

    public static ScoreAccessor<TournamentScoreMCR> getScoreAccessorMCR(final ScoreMCR mode) {
        if (mode != null) {
            // Only a missing mode is built, so each accessor is made once and then reused.
            if (!buffer.containsKey(mode)) {
                // Populate the buffer
                switch (mode) {
                    case MATCH_POINT:
                        buffer.put(mode, new ScoreAccessorMCRMatchPoint());
                        break;
                    case TABLE_POINT:
                        buffer.put(mode, new ScoreAccessorMCRTablePoint());
                        break;
                    case WIN:
                        buffer.put(mode, new ScoreAccessorMCRWin());
                        break;
                    // Both gender modes use accessors that read the win value but filter players
                    // by gender.
                    case WIN_MALE:
                        buffer.put(mode, new ScoreAccessorMCRWinMale());
                        break;
                    case WIN_FEMALE:
                        buffer.put(mode, new ScoreAccessorMCRWinFemale());
                        break;
                    case SELF_DRAW:
                        buffer.put(mode, new ScoreAccessorMCRSelfDraw());
                        break;
                    case DEAL_IN:
                        buffer.put(mode, new ScoreAccessorMCRDealIn());
                        break;
                    // Any mode not listed lands here and stays uncached.
                    default:
                        // do nothing
                        break;
                }
            }

            return buffer.get(mode);
        }

        return null;
    }

}
