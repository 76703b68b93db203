/*
 * Sets up the standard MCR ranking tab by passing UITournamentType.STANDARD, so the parent offers
 * that type's ranking modes.
 */
package fr.pelsavio.mj.gui.secondary.ranking.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelRankingMCRStandard extends UITabPanelRankingMCR {

	private static final long serialVersionUID = 5766416170393640243L;

	public UITabPanelRankingMCRStandard(TournamentManager<TournamentScoreMCR> dataAccess, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UITournamentType.STANDARD, config, translator);
	}
	
	
}
