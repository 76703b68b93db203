/*
 * Concrete RCR table-score panel fixed to the EXTENTED tournament type; the watermark and chart
 * come from UITabPanelDisplayTableScoreRCR.
 */
package fr.pelsavio.mj.gui.primary.score.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelDisplayTableScoreRCRExtended extends UITabPanelDisplayTableScoreRCR {
	private static final long serialVersionUID = 327403018965204174L;

	public UITabPanelDisplayTableScoreRCRExtended(TournamentManager<TournamentScoreRCR> dataAccessAdaptor,
			UIConfig config, UITextTranslator translator) {
		// The type is hard-wired here, so callers pick this variant by choosing the class rather
		// than by passing a type.
		super(dataAccessAdaptor, UITournamentType.EXTENTED, config, translator);
	}

}
