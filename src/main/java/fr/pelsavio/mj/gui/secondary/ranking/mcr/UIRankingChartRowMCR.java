package fr.pelsavio.mj.gui.secondary.ranking.mcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.country.CountryIconLoader;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingChartRow;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingColorProfile;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;

import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This is a ranking chart row for MCR tournaments. A row is nbRows grid lines tall: line 0 holds
 * the player or team, and the lines after it hold team member names and scores. setScoreIndividual
 * and setScoreTeam refill the same labels each time.
 */
public class UIRankingChartRowMCR extends UIRankingChartRow<TournamentScoreMCR> {
	
	/** serial version UID */
	private static final long serialVersionUID = -7067592316108689194L;
	
	/** Number of digits for the score of individual scores (MCR) */
	private static final int SCORE_DIGITS = 4;
	/** Number of digits in a group for the score of individual scores (MCR) */
	private static final int SCORE_GROUP_WIDTH = 10;
	/** Group separator for scores */
	private static final char SCORE_GROUP_SEPARATOR = ' ';
	
	/** Current ranking mode */
	private final UIRankingMode<ScoreMCR> rankingMode;
	/** Color profile */
	private final UIRankingColorProfile colorProfile;
	/** Font size */
	private final int fontSize;
	
	/** Label displaying the ranking */
	private final JLabel labelRanking;
	/** Label displaying the player flag */
	private final JLabel labelFlag;
	/** Label displaying the player id */
	private final JLabel labelPlayerId;
	/** Label displaying the player name */
	private final JLabel labelPlayerName;
	/** Label displayer for the team member names */
	private final List<JLabel> labelTeamMemberNames;
	
	/** Score panel */
	private final JPanel panelScore;
	/** Label displaying the player score 1 */
	private final JLabel labelScore1;
	/** Label displaying the player score 2 */
	private final JLabel labelScore2;
	/** Label displaying the player score 3 */
	private final JLabel labelScore3;
	/** Labels displaying the individual team member scores */
	private final List<JLabel> labelTeamMemberScore1;
	
	/**
	 * MCR ranking chart row constructor
	 * 
	 */
	public UIRankingChartRowMCR(
			UIRankingMode<ScoreMCR> rankingMode,
			int nbRows,
			UIRankingColorProfile colorProfile,
			Font labelFont,
			int fontSize,
			UITextTranslator translator) {
		super(translator);
		
		// Initialize
		this.rankingMode = rankingMode;
		this.colorProfile = colorProfile;
		this.fontSize = fontSize;
		
		// Background
		setOpaque(false);
		// Layout 
		ProportionalGridLayout layout = new ProportionalGridLayout(nbRows, 7, 0, 0);
		// There are seven columns, and columns 0 and 6 never get a component, so they act as
		// margins. Ranking, flag, id, name and score sit in columns 1 to 5 with weights 3, 3, 3,
		// 10 and 14.
		layout.setWeightX(2.0, 3.0, 3.0, 3.0, 10.0, 14.0, 2.0);
		setLayout(layout);
		ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

		// Ranking
		{
			constraints.y = 0;
			constraints.x = 1;
			// The ranking spans all lines so it stays centered against the team and its member
			// lines.
			constraints.gridHeight = nbRows;
			labelRanking = new JLabel("", SwingConstants.CENTER);
			labelRanking.setFont(labelFont);
			labelRanking.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			labelRanking.setBackground(colorProfile.getRowInterlaceColor());
			add(labelRanking, constraints);
		}

		// Flag
		{
			constraints.y = 0;
			constraints.x = 2;
			constraints.gridHeight = nbRows;
			labelFlag = new JLabel("", SwingConstants.CENTER);
			labelFlag.setBackground(colorProfile.getRowInterlaceColor());
			add(labelFlag, constraints);
		}
	
		// Player ID
		{
			constraints.y = 0;
			constraints.x = 3;
			constraints.gridHeight = nbRows;
			labelPlayerId = new JLabel("", SwingConstants.CENTER);
			labelPlayerId.setFont(labelFont);
			labelPlayerId.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			labelPlayerId.setBackground(colorProfile.getRowInterlaceColor());
			add(labelPlayerId, constraints);
		}
		
		// Player name
		{
			constraints.y = 0;
			constraints.x = 4;
			constraints.gridHeight = 1;
			labelPlayerName = new JLabel("", SwingConstants.LEADING);
			labelPlayerName.setFont(labelFont);
			labelPlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			labelPlayerName.setBackground(colorProfile.getRowInterlaceColor());
			add(labelPlayerName, constraints);
		}
		
		// Team member names if necessary
		{
			labelTeamMemberNames = new ArrayList<>();

			// Member name labels reuse the constraints left by the player name, so they stay in
			// column 4 with height 1, on lines 1 to nbRows - 1. With nbRows 1 none are made and
			// the row holds a single player.
			for (int nbRow = 1 ; nbRow < nbRows ; ++nbRow) {
				constraints.y = nbRow;
				JLabel labelPlayerTeamMemberName = new JLabel("", SwingConstants.LEADING);
				labelPlayerTeamMemberName.setFont(labelFont);
				labelPlayerTeamMemberName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				labelPlayerTeamMemberName.setBackground(colorProfile.getRowInterlaceColor());
				labelTeamMemberNames.add(labelPlayerTeamMemberName);
				add(labelPlayerTeamMemberName, constraints);
			}
		}
		
		// Score panel
		{
			constraints.y = 0;
			constraints.x = 5;
			constraints.gridHeight = nbRows;
			panelScore = new JPanel();
			panelScore.setBackground(colorProfile.getRowInterlaceColor());

			labelScore1 = new JLabel("", SwingConstants.CENTER);
			labelScore1.setFont(labelFont);
			labelScore2 = new JLabel("", SwingConstants.CENTER);
			labelScore2.setFont(labelFont);
			labelScore3 = new JLabel("", SwingConstants.CENTER);
			labelScore3.setFont(labelFont);

			ProportionalGridLayoutConstraint panelScoreLayoutConstraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
			
			labelTeamMemberScore1 = new ArrayList<>();

			// The score panel grid depends on the mode: two columns for table and match points,
			// three for the win, self-draw and deal-in modes. Any other mode leaves the panel with
			// its default layout and no score labels, and the member score list stays empty.
			switch (rankingMode.getRankingMode()) {
				case TABLE_POINT:
				case MATCH_POINT:	//-------------------------------------------------------------------
				{
					// Team member scores if necessary
					{
						// Score panel
						ProportionalGridLayout panelScoreLayout = new ProportionalGridLayout(nbRows, 2, 0, 2);
						panelScore.setLayout(panelScoreLayout);
						// Layout
						panelScoreLayoutConstraints.y = 0;
						panelScoreLayoutConstraints.x = 0;
						panelScore.add(labelScore1, panelScoreLayoutConstraints);
						panelScoreLayoutConstraints.x = 1;
						panelScore.add(labelScore2, panelScoreLayoutConstraints);

						// Member scores go only under the first score column. x is reset here
						// because the header labels left it at 1 or 2.
						panelScoreLayoutConstraints.x = 0;
						for (int nbRow = 1 ; nbRow < nbRows ; ++nbRow) {
							panelScoreLayoutConstraints.y = nbRow;
							JLabel labelPlayerTeamMemberScore = new JLabel("", SwingConstants.CENTER);
							labelPlayerTeamMemberScore.setFont(labelFont);
							labelTeamMemberScore1.add(labelPlayerTeamMemberScore);
							panelScore.add(labelPlayerTeamMemberScore, panelScoreLayoutConstraints);
						}
					}
					break;
				}
				
				case WIN_MALE:
				case WIN_FEMALE:
				case SELF_DRAW:
				case DEAL_IN:	//-------------------------------------------------------------------
				{
					// Team member scores if necessary
					{
						// Score panel
						ProportionalGridLayout panelScoreLayout = new ProportionalGridLayout(nbRows, 3, 0, 2);
						panelScore.setLayout(panelScoreLayout);

						// Layout
						panelScoreLayoutConstraints.y = 0;
						panelScoreLayoutConstraints.x = 0;
						panelScore.add(labelScore1, panelScoreLayoutConstraints);
						panelScoreLayoutConstraints.x = 1;
						panelScore.add(labelScore2, panelScoreLayoutConstraints);
						panelScoreLayoutConstraints.x = 2;
						panelScore.add(labelScore3, panelScoreLayoutConstraints);

						panelScoreLayoutConstraints.x = 0;
						for (int nbRow = 1 ; nbRow < nbRows ; ++nbRow) {
							panelScoreLayoutConstraints.y = nbRow;
							JLabel labelTeamMemberScore = new JLabel("", SwingConstants.CENTER);
							labelTeamMemberScore.setFont(labelFont);
							labelTeamMemberScore1.add(labelTeamMemberScore);
							panelScore.add(labelTeamMemberScore, panelScoreLayoutConstraints);
						}		
					}
					break;
				}
				default:
					break;
			}

			add(panelScore, constraints);
		}
	}
	
	/**
	 * Set individual score information
	 * 
	 * @param score score
	 * @param average average score
	 * @param darken true if odd row
	 */
	@Override
	public void setScoreIndividual(RankingScoreIndividual score, int average, boolean darken) {
		
		// Ranking
		labelRanking.setText(Integer.toString(score.getRanking()));
		
		// Player name and flag
		switch (rankingMode.getRankingMode()) {
			case TABLE_POINT:
			case MATCH_POINT:
			case WIN_MALE:
			case WIN_FEMALE:
			case SELF_DRAW:
			case DEAL_IN:
				// Icon
				if (score.getTournamentPlayer().getPlayer() != null) {
					// This is reached only when there is a player. Without one, the flag label is
					// cleared, so a reused row shows no earlier player's flag.
					Image iconImage = CountryIconLoader.loadIcon(score.getTournamentPlayer().getPlayer().getPlayerNationality(), fontSize);
					labelFlag.setIcon(new ImageIcon(iconImage));
				} else {
					labelFlag.setIcon(null);
				}
			break;
			default:
				break;
		}
		labelPlayerId.setText(Integer.toString(score.getTournamentPlayer().getTournamentPlayerId()));

		// Player name
		String playerName = null;
		switch (rankingMode.getRankingMode()) {
			case MATCH_POINT:
			case TABLE_POINT:
			case SELF_DRAW:
			case DEAL_IN:
				playerName = score.getName(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
				break;
			case WIN_MALE:
				// In the gender win modes the name is prefixed with the translated title for that
				// category.
				playerName = translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MALE) + " " + score.getName(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
				break;
			case WIN_FEMALE:
				playerName = translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_FEMALE) + " " + score.getName(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
				break;
			default:
				playerName = "";
				break;
		}
		labelPlayerName.setText(playerName);

		// Player score
		switch (rankingMode.getRankingMode()) {
			case MATCH_POINT:
				// MATCH_POINT and TABLE_POINT swap which total is the fraction. Here the first
				// total is shown in twelfths and the second is padded to SCORE_DIGITS.
				labelScore1.setText(fraction(score.getTotalScore(), 12));
				labelScore2.setText(format(score.getTotalScore2(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR));
				break;
			case TABLE_POINT:
				labelScore1.setText(format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR));
				labelScore2.setText(fraction(score.getTotalScore2(), 12));
				break;
			case WIN_MALE:
			case WIN_FEMALE:
			case SELF_DRAW:
			case DEAL_IN:
				labelScore1.setText(Integer.toString(score.getTotalScore()));
				labelScore2.setText(fraction(score.getTotalScore2(), 12));
				labelScore3.setText(format(score.getTotalScore3(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR));
				break;
			default:
				break;
		}
				
		// Set foreground color
		if (score.isUpToDate() == true) {
			// The average is compared with getTotalScore, so it must be in the same unit as that
			// value, for example twelfths in MATCH_POINT, where the total is shown through
			// fraction.
			if (score.getTotalScore() >= average) {
				// Color if up to date with score >= average
				labelScore1.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				labelScore3.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			}
			else {
				// Color if up to date with score < average
				labelScore1.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				labelScore3.setForeground(colorProfile.getUpToDateNegativeScoreColor());
			}
		} else {
			if (score.getTotalScore() >= average) {
				// Color if not up to date and score >= average
				labelScore1.setForeground(colorProfile.getDelayedPositiveScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedPositiveScoreColor());
				labelScore3.setForeground(colorProfile.getDelayedPositiveScoreColor());
			}
			else {
				// Color if not up to date and score < average
				labelScore1.setForeground(colorProfile.getDelayedNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedNegativeScoreColor());
				labelScore3.setForeground(colorProfile.getDelayedNegativeScoreColor());
			}
		}
				
		// Apply odd row shading
		labelRanking.setOpaque(darken);
		// The interlace background set in the constructor paints only while a component is opaque,
		// so darken alone turns the odd-row shading on or off.
		labelFlag.setOpaque(darken);
		labelPlayerId.setOpaque(darken);
		labelPlayerName.setOpaque(darken);
		for (JLabel labelPlayerTeamMemberName : labelTeamMemberNames) {
			labelPlayerTeamMemberName.setOpaque(darken);
		}
		// The score labels are never made opaque, so they show panelScore's background through
		// them.
		panelScore.setOpaque(darken);
	}

	/**
	 * Set team score information
	 * 
	 * @param score score
	 * @param average average score
	 * @param darken true if odd row
	 */
	@Override
	public void setScoreTeam(RankingScoreTeam score, int average, boolean darken) {

		// Ranking
		labelRanking.setText(Integer.toString(score.getRanking()));

		// Team name
		String playerName = null;
		switch (rankingMode.getRankingMode()) {
			case MATCH_POINT:
			case TABLE_POINT:
			case SELF_DRAW:
			case DEAL_IN:
				// Only these modes give a team a name. The others leave it empty.
				playerName = translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TEAM) + " " + score.getName(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
				break;
			default:
				playerName = "";
				break;
		}
		labelPlayerName.setText(playerName);

		// Team member name
		{
			int index = 0;
			for (RankingScoreIndividual scoreIndividual : score.getScores()) {
				// Member name labels are taken by position, so the team must have no more members
				// than nbRows - 1, or get throws IndexOutOfBoundsException. The leading spaces
				// indent member names under the team name.
				labelTeamMemberNames.get(index++).setText("        " + scoreIndividual.getName(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY)));
			}
		}

		// Team player score
		switch (rankingMode.getRankingMode()) {
			case MATCH_POINT: // Team (points)
			{
				// Team total
				labelScore1.setText(fraction(score.getTotalScore(), 12));
				labelScore2.setText(format(score.getTotalScore2(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR));

				// Team member total
				{
					int index = 0;
					for (RankingScoreIndividual scoreIndividual : score.getScores()) {
						// The same size rule applies to member score labels, which are created in
						// the constructor only for modes that build a score grid.
						labelTeamMemberScore1.get(index++).setText(fraction(scoreIndividual.getTotalScore(), 12));
					}
				}
				
				break;
			}
			
			case TABLE_POINT: // Team (table points)
			{
				// Team total
				labelScore1.setText(format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR));
				labelScore2.setText(fraction(score.getTotalScore2(), 12));

				// Team member total
				{
					int index = 0;
					for (RankingScoreIndividual scoreIndividual : score.getScores()) {
						labelTeamMemberScore1.get(index++).setText(format(scoreIndividual.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR));
					}
				}
				
				break;
			}
			case WIN_MALE:
			case WIN_FEMALE:
				// Team rows in the gender win modes set no score text, so the score labels keep
				// whatever they held.
				break;
			case SELF_DRAW:
			case DEAL_IN:
				// Total score
				labelScore1.setText(Integer.toString(score.getTotalScore()));
				labelScore2.setText(fraction(score.getTotalScore2(), 12));
				labelScore3.setText(format(score.getTotalScore3(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR));

				// Team member total
				{
					int index = 0;
					for (RankingScoreIndividual scoreIndividual : score.getScores()) {
						labelTeamMemberScore1.get(index++).setText(Integer.toString(scoreIndividual.getTotalScore()));
					}
				}
			break;
			default:
				break;
		}

		// Set foreground color
		if (score.isUpToDate() == true) {
			if (score.getTotalScore() >= average) {
				// Color if up to date with score >= average
				labelScore1.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				labelScore3.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				for (JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile.getDelayedPositiveScoreColor());
				}
			}
			else {
				// Color if up to date with score < average
				labelScore1.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				labelScore3.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				for (JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile.getDelayedNegativeScoreColor());
				}
			}
		} else {
			if (score.getTotalScore() >= average) {
				// Color if not up to date and score >= average
				labelScore1.setForeground(colorProfile.getDelayedPositiveScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedPositiveScoreColor());
				labelScore3.setForeground(colorProfile.getDelayedPositiveScoreColor());
				for (JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile.getDelayedPositiveScoreColor());
				}
			}
			else {
				// Color if not up to date and score < average
				labelScore1.setForeground(colorProfile.getDelayedNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedNegativeScoreColor());
				labelScore3.setForeground(colorProfile.getDelayedNegativeScoreColor());
				for (JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile.getDelayedNegativeScoreColor());
				}
			}
		}

		// Apply odd row shading
		labelRanking.setOpaque(darken);
		labelFlag.setOpaque(darken);
		labelPlayerId.setOpaque(darken);
		labelPlayerName.setOpaque(darken);
		for (JLabel labelPlayerTeamMemberName : labelTeamMemberNames) {
			labelPlayerTeamMemberName.setOpaque(darken);
		}
		panelScore.setOpaque(darken);
	}
	
	/**
	 * Format number
	 * 
	 * @param number number to format
	 * @param width number of digits
	 * @param groupWidth number of digits in a group
	 * @param groupSeparator group separator
	 * @return number as a string
	 */
	private String format(int number, int width, int groupWidth, char groupSeparator) {
		StringBuilder builder = new StringBuilder();
		
		// The sign slot is always one character, a space or '-', so positive and negative values
		// keep the same width.
		if (number >= 0) {
			builder.append(' ');
		}
		else {
			builder.append('-');
		}
		
		String raw = Integer.toString(Math.abs(number));
		int rawWidth = raw.length();
		// This compares the separators the full width would hold with those the actual digits
		// need, and the difference pads short numbers so the columns line up. With width 4 and
		// group width 10 both counts are 0, so 123 becomes the sign space, one pad space and
		// "123", giving "  123". A number longer than the width gets no padding, because the loop
		// does not run for a negative count.
		int nbGroupSeparator = (width - 1) / groupWidth;
		int nbRawGroupSeparator = (rawWidth - 1) / groupWidth;
		int paddingWidth = width - rawWidth + nbGroupSeparator - nbRawGroupSeparator;
		for (int index = 0 ; index < paddingWidth ; ++index) {
			builder.append(' ');
		}
		
		for (int index = 0 ; index < rawWidth ; ++index) {
			builder.append(raw.charAt(index));
			int numberIndex = rawWidth - 1 - index;
			// A separator follows a digit whose position from the right is a nonzero multiple of
			// groupWidth, so with group width 3, 1234567 gives "1 234 567". With SCORE_GROUP_WIDTH
			// at 10 no separator ever appears, since an int has at most 10 digits.
			if ((numberIndex != 0) && ((numberIndex % groupWidth) == 0)) 
				builder.append(groupSeparator);
		}
		
		return builder.toString();
	}
	
	/**
	 * Format fraction
	 * 
	 * @param numerator numerator
	 * @param denominator denominator
	 * @return the corresponding fraction as String
	 */
	private String fraction(int numerator, int denominator) {
		// Java integer division truncates, so the value shows as a whole part plus a reduced
		// remainder over the denominator. For example, 29 and 12 give "2 5/12", 30 and 12 give "2
		// 1/2", and 24 and 12 give "2". The denominator must not be zero.
		int quotient = numerator / denominator;
		int remainder = numerator % denominator;
		int gcd = denominator;
		int rest = remainder;
		if (rest != 0) {
			// Euclid's algorithm to reduce the fraction
			while (rest != 0) {
				// Each pass replaces (gcd, rest) with (rest, gcd % rest). For 12 and 6 it ends
				// with gcd 6, which then divides both the remainder and the denominator.
				int swap = rest;
				rest = gcd;
				gcd = swap;
				rest = rest % gcd;
			}
			return Integer.toString(quotient) + " " + Integer.toString(remainder / gcd) + "/" + Integer.toString(denominator / gcd);
		} else {
			return Integer.toString(quotient);
		}
	}
}
