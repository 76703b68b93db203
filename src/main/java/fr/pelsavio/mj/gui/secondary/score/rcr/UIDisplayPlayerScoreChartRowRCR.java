/*
 * Builds one chart row for a player or team: a name label followed by one cell per tournament
 * round, laid out in a proportional grid of nbRounds + 3 columns whose first and last columns
 * receive no component. The constructor places the name label, then a formatted score label for
 * each round that has an entry in the score list, then blank labels for the remaining rounds. The
 * private format method pads each number to a fixed width with digit groups, so that the values in
 * a column line up from row to row.
 */
package fr.pelsavio.mj.gui.secondary.score.rcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.score.score.Score;
import fr.pelsavio.mj.gui.secondary.score.UIDisplayPlayerScoreChartRow;
import fr.pelsavio.mj.gui.secondary.score.UIDisplayPlayerScoreColorProfile;
import fr.pelsavio.mj.gui.secondary.score.UIScoreMode;

import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;

public class UIDisplayPlayerScoreChartRowRCR extends UIDisplayPlayerScoreChartRow<TournamentScoreRCR> {

	private static final long serialVersionUID = 2063992369749809056L;

	private static final int SCORE_DIGITS = 6;
	private static final int SCORE_GROUP_WIDTH = 3;
	private static final char SCORE_GROUP_SEPARATOR = ' ';
	private static final int RANKING_DIGITS = 2;
	private static final int RANKING_GROUP_WIDTH = 2;
	private static final char RANKING_GROUP_SEPARATOR = ' ';

	public UIDisplayPlayerScoreChartRowRCR(UIScoreMode<ScoreRCR> scoreMode, String playerName, int nbRounds,
			int nbPlayers, List<? extends Score> scoreList, UIDisplayPlayerScoreColorProfile colorProfile,
			Font labelFont, boolean darken) {
		this.setOpaque(false);

		// Column weights set the share of the width each column gets: with nbRounds = 4 there are
		// 7 columns weighted 2, 10, 4, 4, 4, 4, 2. Columns 0 and nbRounds + 2 never get a
		// component and act as side margins.
		ProportionalGridLayout layout = new ProportionalGridLayout(1, nbRounds + 3, 0, 0);
		double[] weightX = new double[nbRounds + 3];
		weightX[0] = 2;
		weightX[1] = 10;
		for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
			weightX[roundIndex + 2] = 4;
		}
		weightX[nbRounds + 2] = 2;
		layout.setWeightX(weightX);

		this.setLayout(layout);

		ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

		constraints.y = 0;
		constraints.x = 1;

		JLabel labelPlayerName = new JLabel(playerName, JLabel.LEFT);
		labelPlayerName.setFont(labelFont);
		labelPlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelPlayerName.setBackground(colorProfile.getRowInterlaceColor());
		labelPlayerName.setOpaque(darken);
		this.add(labelPlayerName, constraints);

		// Only the first nbRounds entries are drawn, and extra list entries are ignored; when the
		// list is shorter, the loop below fills the missing rounds with blank cells.
		int nbScores = Math.min(nbRounds, scoreList.size());
		for (int roundIndex = 0; roundIndex < nbScores; roundIndex++) {
			Score score = scoreList.get(roundIndex);
			JLabel labelScore = null;
			// A null entry still takes up its round's column as an empty label, so later rounds
			// stay in their own columns.
			if (score != null) {
				String scoreText = null;
				switch (scoreMode.getScoreMode()) {
				case FINAL_SCORE:
				case GAME_SCORE:
				case UMA_SCORE:
					// Point scores use six digits in groups of three with a leading sign slot,
					// while the counting modes below use two digits and no sign slot.
					scoreText = this.format(score.getScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR,
							true);
					break;
				case DEAL_IN:
				case SELF_DRAW:
				case WIN:
					scoreText = this.format(score.getScore(), RANKING_DIGITS, RANKING_GROUP_WIDTH,
							RANKING_GROUP_SEPARATOR, false);
					break;
				default:
					break;
				}
				labelScore = new JLabel(scoreText, JLabel.CENTER);
				labelScore.setFont(labelFont);
				// Zero counts as positive, so only strictly negative scores get the negative
				// colour.
				labelScore.setForeground(score.getScore() < 0 ? colorProfile.getUpToDateNegativeScoreColor()
						: colorProfile.getUpToDatePositiveScoreColor());
			} else {
				labelScore = new JLabel();
				labelScore.setForeground(colorProfile.getUpToDateNegativeScoreColor());
			}
			labelScore.setBackground(colorProfile.getRowInterlaceColor());
			labelScore.setOpaque(darken);
			constraints.x = roundIndex + 2;
			this.add(labelScore, constraints);
		}

		// Blank labels fill rounds with no score so that every row holds the same number of cells
		// and the background interlacing runs across the whole row.
		for (int roundIndex = nbScores; roundIndex < nbRounds; roundIndex++) {
			JLabel labelScore = new JLabel();
			labelScore.setBackground(colorProfile.getRowInterlaceColor());
			labelScore.setOpaque(darken);
			constraints.x = roundIndex + 2;
			this.add(labelScore, constraints);
		}
	}

	/**
	 * Right-aligns the absolute value within width digit positions, plus separators, after an
	 * optional sign character. For example, -12345 with width 6, groups of 3 and sign gives "- 12
	 * 345", and 1500 gives "   1 500": both are 8 characters long. A number longer than width gets
	 * no padding and overflows the column.
	 */
	private String format(int number, int width, int groupWidth, char groupSeparator, boolean sign) {
		StringBuilder builder = new StringBuilder();
		if (number >= 0 && sign) {
			builder.append(' ');
		} else if (number < 0) {
			builder.append('-');
		}
		String raw = Integer.toString(Math.abs(number));
		int rawWidth = raw.length();

		// Padding must cover the missing digits and also the separators the full width would have
		// but this number lacks: for 7 with width 6, that is 6 - 1 + 1 - 0 = 6 spaces.
		int nbGroupSeparator = (width - 1) / groupWidth;
		int nbRawGroupSeparator = (rawWidth - 1) / groupWidth;
		int paddingWidth = width - rawWidth + nbGroupSeparator - nbRawGroupSeparator;

		for (int index = 0; index < paddingWidth; index++) {
			builder.append(' ');
		}

		for (int index = 0; index < rawWidth; index++) {
			builder.append(raw.charAt(index));
			int numberIndex = rawWidth - 1 - index;
			// numberIndex counts the digits still to come after this one, so a separator follows a
			// digit whenever that count is a nonzero multiple of groupWidth, never after the last
			// digit.
			if (numberIndex != 0 && numberIndex % groupWidth == 0) {
				builder.append(groupSeparator);
			}
		}

		return builder.toString();
	}
}
