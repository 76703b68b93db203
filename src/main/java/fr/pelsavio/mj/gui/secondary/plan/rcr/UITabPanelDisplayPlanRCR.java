/*
 * Binds the generic plan tab panel to RCR scores and forwards data access, configuration and
 * translator unchanged.
 */
package fr.pelsavio.mj.gui.secondary.plan.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.plan.UITabPanelDisplayPlan;

public abstract class UITabPanelDisplayPlanRCR extends UITabPanelDisplayPlan<TournamentScoreRCR> {

	private static final long serialVersionUID = -605875032801745275L;

	public UITabPanelDisplayPlanRCR( TournamentManager<TournamentScoreRCR> dataAccessAdaptor , UIConfig config , UITextTranslator translator ) { 
		super( dataAccessAdaptor , config , translator ); 
	}

	/**
	 * True here, so RCR plan panels report that score sheets can be written through their
	 * writeScoreSheet.
	 */
	protected boolean isWriteScoreSheetSupported(){
		return true;
	}
}
