package fr.pelsavio.mj.gui.secondary.trend.mcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.score.RankingScore;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;
import fr.pelsavio.mj.gui.secondary.trend.UITrendChartRow;
import fr.pelsavio.mj.gui.secondary.trend.UITrendColorProfile;

import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The row used in the trend chart. The player name, the score for each round and the ranking progress compared to
 * the previous round are displayed.
 */
public class UITrendChartRowMCR extends UITrendChartRow<TournamentScoreMCR> {

    // SERIAL UID
    private static final long serialVersionUID = -7415856081056847959L;

    // CONSTANTS

    /**
     * When the score displayed is in TABLE_POINT mode, then scores will have 4 digits.
     */
    private static final int SCORE_DIGITS = 4;

    /**
     * When the score displayed is in TABLE_POINT mode, then scores will be split as group of 10.
     */
    private static final int SCORE_GROUP_WIDTH = 10;

    /**
     * When the score displayed is in TABLE_POINT mode, then scores group will be separated with a single space.
     */
    private static final char SCORE_GROUP_SEPARATOR = ' ';

    // CONSTRUCTOR

    /**
     * The row used in the trend chart.
     *
     * @param rankingMode    The ranking mode used to give the primary result.
     * @param playerName     The localized player name.
     * @param nbRounds       The number of rounds for the full tournament.
     * @param nbPlayers      The number of different player list.
     * @param scoreList      The scores of the player for the various rounds.
     * @param averages       The tournament average progress for each round.
     * @param colorProfile   The color theme used for the trend.
     * @param labelFont      The font used to display the ranking and scores.
     * @param darken         If true, a darker background is applied.
     */
    public UITrendChartRowMCR(UIRankingMode<ScoreMCR> rankingMode, String playerName, int nbRounds, int nbPlayers, List<? extends RankingScore> scoreList, List<Integer> averages, UITrendColorProfile colorProfile,
                              Font labelFont, boolean darken) {

        // The row itself stays transparent, so the interlace colour only shows through the labels
        // that are made opaque when darken is true.
        super();
        setOpaque(false);

        // Layout : player name, score, ranking icon
        ProportionalGridLayout layout = new ProportionalGridLayout(1, nbRounds * 2 + 3, 0, 0);
        // Columns are left margin, player name, then one score column and one arrow column per
        // round, then right margin. For example, 3 rounds give 9 columns, with the rounds at 2-3,
        // 4-5 and 6-7 and the right margin at 8.
        double[] weightX = new double[nbRounds * 2 + 3];
        weightX[0] = 2;  // Left margin
        weightX[1] = 10; // Player name
        for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) { // Score and arrow of each round
            weightX[roundIndex * 2 + 2] = 3;
            weightX[roundIndex * 2 + 3] = 1;
        }
        weightX[weightX.length - 1] = 2; // Right margin
        layout.setWeightX(weightX);
        this.setLayout(layout);
        ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
        constraints.y = 0;

        // Player name
        constraints.x = 1;
        JLabel labelPlayerName = new JLabel(playerName, SwingConstants.LEFT);
        labelPlayerName.setFont(labelFont);
        labelPlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
        labelPlayerName.setBackground(colorProfile.getRowInterlaceColor());
        // Only darkened rows paint a background, which gives alternating stripes when the caller
        // alternates darken.
        labelPlayerName.setOpaque(darken);
        add(labelPlayerName, constraints);

        // Integer division: 40 players give 10, so moving more than 10 places shows a double
        // arrow. With fewer than 4 players the scale is 0, so any rank change shows a double
        // arrow.
        int rankChangeScale = nbPlayers / 4;

        // Loop on the scores
        int nbScores = Math.min(nbRounds, scoreList.size());
        // Only rounds that have a score get a filled column; the remaining rounds are padded with
        // empty labels after this loop.
        for (int roundIndex = 0; roundIndex < nbScores; roundIndex++) {

            // Get the RankingScore to display
            RankingScore score = scoreList.get(roundIndex);
            // The averages list must hold an entry for every round shown here.
            int average = averages.get(roundIndex);

            // Calculate the score and the arrow to display
            JLabel labelScore = null;
            JLabel labelIcon = null;
            if (score.isUpToDate()) {

                // Stays empty for any ranking mode not listed in the switch.
                String scoreText = "";
                switch (rankingMode.getRankingMode()) {
                    case MATCH_POINT:
                        // Match points are shown in twelfths, for example a total of 30 gives "2
                        // 1/2".
                        scoreText = fraction(score.getTotalScore(), 12);
                        break;
                    case TABLE_POINT:
                        // Table points are signed and right-aligned on 4 characters, so positive
                        // and negative values line up.
                        scoreText = format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR, true);
                        break;
                    case WIN_MALE:
                    case WIN_FEMALE:
                    case SELF_DRAW:
                    case DEAL_IN:
                        // These modes are shown without a sign character.
                        scoreText = format(score.getTotalScore(), SCORE_DIGITS, SCORE_GROUP_WIDTH, SCORE_GROUP_SEPARATOR, false);
                        break;
                }
                labelScore = new JLabel(scoreText, SwingConstants.CENTER);
                if (roundIndex > 0) {

                    // Progress - Add the visual indicator
                    RankingScore lastScore = scoreList.get(roundIndex - 1);
                    // A smaller ranking number is a better place, so a negative change means the
                    // player moved up. This relies on the list index matching the round order.
                    int rankChange = score.getRanking() - lastScore.getRanking();
                    // A move of more than the scale gets a double arrow; a move of exactly the
                    // scale gets a single arrow.
                    if (rankChange < -rankChangeScale) { // Great way up
                        labelIcon = new JLabel(ICON_ARROW_UP_UP, SwingConstants.CENTER);
                    } else if (rankChange < 0) {   // Way up
                        labelIcon = new JLabel(ICON_ARROW_UP, SwingConstants.CENTER);
                    } else if (rankChange == 0) {   // Flat
                        labelIcon = new JLabel(ICON_ARROW_FLAT, SwingConstants.CENTER);
                    } else if (rankChange <= rankChangeScale) {   // Way down
                        labelIcon = new JLabel(ICON_ARROW_DOWN, SwingConstants.CENTER);
                    } else {   // Great way down
                        labelIcon = new JLabel(ICON_ARROW_DOWN_DOWN, SwingConstants.CENTER);
                    }

                } else {

                    // First round - No indicator
                    labelIcon = new JLabel();

                }

            } else {
                // A round that is not up to date shows empty labels, but the colour below is still
                // chosen from its total score.
                labelScore = new JLabel();
                labelIcon = new JLabel();
            }

            // Define label colors
            labelScore.setFont(labelFont);
            // A score equal to the average counts as positive.
            if (score.getTotalScore() >= average) {
                labelScore.setForeground(colorProfile.getUpToDatePositiveScoreColor());
            } else {
                labelScore.setForeground(colorProfile.getUpToDateNegativeScoreColor());
            }
            labelScore.setBackground(colorProfile.getRowInterlaceColor());
            labelScore.setOpaque(darken);

            // Add the score
            constraints.x = roundIndex * 2 + 2;
            add(labelScore, constraints);

            // Add the arrow
            labelIcon.setBackground(colorProfile.getRowInterlaceColor());
            labelIcon.setOpaque(darken);
            constraints.x = roundIndex * 2 + 3;
            add(labelIcon, constraints);

        }

        // Fill missing rounds
        for (int roundIndex = nbScores; roundIndex < nbRounds; roundIndex++) {

            // Score
            JLabel labelScore = new JLabel();
            // Empty labels keep the grid aligned with the header and let the stripe continue
            // across missing rounds.
            labelScore.setBackground(colorProfile.getRowInterlaceColor());
            labelScore.setOpaque(darken);
            constraints.x = roundIndex * 2 + 2;
            add(labelScore, constraints);

            // Arrow
            JLabel labelIcon = new JLabel();
            labelIcon.setBackground(colorProfile.getRowInterlaceColor());
            labelIcon.setOpaque(darken);
            constraints.x = roundIndex * 2 + 3;
            add(labelIcon, constraints);

        }

    }

    // PRIVATE METHODS

    /**
     * Format the score differently dependent on its value.
     *
     * @param number         The score value.
     * @param width          The number width for the display
     * @param groupWidth     The number of score digits per group
     * @param groupSeparator The score digits groups separator character
     * @param sign           If true, a sign (' ' or '-') is puted before score
     * @return The formatted score.
     */
    private String format(int number, int width, int groupWidth, char groupSeparator, boolean sign) {

        // The sign, or a space when requested, is written first, then the padding, then the
        // digits. For example, -250 with width 4 gives "- 250".
        StringBuilder builder = new StringBuilder();
        if (number >= 0 && sign) {
            builder.append(' ');
        } else if (number < 0) {
            builder.append('-');
        }
        // The sign is already written, so only the magnitude is converted.
        String raw = Integer.toString(Math.abs(number));
        int rawWidth = raw.length();
        // With a group width of 10, both counts are 0 for any int value, since an int has at most
        // 10 digits.
        int nbGroupSeparator = (width - 1) / groupWidth;
        int nbRawGroupSeparator = (rawWidth - 1) / groupWidth;
        // Padding is zero or negative when the number is wider than width. In that case the loop
        // adds nothing and the digits are never truncated.
        int paddingWidth = width - rawWidth + nbGroupSeparator - nbRawGroupSeparator;
        for (int index = 0; index < paddingWidth; index++) {
            builder.append(' ');
        }
        for (int index = 0; index < rawWidth; index++) {
            builder.append(raw.charAt(index));
            int numberIndex = rawWidth - 1 - index;
            // The separator goes after a digit when the number of digits left after it is a
            // multiple of groupWidth. For example, a group width of 3 turns 1234567 into "1 234
            // 567".
            if (numberIndex != 0 && numberIndex % groupWidth == 0) {
                builder.append(groupSeparator);
            }
        }
        return builder.toString();

    }

    /**
     * Returns the given number expressed as a fraction relative to the given amount.
     *
     * @param numerator   The non-negative numerator for the fraction.
     * @param denominator The positive denominator for that fraction.
     * @return A fraction representing the given numerator relative to the given denominator (for example, "2 1/2").
     */
    private String fraction(int numerator, int denominator) {

        // The numerator is expected to be non-negative, as the method documentation states.
        int quotient = numerator / denominator;
        int remainder = numerator % denominator;

        // Return the quotient integer alone when exact
        if (remainder != 0) {

            // Simplify the fraction with Euclid's GCD algorithm
            int bcd = denominator;
            // Euclid's loop leaves the GCD of remainder and denominator in bcd. For example,
            // remainder 8 and denominator 12 end with bcd = 4.
            for (int dividend = remainder; dividend != 0; ) {
                int swap = dividend;
                dividend = bcd;
                bcd = swap;
                dividend = dividend % bcd;
            }
            // For example, 20 in twelfths gives quotient 1 and remainder 8, which reduces to "1
            // 2/3".
            return Integer.toString(quotient) + " " + Integer.toString(remainder / bcd) + "/"
                    + Integer.toString(denominator / bcd);

        } else {

            return Integer.toString(quotient);

        }

    }

}
