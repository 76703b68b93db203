/*
 * Abstract RCR variant of the table-score display panel: it fixes the RCR watermark and builds an
 * RCR score chart. The tournament type is left open. Concrete subclasses pass STANDARD or EXTENTED
 * through the constructor, and the chart receives that type when the superclass asks for a
 * display.
 */
package fr.pelsavio.mj.gui.primary.score.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.score.UIDisplayTableScoreChart;
import fr.pelsavio.mj.gui.primary.score.UITabPanelDisplayTableScore;

import java.awt.Image;

public abstract class UITabPanelDisplayTableScoreRCR extends UITabPanelDisplayTableScore<TournamentScoreRCR> {
	private static final long serialVersionUID = 2856592630102783951L;

	/**
	 * Set once in the constructor and read only by createDisplay.
	 */
	private final UITournamentType tournamentType;

	public UITabPanelDisplayTableScoreRCR(TournamentManager<TournamentScoreRCR> dataAccessAdaptor,
			UITournamentType tournamentType, UIConfig config, UITextTranslator translator) {
		super(dataAccessAdaptor, config, translator);
		this.tournamentType = tournamentType;
	}

	@Override
	protected Image getWatermark() {
		return ScoreTypeIconLoader.getIconImageRCR();
	}
	
	@Override
	protected UIDisplayTableScoreChart<TournamentScoreRCR> createDisplay() {
		// Combines the stored type with the translator inherited from the superclass.
		return new UIDisplayTableScoreChartRCR(tournamentType, translator);
	}
}
