/*
 * Builds the header row of the MCR ranking chart: a transparent strip of translated column titles
 * whose wording depends on the ranking mode passed in. The team type decides whether the
 * nationality and id columns carry titles and whether the name column names players or teams. The
 * score kind decides how many score sub-titles appear and in what order. All labels share one font
 * and the profile's up-to-date positive score colour.
 */
package fr.pelsavio.mj.gui.secondary.ranking.mcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingChartTitle;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingColorProfile;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UIRankingChartTitleMCR extends UIRankingChartTitle<TournamentScoreMCR> {

	private static final long serialVersionUID = 3678803437103827328L;

	/**
	 * Everything is built once here. The mode is not kept, so a header for another mode needs a
	 * new instance. The translator is also handed to the superclass.
	 */
	public UIRankingChartTitleMCR(final UIRankingMode<ScoreMCR> rankingMode, final UIRankingColorProfile colorProfile, final Font labelFont, final UITextTranslator translator) {
		super(translator);
		// Not opaque, so whatever the parent paints behind the header shows through.
		setOpaque(false);
		
		// Seven weighted columns, but labels go only into x 1 to 5, so nothing is added at x 0 or
		// 6. The score panel at x 5 has the largest weight, 14 of the 37 total.
		final ProportionalGridLayout layout = new ProportionalGridLayout(1, 7, 0, 0);
		layout.setWeightX(2, 3, 3, 3, 10, 14, 2);
		setLayout(layout);
		// One constraint object is reused for every cell. y stays 0 and only x changes, so each x
		// assignment must come before its add call.
		final ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		constraints.y = 0;
		
		constraints.x = 1;
		final JLabel labelTitleRanking = new JLabel(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_RANKING), JLabel.CENTER);
		labelTitleRanking.setFont(labelFont);
		labelTitleRanking.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		add(labelTitleRanking, constraints);
		
		constraints.x = 2;
		// Team rankings get an empty string, so the column still holds a label but shows no title.
		// Any other team type leaves null, which a JLabel shows as no text.
		String titleNationality = null;
		switch (rankingMode.getRankingModeTeamType()) {
		case INDIVIDUAL:
			titleNationality = translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_NATIONALITY);
			break;
		case TEAM:
			titleNationality = "";
			break;
		default:
			break;
		}
		final JLabel labelTitleFlag = new JLabel(titleNationality, JLabel.CENTER);
		labelTitleFlag.setFont(labelFont);
		labelTitleFlag.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		add(labelTitleFlag, constraints);
		
		constraints.x = 3;
		// Same rule as the nationality column: blank in team mode.
		String titlePlayerId = null;
		switch (rankingMode.getRankingModeTeamType()) {
		case INDIVIDUAL:
			titlePlayerId = translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_ID);
			break;
		case TEAM:
			titlePlayerId = "";
			break;
		default:
			break;
		}
		final JLabel labelTitleId = new JLabel(titlePlayerId, JLabel.CENTER);
		labelTitleId.setFont(labelFont);
		labelTitleId.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		add(labelTitleId, constraints);

		constraints.x = 4;
		// Unlike the two columns before it, this title changes wording instead of going blank:
		// player name for individual rankings, team name for team rankings.
		String titlePlayerName = null;
		switch (rankingMode.getRankingModeTeamType()) {
		case INDIVIDUAL:
			titlePlayerName = translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_PLAYER_NAME);
			break;
		case TEAM:
			titlePlayerName = translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TEAM_NAME);
			break;
		default:
			break;
		}
		// Leading alignment, unlike the centred columns, so the title starts at the reading edge
		// in either text direction.
		final JLabel labelTitlePlayerName = new JLabel(titlePlayerName, JLabel.LEADING);
		labelTitlePlayerName.setFont(labelFont);
		labelTitlePlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		add(labelTitlePlayerName, constraints);

		constraints.x = 5;
		// The score column is a nested panel of two or three sub-titles. All three labels are
		// created up front so the colour step after the switch can treat them alike, even when the
		// third is never added.
		final JPanel panelScore = new JPanel();
		panelScore.setOpaque(false);
		final JLabel labelScore1 = new JLabel("", JLabel.CENTER);
		labelScore1.setFont(labelFont);
		final JLabel labelScore2 = new JLabel("", JLabel.CENTER);
		labelScore2.setFont(labelFont);
		final JLabel labelScore3 = new JLabel("", JLabel.CENTER);
		labelScore3.setFont(labelFont);
		final ProportionalGridLayoutConstraint panelScoreLayoutConstraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		// In every listed case the ranked score comes first. For example, TABLE_POINT gives table
		// point then match point. WIN_MALE, WIN_FEMALE, SELF_DRAW and DEAL_IN each show their own
		// count, then match point, then table point, in three sub-columns.
		switch (rankingMode.getRankingMode()) {
		case MATCH_POINT:
			final ProportionalGridLayout panelScoreLayout = new ProportionalGridLayout(1, 2, 0, 2);
			panelScore.setLayout(panelScoreLayout);
			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MATCH_POINT));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TABLE_POINT));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			break;
		case TABLE_POINT:
			final ProportionalGridLayout panelScoreLayout2 = new ProportionalGridLayout(1, 2, 0, 2);
			panelScore.setLayout(panelScoreLayout2);
			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TABLE_POINT));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MATCH_POINT));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			break;
		case WIN_MALE:
		case WIN_FEMALE:
			final ProportionalGridLayout panelScoreLayout3 = new ProportionalGridLayout(1, 3, 0, 2);
			panelScore.setLayout(panelScoreLayout3);
			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_WIN));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MATCH_POINT));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 2;
			labelScore3.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TABLE_POINT));
			panelScore.add(labelScore3, panelScoreLayoutConstraints);
			break;
		case SELF_DRAW:
			final ProportionalGridLayout panelScoreLayout4 = new ProportionalGridLayout(1, 3, 0, 2);
			panelScore.setLayout(panelScoreLayout4);
			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_SELF_DRAW));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MATCH_POINT));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 2;
			labelScore3.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TABLE_POINT));
			panelScore.add(labelScore3, panelScoreLayoutConstraints);
			break;
		case DEAL_IN:
			final ProportionalGridLayout panelScoreLayout5 = new ProportionalGridLayout(1, 3, 0, 2);
			panelScore.setLayout(panelScoreLayout5);
			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_DEAL_IN));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_MATCH_POINT));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			panelScoreLayoutConstraints.x = 2;
			labelScore3.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_MCR_ROW_TITLE_TABLE_POINT));
			panelScore.add(labelScore3, panelScoreLayoutConstraints);
			break;
		// Any other score kind leaves the panel with its default layout and no labels, so the
		// score column shows nothing.
		default:
			break;
		}
		// Set for all three labels, whether or not each was added to the panel.
		labelScore1.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelScore2.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelScore3.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		// Still at x 5 from the score column step.
		add(panelScore, constraints);
	}
}
