/*
 * Turns one MCR table's entered table points and penalties into places, total points and match
 * points, checks them, and moves each seat's numbers between a TournamentScoreMCR and an int row.
 * The overrides are hooks of UITabPanelInputScore. getValues builds a row in the order of the
 * column constants, calculate rewrites that row's derived columns in place and returns the ranks,
 * check vets the rows, and setValues stores a row back. MCR has no starting score, so initialScore
 * is never read here.
 */
package fr.pelsavio.mj.gui.primary.inputscore.mcr;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.scoretype.ScoreTypeIconLoader;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.inputscore.UITabPanelInputScore;

import java.awt.Image;
import java.util.Arrays;

/**
 * MCR score input. Table points and penalties are entered (a penalty as a negative number); the
 * table's ranking comes from the table points, the total point is table point plus penalty, and
 * the match points, kept in twelfths, are 48, 24, 12 and 0 by place, tied seats sharing the
 * average of the places they hold. The four table points must sum to 0.
 */
public abstract class UITabPanelInputScoreMCR extends UITabPanelInputScore<TournamentScoreMCR> {

	private static final long serialVersionUID = 1L;

	/**
	 * Match points by place, in twelfths: 48, 24, 12 and 0 are 4, 2, 1 and 0 points. An average
	 * over tied places stays whole, e.g. places 1 and 2 tied give (48 + 24) / 2 = 36 each.
	 */
	private static final int[] MATCH_POINTS = { 48, 24, 12, 0 };

	// Value columns
	private static final int TABLE_POINT = 0;
	private static final int PENALTY = 1;
	private static final int TOTAL_POINT = 2;
	private static final int MATCH_POINT = 3;
	/**
	 * WIN starts the three extended columns: WIN + 1 is self draw and WIN + 2 is deal in, in the
	 * order getValues and setValues use.
	 */
	private static final int WIN = 4;

	public UITabPanelInputScoreMCR(TournamentManager<TournamentScoreMCR> tournamentManager, UITournamentType tournamentType,
			UIConfig config, UITextTranslator translator) {
		super(tournamentManager, tournamentType, config, translator);
	}

	@Override
	protected Image getWatermark() {
		return ScoreTypeIconLoader.getIconImageMCR();
	}

	@Override
	protected UIText[] getTitles() {
		final UIText[] titles = { UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_RANKING, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_PLAYER,
				UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_SUBSTITUTED, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_TABLE_POINT,
				UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_PENALTY, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_TOTAL_POINT,
				UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_MATCH_POINT, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_WIN,
				UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_SELF_DRAW, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_TITLE_DEAL_IN };
		// The first three titles head the ranking, player and substitution columns, and the rest
		// follow the value constants. Cutting the array to 3 + getNbColumns() drops the trailing
		// win, self-draw and deal-in titles when the count is smaller.
		return Arrays.copyOf(titles, 3 + getNbColumns());
	}

	@Override
	protected boolean[] getEnteredColumns() {
		// True marks a value the user types: table point, penalty and, when extended, the win
		// counts. Total and match points are false because calculate fills them.
		return isExtended() ? new boolean[] { true, true, false, false, true, true, true } : new boolean[] { true, true, false, false };
	}

	@Override
	protected UIText[] getSubstitutionItems() {
		return new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_MCR_SUBSTITUTION_NORMAL, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_SUBSTITUTION_SUBSTITUTED };
	}

	@Override
	protected boolean hasInitialScore() {
		return false;
	}

	@Override
	protected int getDefaultInitialScore() {
		return 0;
	}

	@Override
	protected int getSubstituted(TournamentScoreMCR score) {
		return score.getSubstituted();
	}

	@Override
	protected int getRanking(TournamentScoreMCR score) {
		return score.getRanking();
	}

	@Override
	protected int[] getValues(TournamentScoreMCR score, int initialScore) {
		final int[] values = { score.getTablePoint(), score.getPenalty(), score.getTotalPoint(), score.getMatchPoint(),
				score.getWin(), score.getSelfDraw(), score.getDealIn() };
		return Arrays.copyOf(values, getNbColumns());
	}

	@Override
	protected String format(int column, int value) {
		// Match points are held in twelfths, so 36 goes through fraction over 12 rather than
		// printing as an integer.
		return column == MATCH_POINT ? fraction(value, 12) : super.format(column, value);
	}

	@Override
	protected void setValues(TournamentScoreMCR score, int substituted, int ranking, int[] values) {
		score.setSubstituted(substituted);
		score.setRanking(ranking);
		score.setTablePoint(values[TABLE_POINT]);
		score.setPenalty(values[PENALTY]);
		score.setTotalPoint(values[TOTAL_POINT]);
		score.setMatchPoint(values[MATCH_POINT]);
		// The win counts are written only in extended mode, where the row runs past MATCH_POINT.
		if (isExtended()) {
			score.setWin(values[WIN]);
			score.setSelfDraw(values[WIN + 1]);
			score.setDealIn(values[WIN + 2]);
		}
	}

	@Override
	protected int[] calculate(int[][] values, int initialScore) {
		// Places come from table points alone, so a penalty changes the total point but never the
		// place or the match points.
		final int[] ranks = rank(Arrays.stream(values).mapToInt(seat -> seat[TABLE_POINT]).toArray());
		final int[] matchPoints = share(ranks, MATCH_POINTS);
		// Each row is filled in place. For example, table point 20 with penalty -5 gives total
		// point 15.
		for (int seat = 0; seat < values.length; seat++) {
			values[seat][TOTAL_POINT] = values[seat][TABLE_POINT] + values[seat][PENALTY];
			values[seat][MATCH_POINT] = matchPoints[seat];
		}
		return ranks;
	}

	@Override
	protected UIText[] check(int[][] values, int initialScore) {
		// The sum rule returns first, so win checks are reached only for balanced tables. For
		// example, {10, 5, -5, -5} sums to 5 and is rejected here.
		if (Arrays.stream(values).mapToInt(seat -> seat[TABLE_POINT]).sum() != 0) {
			return new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_TABLE_SCORE_SUM_TITLE,
					UIText.GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_TABLE_SCORE_SUM_MESSAGE };
		}
		return checkWins(values,
				new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_SELF_DRAW_TITLE, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_SELF_DRAW_MESSAGE },
				new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_WINS_TITLE, UIText.GUI_PRIMARY_INPUT_SCORE_MCR_CHECK_SCORE_WINS_MESSAGE });
	}
}
