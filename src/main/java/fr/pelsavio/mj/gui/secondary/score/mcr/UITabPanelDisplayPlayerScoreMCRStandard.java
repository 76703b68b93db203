/*
 * Tab panel for standard MCR tournaments: it passes STANDARD up, so the superclass receives only
 * match point and table point modes, each in individual and team form.
 */
package fr.pelsavio.mj.gui.secondary.score.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

public class UITabPanelDisplayPlayerScoreMCRStandard extends UITabPanelDisplayPlayerScoreMCR {

	private static final long serialVersionUID = -3524704128027977246L;

	public UITabPanelDisplayPlayerScoreMCRStandard(TournamentManager<TournamentScoreMCR> dataAccess, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UITournamentType.STANDARD, config, translator);
	}
}
