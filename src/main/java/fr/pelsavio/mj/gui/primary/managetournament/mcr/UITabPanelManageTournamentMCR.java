/*
 * Adapts the shared tournament-management tab to MCR scores by giving it three hooks. It supplies
 * the MCR icon as the watermark image. It supplies a ranking calculator keyed on the MCR
 * match-point field. It supplies a constructor for TournamentScoreMCR records.
 */
package fr.pelsavio.mj.gui.primary.managetournament.mcr;

import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.calculator.RankingCalculator;
import fr.pelsavio.mj.data.ranking.calculator.mcr.RankingCalculatorMCRFactory;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.managetournament.UITabPanelManageTournament;

import java.awt.Image;

public class UITabPanelManageTournamentMCR extends UITabPanelManageTournament<TournamentScoreMCR>
{
	private static final long serialVersionUID = -5513278339373839450L;

	/**
	 * Passes the data-access manager, configuration and translator straight up to the shared tab
	 * without other setup.
	 */
	public UITabPanelManageTournamentMCR(TournamentManager<TournamentScoreMCR> dataAccessAdaptor, UIConfig config, UITextTranslator translator)
	{
		super(dataAccessAdaptor, config, translator);
	}

	@Override
	protected Image getWatermark()
	{
		// Returns the MCR icon from ScoreTypeIconLoader.
		return ScoreTypeIconLoader.getIconImageMCR();
	}
	
	// ------------------------------------------------------------------------
	// Méthodes en charge de factoriser la création des données de score
	// ------------------------------------------------------------------------
	
	@Override
	protected RankingCalculator<TournamentScoreMCR> getCalculator()
	{
		// The factory is asked for a calculator keyed on ScoreMCR.MATCH_POINT.
		return RankingCalculatorMCRFactory.getRankingCalculatorMCR(ScoreMCR.MATCH_POINT);
	}

	@Override
	protected TournamentScoreMCR createScore(Tournament<TournamentScoreMCR> tournament, int numRound, int numTable, int numSeat, TournamentPlayer player)
	{
		// Creates the score for the given player at this round, table and seat of the tournament.
		return new TournamentScoreMCR(tournament, numRound, numTable, numSeat, player);
	}	

}
