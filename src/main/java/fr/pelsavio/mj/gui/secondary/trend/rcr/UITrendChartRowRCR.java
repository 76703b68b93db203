package fr.pelsavio.mj.gui.secondary.trend.rcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.score.RankingScore;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;
import fr.pelsavio.mj.gui.secondary.trend.UITrendChartRow;
import fr.pelsavio.mj.gui.secondary.trend.UITrendColorProfile;

import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Represents method(s) for displaying a row of player score trend for RCR.
 * 
 * @see UITrendChartRow
 */
public class UITrendChartRowRCR extends UITrendChartRow<TournamentScoreRCR> {
	
	/** Identifies a particular version of serialized form for the class. */
	private static final long serialVersionUID = -8251652068611227895L;
	
	
	/** The number of digits for the score text. */
	private static final int SCORE_DIGITS = 6;
	/** The width (number of digits) of a space-separated group of digits on the score text. */
	private static final int SCORE_GROUP_WIDTH = 3;
	/** The score text group separator character. */
	private static final char SCORE_GROUP_SEPARATOR = ' ';
	
	/** The number of digits for ranking text. */
	private static final int RANKING_DIGITS = 2;
	/** The width (number of digits) of a space-separated group of digits on the ranking text. */
	private static final int RANKING_GROUP_WIDTH = 2;
	/** The ranking text group separator character. */
	private static final char RANKING_GROUP_SEPARATOR = ' ';
	
	
	/**
	 * Create the {@link UITrendChartRowRCR} GUI containers and components.
	 * 
	 * @param rankingMode  the ranking mode
	 * @param playerName  the player name
	 * @param nbRounds  the number of rounds
	 * @param nbPlayers  the number of players
	 * @param scoreList  the player score list
	 * @param averages  the average list
	 * @param colorProfile  the color profile
	 * @param font  the label font
	 * @param darken  true to draw odd lines darken (interlaced), false otherwise
	 */
	public UITrendChartRowRCR(UIRankingMode<ScoreRCR> rankingMode,
			String playerName, int nbRounds, int nbPlayers, List<? extends RankingScore> scoreList,
			List<Integer> averages, UITrendColorProfile colorProfile, Font font, boolean darken) {
		/* No background color. */
		setOpaque(false);

		/* Generates the layout for a row between names, values and ranking positions icons. */
		ProportionalGridLayout layout = new ProportionalGridLayout(1,2*nbRounds+3,0,0);
		// Column 0 and the last column are never filled and act as margins; column 1 holds the
		// name, then each round takes a score column (weight 3) and an icon column (weight 1).
		// With 4 rounds there are 11 columns.
		double[] weightX = new double[2*nbRounds+3];
		weightX[0] = 2.0; weightX[1] = 10.0;
		for (int roundIndex=0; roundIndex<nbRounds; roundIndex++) {
			weightX[2*roundIndex+2] = 3.0; weightX[2*roundIndex+3] = 1.0;
		}
		weightX[weightX.length-1] = 2.0;
		layout.setWeightX(weightX);
		setLayout(layout);
		
		/* Initializes the layout and its branches. */
		ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0,1,0,1);
		constraints.y = 0;
		
		/* Adds player name. */
		constraints.x = 1;
		JLabel labelPlayerName = new JLabel(playerName,SwingConstants.LEFT);
		labelPlayerName.setFont(font);
	    labelPlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
	    labelPlayerName.setBackground(colorProfile.getRowInterlaceColor());
	    labelPlayerName.setOpaque(darken);
		add(labelPlayerName,constraints);
		
		/* Rank change beyond this threshold is shown with a double arrow. */
	    int rankScale = nbPlayers/4;
		/* Adds score values. */
	    int nbScores = Math.min(nbRounds,scoreList.size());
	    for (int roundIndex=0; roundIndex<nbScores; roundIndex++) {
	    	RankingScore score = scoreList.get(roundIndex);
	    	int average = averages.get(roundIndex);
		    JLabel labelScore = null;
		    JLabel labelIcon =  null;
		    // A score that is not up to date still takes its two cells, but they are left blank.
		    if (score.isUpToDate()) {
		    	/* Generates label text. */
			    String scoreText = null;
				switch (rankingMode.getRankingMode()) {
				case UMA_SCORE:
				case GAME_SCORE:
				case FINAL_SCORE: {
					scoreText = format(score.getTotalScore(),SCORE_DIGITS,SCORE_GROUP_WIDTH,SCORE_GROUP_SEPARATOR,true);
					break;
				}
				case WIN_MALE:
				case WIN_FEMALE:
				case SELF_DRAW:
				case DEAL_IN: {
					// Ranking counts are printed without a leading space for positive values, and
					// 2 digits never get a group separator.
					scoreText = format(score.getTotalScore(),RANKING_DIGITS,RANKING_GROUP_WIDTH,RANKING_GROUP_SEPARATOR,false);
					break;
				}
				// An unlisted ranking mode leaves the text null, which shows an empty label.
				default:
					break;
				}
			    labelScore = new JLabel(scoreText,SwingConstants.CENTER);
			    // The first round has no previous ranking to compare, so its icon cell stays
			    // blank.
			    if (roundIndex > 0) { 
				    /* Ranking difference information. */
				    RankingScore lastScore = scoreList.get(roundIndex-1);
				    // The ranking number falls as a player climbs, so a negative change means
				    // moving up. With 20 players rankScale is 5, so going from 12th to 6th (-6)
				    // shows a double up arrow, and going from 12th to 17th (+5) shows a single
				    // down arrow. With fewer than 4 players rankScale is 0, so any move shows a
				    // double arrow.
				    int rankChange = score.getRanking()-lastScore.getRanking();
			    	if (rankChange < -rankScale)
				    	labelIcon = new JLabel(ICON_ARROW_UP_UP,SwingConstants.CENTER);
				    else if (rankChange < 0)
				    	labelIcon = new JLabel(ICON_ARROW_UP,SwingConstants.CENTER);
				    else if (rankChange == 0)
				    	labelIcon = new JLabel(ICON_ARROW_FLAT,SwingConstants.CENTER);
				    else if (rankChange <= rankScale)
				    	labelIcon = new JLabel(ICON_ARROW_DOWN,SwingConstants.CENTER);
				    else
				    	labelIcon = new JLabel(ICON_ARROW_DOWN_DOWN,SwingConstants.CENTER);
				} else
					labelIcon = new JLabel();
		    } else {
			    labelScore = new JLabel();
			    labelIcon = new JLabel();
		    }
			labelScore.setFont(font);
			if (score.getTotalScore() >= average)
				labelScore.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			else
				labelScore.setForeground(colorProfile.getUpToDateNegativeScoreColor());
			labelScore.setBackground(colorProfile.getRowInterlaceColor());
			labelScore.setOpaque(darken);
			constraints.x = 2*roundIndex+2;
			add(labelScore,constraints);
			labelIcon.setBackground(colorProfile.getRowInterlaceColor());
			labelIcon.setOpaque(darken);
			constraints.x = 2*roundIndex+3;
			add(labelIcon,constraints);
	    }
	    // Rounds without a score still get two empty cells, so every row keeps the same columns
	    // and stays aligned with the others.
	    for (int roundIndex=nbScores; roundIndex<nbRounds; roundIndex++) {
		    JLabel labelScore = new JLabel();
			labelScore.setBackground(colorProfile.getRowInterlaceColor());
			labelScore.setOpaque(darken);
			constraints.x = 2*roundIndex+2;
			add(labelScore,constraints);
		    JLabel labelIcon = new JLabel();
		    labelIcon.setBackground(colorProfile.getRowInterlaceColor());
		    labelIcon.setOpaque(darken);
			constraints.x = 2*roundIndex+3;
			add(labelIcon,constraints);
	    }
	}


	/**
	 * Create the score text with a given number of digits,
	 * separated in space-separated groups of digits.
	 * 
	 * @param number  the score
	 * @param digits  the number of digits
	 * @param groupWidth  the number of digits in a group
	 * @param groupSeparator  the group separator character
	 * @param sign  true to mark positive number with leading space, false for not
	 * @return the score text
	 */
	private String format(int number, int digits, int groupWidth, char groupSeparator, boolean sign) {
		StringBuilder builder = new StringBuilder();
		
		/* Fills sign. */
		if (number >= 0 && sign)
			builder.append(' ');
		else if (number < 0)
			builder.append('-');
		// Pads to a fixed width so columns line up. With 6 digits in groups of 3, -1234 gives 2
		// spaces then "1 234" after the sign, "-  1 234", and 42 becomes "      42"; both are 8
		// characters. A number longer than digits makes the padding negative and the text wider.
		String raw = Integer.toString(Math.abs(number));
		int rawLength = raw.length();
		int nbGroupSeparator = (digits-1)/groupWidth;
		int nbRawGroupSeparator = (rawLength-1)/groupWidth;
		int paddingLength = digits-rawLength+nbGroupSeparator-nbRawGroupSeparator;
		for (int index=0; index<paddingLength; index++)
			builder.append(' ');
		
		/* Fills digits and group separators. */
		for (int index=0; index<rawLength; index++) {
			builder.append(raw.charAt(index));
		    int numberIndex = rawLength-1-index;
			if (numberIndex != 0 && numberIndex%groupWidth == 0)
				builder.append(groupSeparator);
		}
		
		return(builder.toString());
	}
	
}
