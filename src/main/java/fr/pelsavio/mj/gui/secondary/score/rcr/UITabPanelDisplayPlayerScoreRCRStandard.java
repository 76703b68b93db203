/*
 * Standard variant of the RCR score panel, limited to the six final, game and uma score modes in
 * individual and team form, with all display logic in the parent class.
 */
package fr.pelsavio.mj.gui.secondary.score.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelDisplayPlayerScoreRCRStandard extends UITabPanelDisplayPlayerScoreRCR {

	private static final long serialVersionUID = 2064776947245242787L;

	public UITabPanelDisplayPlayerScoreRCRStandard(TournamentManager<TournamentScoreRCR> dataAccess, UIConfig config,
			UITextTranslator translator) {
		super(dataAccess, UITournamentType.STANDARD, config, translator);
	}
}
