/*
 * Concrete MCR table-score panel fixed to the EXTENTED tournament type; the watermark and chart
 * come from UITabPanelDisplayTableScoreMCR.
 */
package fr.pelsavio.mj.gui.primary.score.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelDisplayTableScoreMCRExtended extends UITabPanelDisplayTableScoreMCR {
	private static final long serialVersionUID = -4819456613310240849L;

	public UITabPanelDisplayTableScoreMCRExtended(TournamentManager<TournamentScoreMCR> dataAccessAdaptor,
			UIConfig config, UITextTranslator translator) {
		// The type is hard-wired here, so callers pick this variant by choosing the class rather
		// than by passing a type.
		super(dataAccessAdaptor, UITournamentType.EXTENTED, config, translator);
	}

}
