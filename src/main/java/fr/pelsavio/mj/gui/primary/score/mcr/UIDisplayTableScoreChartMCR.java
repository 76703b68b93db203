/*
 * Gives the chart the MCR column titles, the empty-seat text and the values of one recorded seat.
 * The values array holds one entry fewer than the titles: the player column takes no value, and
 * the chart reads value column - 1 past it. Both arrays must therefore keep the same order for
 * every header to sit over its value.
 */
package fr.pelsavio.mj.gui.primary.score.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.score.UIDisplayTableScoreChart;

import java.util.function.BiFunction;

/**
 * An MCR table: table point, penalty, total point and match point (kept in twelfths).
 */
public class UIDisplayTableScoreChartMCR extends UIDisplayTableScoreChart<TournamentScoreMCR> {

	private static final long serialVersionUID = 1L;

	public UIDisplayTableScoreChartMCR(UITournamentType tournamentType, UITextTranslator translator) {
		super(tournamentType, translator);
	}

	@Override
	protected UIText[] getTitles() {
		return new UIText[] { UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_RANKING, UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_PLAYER_NAME,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_TABLE_POINT, UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_PENALTY,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_TOTAL_POINT, UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_MATCH_POINT,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_WIN, UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_SELF_DRAW,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_DEAL_IN };
	}

	@Override
	protected UIText getPlayerEmpty() {
		return UIText.GUI_PRIMARY_DISPLAY_SCORE_MCR_TITLE_PLAYER_EMPTY;
	}

	@Override
	protected String[] getValues(TournamentScoreMCR score, BiFunction<Integer, Integer, String> fraction) {
		// Match point is handed over in twelfths as fraction(matchPoint, 12), so a stored 30 is
		// written by the supplied function as 30 over 12. Win, self-draw and deal-in stay last so
		// a chart that is not extended can drop them.
		return new String[] { Integer.toString(score.getRanking()), Integer.toString(score.getTablePoint()),
				Integer.toString(score.getPenalty()), Integer.toString(score.getTotalPoint()), fraction.apply(score.getMatchPoint(), 12),
				Integer.toString(score.getWin()), Integer.toString(score.getSelfDraw()), Integer.toString(score.getDealIn()) };
	}
}
