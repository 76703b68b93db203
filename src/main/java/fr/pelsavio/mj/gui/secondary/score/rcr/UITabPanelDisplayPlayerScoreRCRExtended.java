/*
 * Extended variant of the RCR score panel, which offers all twelve ranking modes, including win,
 * self-draw and deal-in counts, through the shared parent constructor.
 */
package fr.pelsavio.mj.gui.secondary.score.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelDisplayPlayerScoreRCRExtended extends UITabPanelDisplayPlayerScoreRCR {

	private static final long serialVersionUID = 6875333979835122491L;

	public UITabPanelDisplayPlayerScoreRCRExtended(TournamentManager<TournamentScoreRCR> dataAccess, UIConfig config,
			UITextTranslator translator) {
		super(dataAccess, UITournamentType.EXTENTED, config, translator);
	}
}
