/*
 * Tab panel for extended MCR tournaments: it passes EXTENTED up, so the superclass receives all
 * ten modes, adding win, self-draw and deal-in counts to match and table points.
 */
package fr.pelsavio.mj.gui.secondary.score.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelDisplayPlayerScoreMCRExtended extends UITabPanelDisplayPlayerScoreMCR {

	private static final long serialVersionUID = -5394214508747581762L;

	public UITabPanelDisplayPlayerScoreMCRExtended(TournamentManager<TournamentScoreMCR> dataAccess, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UITournamentType.EXTENTED, config, translator);
	}
}
