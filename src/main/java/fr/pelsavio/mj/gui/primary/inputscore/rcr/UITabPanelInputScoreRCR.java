/*
 * Turns one RCR table's entered game scores and penalties, together with the table's initial
 * score, into places, borrows, uma and final scores, checks them, and moves each seat's numbers
 * between a TournamentScoreRCR and an int row. getValues builds a row in the order of the column
 * constants. calculate rewrites every row's derived columns in place and returns the ranks. check
 * vets the rows, and setValues stores a row back without its borrow.
 */
package fr.pelsavio.mj.gui.primary.inputscore.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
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
 * RCR score input. Game scores and penalties are entered, with the initial score of the table;
 * the ranking comes from the game scores, the borrow is the game score less the initial score,
 * the uma is +15000, +5000, -5000 and -15000 by place, tied seats sharing the sum of their
 * places' uma, and the final score is borrow plus uma plus penalty. The four game scores must sum
 * to four times the initial score.
 */
public abstract class UITabPanelInputScoreRCR extends UITabPanelInputScore<TournamentScoreRCR> {

	private static final long serialVersionUID = 1L;

	/**
	 * The table's default initial score, offered by getDefaultInitialScore. At this value the four
	 * game scores must total 120000.
	 */
	private static final int INITIAL_SCORE = 30000;
	/**
	 * The uma values sum to 0. Once check passes, the borrows also sum to 0, so without ties or
	 * penalties the final scores sum to 0.
	 */
	private static final int[] UMA = { 15000, 5000, -5000, -15000 };

	// Value columns
	private static final int GAME_SCORE = 0;
	private static final int BORROW = 1;
	private static final int UMA_SCORE = 2;
	private static final int PENALTY = 3;
	private static final int FINAL_SCORE = 4;
	/**
	 * WIN starts the three extended columns: WIN + 1 is self draw and WIN + 2 is deal in.
	 */
	private static final int WIN = 5;

	public UITabPanelInputScoreRCR(TournamentManager<TournamentScoreRCR> tournamentManager, UITournamentType tournamentType,
			UIConfig config, UITextTranslator translator) {
		super(tournamentManager, tournamentType, config, translator);
	}

	@Override
	protected Image getWatermark() {
		return ScoreTypeIconLoader.getIconImageRCR();
	}

	@Override
	protected UIText[] getTitles() {
		final UIText[] titles = { UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_RANKING, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_PLAYER,
				UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_SUBSTITUTED, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_GAME_SCORE,
				UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_BORROW, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_UMA,
				UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_PENALTY, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_FINAL_SCORE,
				UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_WIN, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_SELF_DRAW,
				UIText.GUI_PRIMARY_INPUT_SCORE_RCR_TITLE_DEAL_IN };
		return Arrays.copyOf(titles, 3 + getNbColumns());
	}

	@Override
	protected boolean[] getEnteredColumns() {
		// Game score, penalty and, when extended, the win counts are typed in. Borrow, uma and
		// final score are false because calculate fills them.
		return isExtended() ? new boolean[] { true, false, false, true, false, true, true, true }
				: new boolean[] { true, false, false, true, false };
	}

	@Override
	protected UIText[] getSubstitutionItems() {
		// RCR offers three substitution states where MCR offers two.
		return new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_RCR_SUBSTITUTION_NORMAL, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_SUBSTITUTION_PARTIAL,
				UIText.GUI_PRIMARY_INPUT_SCORE_RCR_SUBSTITUTION_COMPLETE };
	}

	@Override
	protected boolean hasInitialScore() {
		return true;
	}

	@Override
	protected int getDefaultInitialScore() {
		return INITIAL_SCORE;
	}

	@Override
	protected int getSubstituted(TournamentScoreRCR score) {
		return score.getSubstituted();
	}

	@Override
	protected int getRanking(TournamentScoreRCR score) {
		return score.getRanking();
	}

	@Override
	protected int[] getValues(TournamentScoreRCR score, int initialScore) {
		// Borrow is not kept on the score, so it is rebuilt as game score minus initial score. A
		// score not yet recorded shows 0 instead.
		final int[] values = { score.getGameScore(), score.isScoreRecorded() ? score.getGameScore() - initialScore : 0, score.getUmaScore(),
				score.getPenalty(), score.getFinalScore(), score.getWin(), score.getSelfDraw(), score.getDealIn() };
		return Arrays.copyOf(values, getNbColumns());
	}

	@Override
	protected void setValues(TournamentScoreRCR score, int substituted, int ranking, int[] values) {
		score.setSubstituted(substituted);
		score.setRanking(ranking);
		// Borrow is skipped here because getValues derives it again from the game score.
		score.setGameScore(values[GAME_SCORE]);
		score.setUmaScore(values[UMA_SCORE]);
		score.setPenalty(values[PENALTY]);
		score.setFinalScore(values[FINAL_SCORE]);
		if (isExtended()) {
			score.setWin(values[WIN]);
			score.setSelfDraw(values[WIN + 1]);
			score.setDealIn(values[WIN + 2]);
		}
	}

	@Override
	protected int[] calculate(int[][] values, int initialScore) {
		// Places come from game scores alone, so a penalty changes the final score but not the
		// place or the uma.
		final int[] ranks = rank(Arrays.stream(values).mapToInt(seat -> seat[GAME_SCORE]).toArray());
		final int[] uma = share(ranks, UMA);
		for (int seat = 0; seat < values.length; seat++) {
			values[seat][BORROW] = values[seat][GAME_SCORE] - initialScore;
			values[seat][UMA_SCORE] = uma[seat];
			// Worked example with initial score 30000: a first place with game score 42000 and
			// penalty -2000 gets borrow 12000, uma 15000 and final score 12000 + 15000 - 2000 =
			// 25000.
			values[seat][FINAL_SCORE] = values[seat][BORROW] + uma[seat] + values[seat][PENALTY];
		}
		return ranks;
	}

	@Override
	protected UIText[] check(int[][] values, int initialScore) {
		// The game scores must add up to four initial scores, 120000 by default, so a total of
		// 119000 is rejected before checkWins runs.
		if (Arrays.stream(values).mapToInt(seat -> seat[GAME_SCORE]).sum() != 4 * initialScore) {
			return new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_GAME_SCORE_SUM_TITLE,
					UIText.GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_GAME_SCORE_SUM_MESSAGE };
		}
		return checkWins(values,
				new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_SELF_DRAW_TITLE, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_SELF_DRAW_MESSAGE },
				new UIText[] { UIText.GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_WINS_TITLE, UIText.GUI_PRIMARY_INPUT_SCORE_RCR_CHECK_SCORE_WINS_MESSAGE });
	}
}
