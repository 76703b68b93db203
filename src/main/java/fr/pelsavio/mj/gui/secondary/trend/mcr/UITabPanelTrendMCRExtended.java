/*
 * Sets the MCR trend tab to the extended tournament type, so its ranking modes come from the
 * extended set, and inherits all chart drawing and CSV export.
 */
package fr.pelsavio.mj.gui.secondary.trend.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelTrendMCRExtended extends UITabPanelTrendMCR {
	private static final long serialVersionUID = 4791212979264271550L;

	public UITabPanelTrendMCRExtended(TournamentManager<TournamentScoreMCR> dataAccess, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UITournamentType.EXTENTED, config, translator);
	}
}
