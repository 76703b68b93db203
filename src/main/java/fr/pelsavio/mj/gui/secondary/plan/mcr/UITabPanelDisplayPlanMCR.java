/*
 * Binds the generic plan tab panel to MCR scores and passes the constructor's data access,
 * configuration and translator up to it unchanged.
 */
package fr.pelsavio.mj.gui.secondary.plan.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.plan.UITabPanelDisplayPlan;

public abstract class UITabPanelDisplayPlanMCR extends UITabPanelDisplayPlan<TournamentScoreMCR> {

	private static final long serialVersionUID = -9176817935729224074L;

	public UITabPanelDisplayPlanMCR( TournamentManager<TournamentScoreMCR> dataAccessAdaptor , UIConfig config , UITextTranslator translator ) { 
		super( dataAccessAdaptor , config , translator ); 
	}
	
	/**
	 * Always false here, so MCR plan panels report that score sheets can't be written.
	 */
	protected boolean isWriteScoreSheetSupported(){
		return false;
	}
}
