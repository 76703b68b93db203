/*
 * Ranking tab for standard RCR tournaments: it only passes UITournamentType.STANDARD to the shared
 * RCR panel, which picks its ranking modes from that type, while display, update and export come
 * from the parent.
 */
package fr.pelsavio.mj.gui.secondary.ranking.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelRankingRCRStandard extends UITabPanelRankingRCR {
	private static final long serialVersionUID = 7652158204860786454L;

	public UITabPanelRankingRCRStandard(TournamentManager<TournamentScoreRCR> dataAccess, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UITournamentType.STANDARD, config, translator);
	}

}
