/*
 * Sets up the extended MCR ranking tab by passing UITournamentType.EXTENTED, so the parent offers
 * that type's ranking modes.
 */
package fr.pelsavio.mj.gui.secondary.ranking.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelRankingMCRExtended extends UITabPanelRankingMCR {

	private static final long serialVersionUID = 1506755042642758678L;

	public UITabPanelRankingMCRExtended(TournamentManager<TournamentScoreMCR> dataAccess, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UITournamentType.EXTENTED, config, translator);
	}

}
