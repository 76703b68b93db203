/*
 * Builds and fills one row of an RCR tournament ranking as a transparent Swing panel: rank, flag,
 * tournament id, a name with team member names on the lines below, and a block of scores. The
 * constructor lays out a fixed grid of nbRows lines and shapes the score block from the ranking
 * mode, making one member name label and one member score label for each line after the first.
 * setScoreIndividual or setScoreTeam then writes a ranking score into those labels, switching
 * again on the same mode, so the mode given at construction decides which labels get text. Each
 * setter picks score colors by comparing the total with an average and uses darken to switch the
 * row background on or off. The private format helper turns numbers into fixed-width,
 * digit-grouped text.
 */
package fr.pelsavio.mj.gui.secondary.ranking.rcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.country.CountryIconLoader;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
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

public class UIRankingChartRowRCR extends UIRankingChartRow<TournamentScoreRCR> {

	private static final long serialVersionUID = -8094609922295575900L;
	/**
	 * Digits reserved by format; with SCORE_GROUP_WIDTH 3 this gives one separator, so a fitting
	 * value becomes 8 characters: sign slot, padding and digits, and one separator.
	 */
	private static final int SCORE_DIGITS = 6;
	private static final int SCORE_GROUP_WIDTH = 3;
	private static final char SCORE_GROUP_SEPARATOR = ' ';
	private final UIRankingMode<ScoreRCR> rankingMode;
	private final UIRankingColorProfile colorProfile;
	private final int fontSize;
	private final JLabel labelRanking;
	private final JLabel labelFlag;
	private final JLabel labelPlayerId;
	private final JLabel labelPlayerName;
	private final List<JLabel> labelPlayerTeamMemberNames;
	private final JPanel panelScore;
	private final JLabel labelScore1;
	private final JLabel labelScore2;
	/**
	 * Member score labels, one per line after the first, always placed in column 0 of panelScore
	 * so they sit under labelScore1.
	 */
	private final List<JLabel> labelTeamMemberScore1;

	public UIRankingChartRowRCR(final UIRankingMode<ScoreRCR> rankingMode, final int nbRows,
			final UIRankingColorProfile colorProfile, final Font labelFont, final int fontSize,
			final UITextTranslator translator) {
		super(translator);
		this.rankingMode = rankingMode;
		this.colorProfile = colorProfile;
		this.fontSize = fontSize;
		setOpaque(false);
		// Seven columns, and columns 0 and 6 get no component, so their weight of 2 each leaves
		// empty margins; the name column (10) and score column (14) take most of the width.
		final ProportionalGridLayout layout = new ProportionalGridLayout(nbRows, 7, 0, 0);
		layout.setWeightX(2, 3, 3, 3, 10, 14, 2);
		setLayout(layout);
		// One constraints object is reused for every add, so each block below sets y, x and
		// gridHeight again instead of relying on values left by the block before.
		final ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1,
				0, 1);
		// Order of the players in the rankings
		constraints.y = 0;
		constraints.x = 1;
		// Spanning all nbRows lines makes the rank a single tall cell beside the name and member
		// lines.
		constraints.gridHeight = nbRows;
		labelRanking = new JLabel("", SwingConstants.CENTER);
		labelRanking.setFont(labelFont);
		labelRanking.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelRanking.setBackground(colorProfile.getRowInterlaceColor());
		add(labelRanking, constraints);
		// Flag representing the nationality of the player
		constraints.y = 0;
		constraints.x = 2;
		constraints.gridHeight = nbRows;
		labelFlag = new JLabel("", SwingConstants.CENTER);
		labelFlag.setBackground(colorProfile.getRowInterlaceColor());
		add(labelFlag, constraints);
		// ID of the player in the tournament
		constraints.y = 0;
		constraints.x = 3;
		constraints.gridHeight = nbRows;
		labelPlayerId = new JLabel("", SwingConstants.CENTER);
		labelPlayerId.setFont(labelFont);
		labelPlayerId.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelPlayerId.setBackground(colorProfile.getRowInterlaceColor());
		add(labelPlayerId, constraints);
		// Name of the player or team, followed by the names of the team members
		constraints.y = 0;
		constraints.x = 4;
		constraints.gridHeight = 1;
		labelPlayerName = new JLabel("", SwingConstants.LEADING);
		labelPlayerName.setFont(labelFont);
		labelPlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelPlayerName.setBackground(colorProfile.getRowInterlaceColor());
		add(labelPlayerName, constraints);
		labelPlayerTeamMemberNames = new ArrayList<JLabel>();
		constraints.gridHeight = 1;
		for (int nbRow = 1; nbRow < nbRows; nbRow++) {
			constraints.y = nbRow;
			final JLabel labelPlayerTeamMemberName = new JLabel("", SwingConstants.LEADING);
			labelPlayerTeamMemberName.setFont(labelFont);
			labelPlayerTeamMemberName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			labelPlayerTeamMemberName.setBackground(colorProfile.getRowInterlaceColor());
			labelPlayerTeamMemberNames.add(labelPlayerTeamMemberName);
			add(labelPlayerTeamMemberName, constraints);
		}
		// Scores of the player
		constraints.y = 0;
		constraints.x = 5;
		// The score panel spans every line and gets its own grid of nbRows lines, so each member
		// score lines up with the member name on the same line.
		constraints.gridHeight = nbRows;
		panelScore = new JPanel();
		panelScore.setBackground(colorProfile.getRowInterlaceColor());
		final ProportionalGridLayoutConstraint panelScoreLayoutConstraints = new ProportionalGridLayoutConstraint(
				0, 1, 0, 1);
		labelScore1 = new JLabel("", SwingConstants.CENTER);
		labelScore1.setFont(labelFont);
		labelScore2 = new JLabel("", SwingConstants.CENTER);
		labelScore2.setFont(labelFont);
		labelTeamMemberScore1 = new ArrayList<JLabel>();
		switch (rankingMode.getRankingMode()) {
		case FINAL_SCORE:
			// A single column; labelScore2 is never added to the panel in this mode, so only
			// labelScore1 and the member scores are visible.
			final ProportionalGridLayout finalScore = new ProportionalGridLayout(nbRows, 1, 0, 2);
			finalScore.setWeightX(1);
			panelScore.setLayout(finalScore);
			panelScoreLayoutConstraints.y = 0;
			panelScoreLayoutConstraints.x = 0;
			panelScoreLayoutConstraints.gridWidth = 1;
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 0;
			for (int nbRow = 1; nbRow < nbRows; nbRow++) {
				panelScoreLayoutConstraints.y = nbRow;
				final JLabel labelPlayerTeamMemberScore = new JLabel("", SwingConstants.CENTER);
				labelPlayerTeamMemberScore.setFont(labelFont);
				labelTeamMemberScore1.add(labelPlayerTeamMemberScore);
				panelScore.add(labelPlayerTeamMemberScore, panelScoreLayoutConstraints);
			}
			break;
		case GAME_SCORE:
		case UMA_SCORE:
		case WIN_MALE:
		case WIN_FEMALE:
		case SELF_DRAW:
		case DEAL_IN:
			final ProportionalGridLayout scores = new ProportionalGridLayout(nbRows, 2, 0, 2);
			panelScore.setLayout(scores);
			panelScoreLayoutConstraints.y = 0;
			panelScoreLayoutConstraints.x = 0;
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 1;
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 0;
			for (int nbRow = 1; nbRow < nbRows; nbRow++) {
				panelScoreLayoutConstraints.y = nbRow;
				final JLabel labelPlayerTeamMemberScore = new JLabel("", SwingConstants.CENTER);
				labelPlayerTeamMemberScore.setFont(labelFont);
				labelTeamMemberScore1.add(labelPlayerTeamMemberScore);
				panelScore.add(labelPlayerTeamMemberScore, panelScoreLayoutConstraints);
			}
			break;
		}
		add(panelScore, constraints);
	}

	/**
	 * Fills the row for a single player; the member name and member score labels are not written
	 * here, so they keep whatever text they already had.
	 */
	@Override
	public void setScoreIndividual(final RankingScoreIndividual score, final int average,
			final boolean darken) {
		labelRanking.setText(Integer.toString(score.getRanking()));
		switch (rankingMode.getRankingMode()) {
		case FINAL_SCORE:
		case GAME_SCORE:
		case UMA_SCORE:
		case WIN_MALE:
		case WIN_FEMALE:
		case SELF_DRAW:
		case DEAL_IN:
			// Without a player, no flag is loaded and the label's icon is cleared.
			if (score.getTournamentPlayer().getPlayer() != null) {
				final Image iconImage = CountryIconLoader.loadIcon(score.getTournamentPlayer()
						.getPlayer().getPlayerNationality(), fontSize);
				labelFlag.setIcon(new ImageIcon(iconImage));
			} else {
				labelFlag.setIcon(null);
			}
			break;
		}
		labelPlayerId.setText(Integer.toString(score.getTournamentPlayer().getTournamentPlayerId()));
		String playerName = null;
		switch (rankingMode.getRankingMode()) {
		case FINAL_SCORE:
		case GAME_SCORE:
		case UMA_SCORE:
		case SELF_DRAW:
		case DEAL_IN:
			playerName = score.getName(translator
					.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
			break;
		case WIN_MALE:
			// The male and female win modes prefix the name with a translated title and a space,
			// for example title, space, then the name from getName.
			playerName = translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_MALE)
					+ " "
					+ score.getName(translator
							.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
			break;
		case WIN_FEMALE:
			playerName = translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FEMALE)
					+ " "
					+ score.getName(translator
							.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
			break;
		default:
			playerName = "";
			break;
		}
		labelPlayerName.setText(playerName);
		// FINAL_SCORE writes only labelScore1, matching the one-column panel built for that mode;
		// the other modes fill both labels.
		switch (rankingMode.getRankingMode()) {
		case FINAL_SCORE:
			labelScore1.setText(format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			break;
		case GAME_SCORE:
		case UMA_SCORE:
			labelScore1.setText(format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			labelScore2.setText(format(score.getTotalScore2(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			break;
		case WIN_MALE:
		case WIN_FEMALE:
		case SELF_DRAW:
		case DEAL_IN:
			// Count-style modes show the first value as a plain integer, without the sign slot,
			// padding or grouping that format adds, while the second value still goes through
			// format.
			labelScore1.setText(Integer.toString(score.getTotalScore()));
			labelScore2.setText(format(score.getTotalScore2(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			break;
		}
		// The color depends only on getTotalScore against average, and both labels share it even
		// when the second value differs; with total 1200 and average 1200 the positive color is
		// used, since the test is >=.
		if (score.isUpToDate()) {
			if (score.getTotalScore() >= average) {
				labelScore1.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			} else {
				labelScore1.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDateNegativeScoreColor());
			}
		} else {
			if (score.getTotalScore() >= average) {
				labelScore1.setForeground(colorProfile.getDelayedPositiveScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedPositiveScoreColor());
			} else {
				labelScore1.setForeground(colorProfile.getDelayedNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedNegativeScoreColor());
			}
		}
		// darken makes each component opaque so its row interlace background is painted; false
		// leaves it transparent, as set in the constructor, so the parent shows through. Member
		// score labels are not switched, they sit on panelScore.
		labelRanking.setOpaque(darken);
		labelFlag.setOpaque(darken);
		labelPlayerId.setOpaque(darken);
		labelPlayerName.setOpaque(darken);
		for (final JLabel labelPlayerTeamMemberName : labelPlayerTeamMemberNames) {
			labelPlayerTeamMemberName.setOpaque(darken);
		}
		panelScore.setOpaque(darken);
	}

	/**
	 * Fills the row for a team; the flag icon and player id are not written here, so they keep
	 * their earlier icon and text.
	 */
	@Override
	public void setScoreTeam(final RankingScoreTeam score, final int average, final boolean darken) {
		labelRanking.setText(Integer.toString(score.getRanking()));
		String playerName = null;
		// WIN_MALE and WIN_FEMALE fall to default and show an empty name; in those modes the score
		// switch below writes nothing either.
		switch (rankingMode.getRankingMode()) {
		case FINAL_SCORE:
		case GAME_SCORE:
		case UMA_SCORE:
		case SELF_DRAW:
		case DEAL_IN:
			playerName = translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_TEAM)
					+ " "
					+ score.getName(translator
							.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY));
			break;
		default:
			playerName = "";
			break;
		}
		labelPlayerName.setText(playerName);
		int index = 0;
		for (final RankingScoreIndividual scoreIndividual : score.getScores()) {
			// Member i goes to the label on line i + 1; a team with more than nbRows - 1 members
			// makes get throw IndexOutOfBoundsException, and with fewer members the later labels
			// keep old text. The eight leading spaces indent each member name under the team name.
			labelPlayerTeamMemberNames.get(index++).setText(
					"        "
							+ scoreIndividual.getName(translator
									.translate(UIText.GUI_SECONDARY_RANKING_TITLE_PLAYER_EMPTY)));
		}
		switch (rankingMode.getRankingMode()) {
		case FINAL_SCORE:
			labelScore1.setText(format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			index = 0;
			for (final RankingScoreIndividual scoreIndividual : score.getScores()) {
				labelTeamMemberScore1.get(index++).setText(
						format(scoreIndividual.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
								SCORE_GROUP_SEPARATOR));
			}
			break;
		case GAME_SCORE:
		case UMA_SCORE:
			labelScore1.setText(format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			labelScore2.setText(format(score.getTotalScore2(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			index = 0;
			for (final RankingScoreIndividual scoreIndividual : score.getScores()) {
				labelTeamMemberScore1.get(index++).setText(
						format(scoreIndividual.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
								SCORE_GROUP_SEPARATOR));
			}
			break;
		// As for individuals, count-style modes show totals and member values as plain integers,
		// with only the second team value formatted.
		case SELF_DRAW:
		case DEAL_IN:
			labelScore1.setText(Integer.toString(score.getTotalScore()));
			labelScore2.setText(format(score.getTotalScore2(), SCORE_DIGITS, SCORE_GROUP_WIDTH,
					SCORE_GROUP_SEPARATOR));
			index = 0;
			for (final RankingScoreIndividual scoreIndividual : score.getScores()) {
				labelTeamMemberScore1.get(index++).setText(Integer.toString(scoreIndividual.getTotalScore()));
			}
			break;
		}
		// The team totals use up-to-date or delayed colors by isUpToDate, but the member scores
		// get the delayed colors in both branches, with positive or negative chosen from the team
		// total rather than from each member's own score.
		if (score.isUpToDate()) {
			if (score.getTotalScore() >= average) {
				labelScore1.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDatePositiveScoreColor());
				for (final JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile
							.getDelayedPositiveScoreColor());
				}
			} else {
				labelScore1.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getUpToDateNegativeScoreColor());
				for (final JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile
							.getDelayedNegativeScoreColor());
				}
			}
		} else {
			if (score.getTotalScore() >= average) {
				labelScore1.setForeground(colorProfile.getDelayedPositiveScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedPositiveScoreColor());
				for (final JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile
							.getDelayedPositiveScoreColor());
				}
			} else {
				labelScore1.setForeground(colorProfile.getDelayedNegativeScoreColor());
				labelScore2.setForeground(colorProfile.getDelayedNegativeScoreColor());
				for (final JLabel labelTeamMemberScore : labelTeamMemberScore1) {
					labelTeamMemberScore.setForeground(colorProfile
							.getDelayedNegativeScoreColor());
				}
			}
		}
		// Same opacity switching as setScoreIndividual, so darkening alternates the same way for
		// team and individual rows.
		labelRanking.setOpaque(darken);
		labelFlag.setOpaque(darken);
		labelPlayerId.setOpaque(darken);
		labelPlayerName.setOpaque(darken);
		for (final JLabel labelPlayerTeamMemberName : labelPlayerTeamMemberNames) {
			labelPlayerTeamMemberName.setOpaque(darken);
		}
		panelScore.setOpaque(darken);
	}

	/**
	 * Formats a number right-aligned in a frame, with its digits split into groups.
	 * 
	 * @param number
	 *            target number
	 * @param width
	 *            number of digits of the frame, separators not included
	 * @param groupWidth
	 *            number of characters of the groups separated by groupSeparator
	 * @param groupSeparator
	 *            separator between each group
	 * @return the formatted number
	 */
	private String format(final int number, final int width, final int groupWidth,
			final char groupSeparator) {
		// The sign slot is a space for zero and positive numbers and '-' otherwise, so both kinds
		// give the same length and the digits stay in the same columns.
		final StringBuilder builder = new StringBuilder();
		if (number >= 0) {
			builder.append(' ');
		} else {
			builder.append('-');
		}
		final String raw = Integer.toString(Math.abs(number));
		final int rawWidth = raw.length();
		// Number of group separators in the full frame width
		final int nbGroupSeparator = (width - 1) / groupWidth;
		// Number of group separators in the raw number
		final int nbRawGroupSeparator = (rawWidth - 1) / groupWidth;
		// Calculate the number of space (character ' ') to insert between the
		// left part of the frame and the raw number
		final int paddingWidth = width - rawWidth + nbGroupSeparator - nbRawGroupSeparator;
		for (int index = 0; index < paddingWidth; index++) {
			builder.append(' ');
		}
		for (int index = 0; index < rawWidth; index++) {
			builder.append(raw.charAt(index));
			// numberIndex is the count of digits still to the right; a separator follows a digit
			// when that count is a positive multiple of groupWidth, so in "12345" it comes after
			// '2' (3 remain) and never after the last digit.
			final int numberIndex = rawWidth - 1 - index;
			if ((numberIndex != 0) && (numberIndex % groupWidth) == 0) {
				builder.append(groupSeparator);
			}
		}
		return builder.toString();
	}

}
