/*
 * Base for the title row of a ranking chart, a Swing panel keeping the translator its subclasses
 * can reach.
 */
package fr.pelsavio.mj.gui.secondary.ranking;

import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import javax.swing.JPanel;

public abstract class UIRankingChartTitle< ScoreType extends TournamentScore<ScoreType> > extends JPanel {

	private static final long serialVersionUID = 3209668706805938412L;

	protected final UITextTranslator translator;

	protected UIRankingChartTitle( UITextTranslator translator ) {
		this.translator = translator;
	}
}
