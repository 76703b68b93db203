package fr.pelsavio.mj.gui.secondary.plan.rcr;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.printing.PaperSizeType;
import fr.pelsavio.mj.printing.ScoreSheetPrinterRCRExtented;

import java.io.File;

public class UITabPanelDisplayPlanRCRExtended extends UITabPanelDisplayPlanRCR {

	private static final long serialVersionUID = -4155736156211013125L;

	public UITabPanelDisplayPlanRCRExtended( TournamentManager<TournamentScoreRCR> dataAccessAdaptor , UIConfig config , UITextTranslator translator ) { 
		super( dataAccessAdaptor , config , translator ); 
	}
	/**
	 * Uses the extended RCR printer, whose sheets add the win, self-draw and deal-in rows, with a
	 * new printer on each call. The printer's boolean result is returned unchanged.
	 */
	protected boolean writeScoreSheet( Tournament<TournamentScoreRCR> tournament , PaperSizeType paperSize , PaperSizeType formSize , File pdfFile ) {
		return new ScoreSheetPrinterRCRExtented().saveScoreSheet( tournament , paperSize , formSize , pdfFile , translator );
	}

}
