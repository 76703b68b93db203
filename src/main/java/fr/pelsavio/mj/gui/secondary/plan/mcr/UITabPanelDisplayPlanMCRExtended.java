/*
 * Concrete extended MCR plan tab panel that is built exactly like its parent and supplies a
 * score-sheet writer that writes nothing.
 */
package fr.pelsavio.mj.gui.secondary.plan.mcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.printing.PaperSizeType;

import java.io.File;

public class UITabPanelDisplayPlanMCRExtended extends UITabPanelDisplayPlanMCR {

	private static final long serialVersionUID = 7002381677774851630L;

	public UITabPanelDisplayPlanMCRExtended( TournamentManager<TournamentScoreMCR> dataAccessAdaptor , UIConfig config , UITextTranslator translator ) { 
		super( dataAccessAdaptor , config , translator ); 
	}
	
	/**
	 * Ignores all four arguments, creates no file and returns false, which agrees with the
	 * parent's answer that score sheets are not supported.
	 */
	protected boolean writeScoreSheet( Tournament<TournamentScoreMCR> tournament , PaperSizeType paperSize , PaperSizeType formSize , File pdfFile ) {
		return false;
	}

}
