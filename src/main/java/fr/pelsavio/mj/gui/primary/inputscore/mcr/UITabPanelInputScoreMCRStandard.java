/*
 * Fixes the MCR score input to tournament type STANDARD. The constructor passes its manager,
 * configuration and translator to the parent unchanged.
 */
package fr.pelsavio.mj.gui.primary.inputscore.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

/**
 * MCR score input for tournaments of type STANDARD.
 */
public class UITabPanelInputScoreMCRStandard extends UITabPanelInputScoreMCR {

	private static final long serialVersionUID = 1L;

	public UITabPanelInputScoreMCRStandard(TournamentManager<TournamentScoreMCR> tournamentManager, UIConfig config,
			UITextTranslator translator) {
		super(tournamentManager, UITournamentType.STANDARD, config, translator);
	}
}
