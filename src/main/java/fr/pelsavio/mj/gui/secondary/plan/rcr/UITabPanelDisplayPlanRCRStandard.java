/*
 * Concrete standard RCR plan tab panel: its parent handles construction, and the standard RCR
 * printer writes the score sheets to the given file.
 */
package fr.pelsavio.mj.gui.secondary.plan.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.printing.PaperSizeType;
import fr.pelsavio.mj.printing.ScoreSheetPrinterRCRStandard;

import java.io.File;

public class UITabPanelDisplayPlanRCRStandard extends UITabPanelDisplayPlanRCR {
	private static final long serialVersionUID = -7293707453608955307L;

	public UITabPanelDisplayPlanRCRStandard( TournamentManager<TournamentScoreRCR> dataAccessAdaptor , UIConfig config , UITextTranslator translator ) { 
		super( dataAccessAdaptor , config , translator ); 
	}
	/**
	 * Builds a fresh standard printer on each call and passes it the tournament, both paper sizes,
	 * the target file and the inherited translator; the printer's boolean result is returned as
	 * is.
	 */
	protected boolean writeScoreSheet( Tournament<TournamentScoreRCR> tournament , PaperSizeType paperSize , PaperSizeType formSize , File pdfFile ) {
		return new ScoreSheetPrinterRCRStandard().saveScoreSheet( tournament , paperSize , formSize , pdfFile , translator );
	}

}
