/*
 * Fixes the score type to TournamentScoreMCR so that the MCR accessors share one base type.
 */
package fr.pelsavio.mj.data.score.accessor.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.score.accessor.ScoreAccessorBase;

public abstract class ScoreAccessorMCRBase
        extends ScoreAccessorBase<TournamentScoreMCR> {

}
