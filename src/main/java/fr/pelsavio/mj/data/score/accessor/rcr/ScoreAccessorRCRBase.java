/*
 * Binds the generic accessor base to TournamentScoreRCR rows, giving the RCR score accessors in
 * this package one common parent.
 */
package fr.pelsavio.mj.data.score.accessor.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.score.accessor.ScoreAccessorBase;

public abstract class ScoreAccessorRCRBase
extends ScoreAccessorBase<TournamentScoreRCR>
{

}
