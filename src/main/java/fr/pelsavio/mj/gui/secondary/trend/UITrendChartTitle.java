/*
 * Builds the header row of the trend chart as a transparent panel: a name heading followed by one
 * "Round n" heading per round. All headings use the given font and the profile's up-to-date
 * positive score color. The column layout depends only on the number of rounds.
 */
package fr.pelsavio.mj.gui.secondary.trend;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Trend chart title row panel
 */
public class UITrendChartTitle extends JPanel {

	private static final long serialVersionUID = 308461783474966454L;

	public UITrendChartTitle(final int nbRounds, final UITrendColorProfile colorProfile, final Font labelFont,
			final TeamMode rankingModeTeamType, final UITextTranslator translator) {
		this.setOpaque(false);

		// Uses nbRounds * 2 + 3 columns. For 3 rounds that is 9 columns weighted 2, 10, 3, 1, 3,
		// 1, 3, 1, 2. Column 0, each weight-1 column after a round and the last column get no
		// component.
		final ProportionalGridLayout layout = new ProportionalGridLayout(1, nbRounds * 2 + 3, 0, 0);
		final double[] weightX = new double[nbRounds * 2 + 3];
		weightX[0] = 2.0;
		weightX[1] = 10.0;
		for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
			weightX[roundIndex * 2 + 2] = 3.0;
			weightX[roundIndex * 2 + 3] = 1.0;
		}
		weightX[weightX.length - 1] = 2.0;
		layout.setWeightX(weightX);

		this.setLayout(layout);

		final ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

		constraints.y = 0;

		String lableTitleTrendText = null;
		// Any other TeamMode value leaves the text null, which gives an empty heading label.
		switch (rankingModeTeamType) {
		case INDIVIDUAL:
			lableTitleTrendText = translator.translate(UIText.GUI_SECONDARY_TREND_ROW_TITLE_PLAYER_NAME);
			break;
		case TEAM:
			lableTitleTrendText = translator.translate(UIText.GUI_SECONDARY_TREND_ROW_TITLE_TEAM_NAME);
			break;
		default:
			break;
		}

		constraints.x = 1;
		final JLabel labelTitleTrend = new JLabel(lableTitleTrendText, SwingConstants.LEFT);
		labelTitleTrend.setFont(labelFont);
		labelTitleTrend.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		this.add(labelTitleTrend, constraints);

		for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
			// Round headings go in the even columns from 2 and are numbered from 1, so roundIndex
			// 0 becomes "Round 1" in column 2.
			constraints.x = roundIndex * 2 + 2;
			final JLabel labelRound = new JLabel(
					translator.translate(UIText.GUI_SECONDARY_TREND_ROW_TITLE_ROUND) + " "
							+ Integer.toString(roundIndex + 1),
					SwingConstants.CENTER);
			labelRound.setFont(labelFont);
			labelRound.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			this.add(labelRound, constraints);
		}
	}
}
