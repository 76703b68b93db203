/*
 * Gives the chart the RCR column titles, the empty-seat text and the values of one recorded seat.
 * As the chart reads value column - 1 past the player column, the values must follow the titles'
 * order with the player column left out, keeping the three extended counts last so they can be
 * dropped.
 */
package fr.pelsavio.mj.gui.primary.score.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.score.UIDisplayTableScoreChart;

import java.util.function.BiFunction;

/**
 * An RCR table: game score, uma, penalty and final score.
 */
public class UIDisplayTableScoreChartRCR extends UIDisplayTableScoreChart<TournamentScoreRCR> {

	private static final long serialVersionUID = 1L;

	public UIDisplayTableScoreChartRCR(UITournamentType tournamentType, UITextTranslator translator) {
		super(tournamentType, translator);
	}

	@Override
	protected UIText[] getTitles() {
		return new UIText[] { UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_RANKING, UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_PLAYER_NAME,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_SCORE, UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_UMA,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_PENALTY, UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_FINAL_SCORE,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_WIN, UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_SELF_DRAW,
				UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_DEAL_IN };
	}

	@Override
	protected UIText getPlayerEmpty() {
		return UIText.GUI_PRIMARY_DISPLAY_SCORE_RCR_TITLE_PLAYER_EMPTY;
	}

	@Override
	protected String[] getValues(TournamentScoreRCR score, BiFunction<Integer, Integer, String> fraction) {
		// Order: ranking, game score, uma, penalty, final score, then win, self-draw and deal-in,
		// matching getTitles from its third title on, each written as a plain integer.
		return new String[] { Integer.toString(score.getRanking()), Integer.toString(score.getGameScore()),
				Integer.toString(score.getUmaScore()), Integer.toString(score.getPenalty()), Integer.toString(score.getFinalScore()),
				Integer.toString(score.getWin()), Integer.toString(score.getSelfDraw()), Integer.toString(score.getDealIn()) };
	}
}
