/*
 * Sets the MCR trend tab to the standard tournament type, so its ranking modes come from the
 * standard set, and inherits all chart drawing and CSV export.
 */
package fr.pelsavio.mj.gui.secondary.trend.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelTrendMCRStandard extends UITabPanelTrendMCR {
	private static final long serialVersionUID = 3548249458661992354L;

	public UITabPanelTrendMCRStandard(TournamentManager<TournamentScoreMCR> dataAccess, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UITournamentType.STANDARD, config, translator);
	}
}
