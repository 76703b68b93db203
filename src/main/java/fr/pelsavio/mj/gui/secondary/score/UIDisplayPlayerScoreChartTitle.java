/*
 * Builds the header row of a score chart as one transparent, proportional grid row with nbRounds+3
 * columns. Column 1 holds the player-name or team-name heading, chosen by the team mode. Columns 2
 * to nbRounds+1 hold "Round N" headings. The two outer columns stay empty as margins. All labels
 * share the given font and the profile's up-to-date positive score color.
 */
package fr.pelsavio.mj.gui.secondary.score;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class UIDisplayPlayerScoreChartTitle extends JPanel {

	private static final long serialVersionUID = -216773637319706178L;
	
	public UIDisplayPlayerScoreChartTitle (int nbRounds, UIDisplayPlayerScoreColorProfile colorProfile, Font labelFont, TeamMode rankingModeTeamType, UITextTranslator translator) {
		this.setOpaque(false);
		// For example, nbRounds = 3 gives 6 columns weighted 2, 10, 4, 4, 4, 2, so the name column
		// is two and a half times as wide as each round column.
		ProportionalGridLayout layout = new ProportionalGridLayout(1, nbRounds+3, 0, 0);
		double[] weightX = new double[nbRounds+3];
		weightX[0] = 2;
		weightX[1] = 10;
		for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
			weightX[roundIndex+2] = 4;
		}
		weightX[nbRounds+2] = 2;
		layout.setWeightX(weightX);
		this.setLayout(layout);
		// One constraint object is reused for every label; only x changes between adds, and y
		// stays 0 because the grid has a single row.
		ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		
		constraints.y = 0;
		String lableTitleScoreText = null;
		switch (rankingModeTeamType) {
		case INDIVIDUAL:
			lableTitleScoreText = translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_ROW_TITLE_PLAYER_NAME);
			break;
		case TEAM:
			lableTitleScoreText = translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_ROW_TITLE_TEAM_NAME);
			break;
		}
		
		constraints.x = 1;
		JLabel labelTitleScore = new JLabel(lableTitleScoreText, SwingConstants.LEFT);
		labelTitleScore.setFont(labelFont);
		labelTitleScore.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		this.add(labelTitleScore, constraints);
		for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
			constraints.x = roundIndex+2;
			// Round headings are numbered from 1, so roundIndex 0 becomes "Round 1" (with the
			// translated word).
			JLabel labelTitleTrend = new JLabel(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_ROW_TITLE_ROUND)+" "+Integer.toString(roundIndex+1), SwingConstants.CENTER);
			labelTitleTrend.setFont(labelFont);
			labelTitleTrend.setForeground(colorProfile.getUpToDatePositiveScoreColor());
			this.add(labelTitleTrend, constraints);
		}
	}
}
