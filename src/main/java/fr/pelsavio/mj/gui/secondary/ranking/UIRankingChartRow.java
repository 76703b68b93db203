/*
 * Base for one row of a ranking chart, a Swing panel that subclasses fill from either an
 * individual or a team ranking score, with the translator they inherit.
 */
package fr.pelsavio.mj.gui.secondary.ranking;

import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import javax.swing.JPanel;

public abstract class UIRankingChartRow< ScoreType extends TournamentScore<ScoreType> > extends JPanel {

	private static final long serialVersionUID = 2592306960449189497L;

	protected final UITextTranslator translator;

	protected UIRankingChartRow( UITextTranslator translator ) {
		this.translator = translator;
	}

	/**
	 * The total is compared with average to pick its colour, and darken shades the row.
	 */
	public abstract void setScoreIndividual( RankingScoreIndividual score , int average , boolean darken );
	/**
	 * Team counterpart of setScoreIndividual, taking the same average and darken arguments.
	 */
	public abstract void setScoreTeam( RankingScoreTeam score , int average , boolean darken );
	
}
