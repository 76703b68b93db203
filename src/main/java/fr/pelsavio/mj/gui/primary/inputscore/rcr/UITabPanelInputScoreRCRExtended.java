/*
 * Fixes the RCR score input to tournament type EXTENTED. The constructor passes its manager,
 * configuration and translator to the parent unchanged.
 */
package fr.pelsavio.mj.gui.primary.inputscore.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

/**
 * RCR score input for tournaments of type EXTENTED.
 */
public class UITabPanelInputScoreRCRExtended extends UITabPanelInputScoreRCR {

	private static final long serialVersionUID = 1L;

	public UITabPanelInputScoreRCRExtended(TournamentManager<TournamentScoreRCR> tournamentManager, UIConfig config,
			UITextTranslator translator) {
		super(tournamentManager, UITournamentType.EXTENTED, config, translator);
	}
}
