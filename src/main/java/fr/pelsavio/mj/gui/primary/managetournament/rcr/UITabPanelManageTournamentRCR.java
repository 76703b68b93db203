/*
 * Adapts the shared tournament-management tab to RCR scores by giving it three hooks. It supplies
 * the RCR icon as the watermark image. It supplies a ranking calculator keyed on the RCR
 * final-score field. It supplies a constructor for TournamentScoreRCR records.
 */
package fr.pelsavio.mj.gui.primary.managetournament.rcr;

import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.calculator.RankingCalculator;
import fr.pelsavio.mj.data.ranking.calculator.rcr.RankingCalculatorRCRFactory;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.managetournament.UITabPanelManageTournament;

import java.awt.Image;

public class UITabPanelManageTournamentRCR extends UITabPanelManageTournament<TournamentScoreRCR>
{
	private static final long serialVersionUID = 4706052623769559688L;

	/**
	 * Passes the data-access manager, configuration and translator straight up to the shared tab
	 * without other setup.
	 */
	public UITabPanelManageTournamentRCR(TournamentManager<TournamentScoreRCR> dataAccessAdaptor, UIConfig config, UITextTranslator translator)
	{
		super(dataAccessAdaptor, config, translator);
	}

	@Override
	protected Image getWatermark()
	{
		// Returns the RCR icon from ScoreTypeIconLoader.
		return ScoreTypeIconLoader.getIconImageRCR();
	}
	
	// ------------------------------------------------------------------------
	// Méthodes en charge de factoriser la création des données de score
	// ------------------------------------------------------------------------
	
	@Override
	protected RankingCalculator<TournamentScoreRCR> getCalculator()
	{
		// The factory is asked for a calculator keyed on ScoreRCR.FINAL_SCORE.
		return RankingCalculatorRCRFactory.getRankingCalculatorRCR(ScoreRCR.FINAL_SCORE);
	}

	@Override
	protected TournamentScoreRCR createScore(Tournament<TournamentScoreRCR> tournament, int numRound, int numTable, int numSeat, TournamentPlayer player)
	{
		// Creates the score for the given player at this round, table and seat of the tournament.
		return new TournamentScoreRCR(tournament, numRound, numTable, numSeat, player);
	}	
	
}
