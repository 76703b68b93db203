/*
 * Builds one row of the score chart: a left margin, a name cell, one cell per round and a right
 * margin, laid out in a proportional grid. Each round's score is rendered as text chosen by the
 * score mode. The constructor does all the work and calls the two private helpers: format for
 * right-aligned integer scores, and fraction for match points shown as a whole part plus a reduced
 * twelfth.
 */
package fr.pelsavio.mj.gui.secondary.score.mcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.score.score.Score;
import fr.pelsavio.mj.gui.secondary.score.UIDisplayPlayerScoreChartRow;
import fr.pelsavio.mj.gui.secondary.score.UIDisplayPlayerScoreColorProfile;
import fr.pelsavio.mj.gui.secondary.score.UIScoreMode;

import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class UIDisplayPlayerScoreChartRowMCR extends UIDisplayPlayerScoreChartRow<TournamentScoreMCR>{

	private static final long serialVersionUID = -8100692791033142612L;

	private static final int SCORE_DIGITS = 4;
	private static final int SCORE_GROUP_WIDTH = 10;
	private static final char SCORE_GROUP_SEPARATOR = ' ';
	public UIDisplayPlayerScoreChartRowMCR(UIScoreMode<ScoreMCR> scoreMode, String playerName, int nbRounds, int nbPlayers, List<? extends Score> scoreList, UIDisplayPlayerScoreColorProfile colorProfile, 
			Font labelFont, boolean darken) {
		
		
		setOpaque(false);
		// There are nbRounds+3 columns. Column 0 and the last column get no component and act as
		// margins, column 1 holds the name, and columns 2 to nbRounds+1 hold round scores; e.g. 5
		// rounds gives weights 2,10,4,4,4,4,4,2.
		ProportionalGridLayout layout = new ProportionalGridLayout(1, nbRounds+3, 0, 0);
		double weightX[] = new double[nbRounds+3];
		weightX[0] = 2d;
		weightX[1] = 10d;
		for(int round = 0; round < nbRounds; round++) {
			weightX[round+2] = 4d;
		}
		weightX[nbRounds+2] = 2d;
		layout.setWeightX(weightX);
		setLayout(layout);
		
		
		ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		constraints.y = 0;
		constraints.x = 1;
		
		JLabel labelPlayerName = new JLabel(playerName, SwingConstants.LEFT);
		labelPlayerName.setFont(labelFont);
		labelPlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelPlayerName.setBackground(colorProfile.getRowInterlaceColor());
		// Opacity follows darken, so the interlace background shows only on alternate rows; every
		// score cell below does the same.
		labelPlayerName.setOpaque(darken);
		add(labelPlayerName, constraints);
		
		// Scores past nbRounds are ignored. A shorter list leaves the trailing rounds to the
		// second loop, which adds blank cells so every row keeps the same column count.
		int nbScores = Math.min(nbRounds, scoreList.size());
		for(int round = 0; round < nbScores; round++) {
			
			Score score = scoreList.get(round);
			JLabel labelScore = null;
			if(score.isUpToDate()) {
				String scoreText = "";
				switch(scoreMode.getScoreMode()) {
				case MATCH_POINT:
					// Match points are shown over 12, e.g. a stored 30 becomes "2 1/2".
					scoreText = fraction(score.getScore(), 12);
					break;
				case TABLE_POINT:
					scoreText = format(score.getScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR, true);
					break;
				case WIN:
				case SELF_DRAW:
				case DEAL_IN:
					scoreText = format(score.getScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR, false);
					break;
				default:
					break;
				}
				labelScore = new JLabel(scoreText, SwingConstants.CENTER);
				labelScore.setFont(labelFont);
				labelScore.setForeground(score.getScore() < 0 ? colorProfile.getUpToDateNegativeScoreColor()
						: colorProfile.getUpToDatePositiveScoreColor());
			} else {
				// A score that is not up to date still gets a cell, left empty, so later rounds
				// stay in their columns.
				labelScore = new JLabel();
				labelScore.setForeground(colorProfile.getUpToDateNegativeScoreColor());
			}
			labelScore.setBackground(colorProfile.getRowInterlaceColor());
			labelScore.setOpaque(darken);
			
			
			// The score for round index r goes to column r+2, past the margin and name columns.
			constraints.x = round + 2;
			add(labelScore, constraints);
		}
		
		for(int round = nbScores; round < nbRounds; round++) {

			JLabel labelScore = new JLabel();
			labelScore.setBackground(colorProfile.getRowInterlaceColor());
			labelScore.setOpaque(darken);
			
			constraints.x = round + 2;
			add(labelScore, constraints);
		}

	}

	/**
	 * Right-aligns the absolute value to width digits: first a leading space (when sign is set and
	 * the number is non-negative) or a minus, then padding, then the digits. E.g. -25 with width 4
	 * gives "-  25", and 7 with sign gives "    7".
	 */
	private String format(int number, int width, int groupWidth, char groupSeparator, boolean sign) {
		StringBuilder builder = new StringBuilder();
		
		if(number >= 0 && sign) {
			builder.append(' ');
		} else if(number < 0) {
			builder.append('-');
		}
		String raw = Integer.toString(Math.abs(number));
		int rawWidth = raw.length();
		int nbGroupSeparator = (width-1) / groupWidth;
		int nbRawGroupSeparator = (rawWidth-1) / groupWidth;
		// Padding goes negative for numbers wider than width, so the loop adds none and the digits
		// are not cut, e.g. 12345 with width 4 and sign gives " 12345".
		int paddingWidth = width - rawWidth + nbGroupSeparator - nbRawGroupSeparator;
		for(int index = 0; index < paddingWidth; index++) {
			builder.append(' ');
		}
		
		for(int index = 0; index < rawWidth; index++) {
			builder.append(raw.charAt(index));
			int numberIndex = rawWidth - 1 - index;
			// A separator follows each digit whose position from the right is a non-zero multiple
			// of groupWidth. With groupWidth 10, an int never has more than 10 digits, so none is
			// written here.
			if(numberIndex != 0 && (numberIndex % groupWidth) == 0) {
				builder.append(groupSeparator);
			}
		}
		
		return builder.toString();
	}
	
	private String fraction(int numerator, int denominator) {
		
		// int part
		int quotient = numerator / denominator;
		int remainder = numerator % denominator;
		
		if(remainder != 0) {
			
			// pgcd
			int bcd = denominator;
			int rest = remainder;
			// Euclid's loop on positive inputs: with denominator 12 and remainder 6 it swaps to
			// bcd 6 and rest 12 % 6 = 0, so bcd is 6 and 6/12 reduces to 1/2.
			while(rest != 0) {
				int swap = rest;
				rest = bcd;
				bcd = swap;
				rest = rest % bcd;
			}
			
			
			// result
			return Integer.toString(quotient)+" "+Integer.toString(remainder/bcd)+"/"+Integer.toString(denominator/bcd);
		}
		
		// Exact multiples print only the whole part, e.g. 24 gives "2".
		return Integer.toString(quotient);
	}
}
