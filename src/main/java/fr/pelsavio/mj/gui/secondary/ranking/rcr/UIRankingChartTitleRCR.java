/*
 * Builds the header row of the RCR ranking table as a transparent panel laid out on a one-row,
 * seven-column proportional grid. Text labels go into columns 1 to 4, and a nested score panel
 * goes into column 5. The team type of the ranking mode decides whether the nationality and id
 * headers show text, and whether column 4 reads player name or team name. The score measure of the
 * mode decides whether the nested panel holds one or two headers. Every header is drawn in the
 * colour profile's up-to-date positive score colour.
 */
package fr.pelsavio.mj.gui.secondary.ranking.rcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingChartTitle;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingColorProfile;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Un panneau contenant les titres de chaque colonne du tableau de classement.
 *
 */
public class UIRankingChartTitleRCR extends UIRankingChartTitle<TournamentScoreRCR>{

	private static final long serialVersionUID = -2180484861013550610L;


	/**
	 * Construit un panneau contenant les titres de chaque colonne du tableau de classement.
	 * @param rankingMode : Le modèle utilisé pour le classement.
	 * @param colorProfile : Les couleurs utilisées pour le classement.
	 * @param labelFont : La police d'écriture utilisée.
	 * @param translator : Le traducteur des textes.
	 */
	public UIRankingChartTitleRCR(final UIRankingMode<ScoreRCR> rankingMode, final UIRankingColorProfile colorProfile, final Font labelFont, final UITextTranslator translator){
		super(translator);
		// Not painting a background lets whatever the parent container paints show behind the
		// header labels.
		this.setOpaque(false);
		final ProportionalGridLayout layout = new ProportionalGridLayout( 1, 7, 0, 0 );
		// Seven weights, one per column, summing to 37. For example, the score column gets 14/37
		// of the width (about 38%), the name column 10/37 (about 27%), and each outer column 2/37.
		layout.setWeightX(2.0, 3.0, 3.0, 3.0, 10.0, 14.0, 2.0);
		this.setLayout(layout);

		// This single constraint object is reused for every top-level add; only its x is changed
		// before each call.
		final ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint( 0, 1, 0, 1 );
		constraints.y = 0;

		// Column 0 is skipped, and nothing is ever added at x = 0 or x = 6, so those two weight-2
		// columns stay as blank margins.
		constraints.x = 1;
		final JLabel labelTitleRanking = new JLabel(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_RANKING), SwingConstants.CENTER);
		labelTitleRanking.setFont(labelFont);
		labelTitleRanking.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		this.add(labelTitleRanking, constraints);

		constraints.x = 2;
		String titleNationality = null;
		// An individual ranking shows a nationality header. A team ranking still adds a label
		// here, but with empty text, so column 2 keeps its weighted width and the later headers
		// stay aligned.
		switch (rankingMode.getRankingModeTeamType()) {
		case INDIVIDUAL:
			titleNationality = translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_NATIONALITY);
			break;
		case TEAM:
			titleNationality = "";
			break;
		}
		final JLabel labelTitleFlag = new JLabel(titleNationality, SwingConstants.CENTER);
		labelTitleFlag.setFont(labelFont);
		labelTitleFlag.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		this.add(labelTitleFlag, constraints);

		constraints.x = 3;
		String titlePlayerId = null;
		// Same rule as the nationality column: the id header is translated only for individual
		// rankings and left blank for teams.
		switch (rankingMode.getRankingModeTeamType()) {
		case INDIVIDUAL:
			titlePlayerId = translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_ID);
			break;
		case TEAM:
			titlePlayerId = "";
			break;
		}
		final JLabel labelTitleId = new JLabel(titlePlayerId, SwingConstants.CENTER);
		labelTitleId.setFont(labelFont);
		labelTitleId.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		this.add(labelTitleId, constraints);

		constraints.x = 4;
		String titlePlayerName = null;
		// Unlike the two previous columns, both branches here give text: the player-name key for
		// individual rankings and the team-name key for team rankings.
		switch (rankingMode.getRankingModeTeamType()) {
		case INDIVIDUAL:
			titlePlayerName = translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_PLAYER_NAME);
			break;
		case TEAM:
			titlePlayerName = translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_TEAM_NAME);
			break;
		}
		// LEADING alignment, unlike the CENTER used by the other headers, lines the title up with
		// the start of the names in this column.
		final JLabel labelTitlePlayerName = new JLabel(titlePlayerName, SwingConstants.LEADING);
		labelTitlePlayerName.setFont(labelFont);
		labelTitlePlayerName.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		this.add(labelTitlePlayerName, constraints);

		constraints.x = 5;
		final JPanel panelScore = new JPanel();
		panelScore.setOpaque(false);
		final ProportionalGridLayoutConstraint panelScoreLayoutConstraints = new ProportionalGridLayoutConstraint( 0, 1, 0, 1 );
		// Both score labels are created before the switch, so the colour calls after it can reach
		// them whichever branch ran.
		final JLabel labelScore1= new JLabel("", SwingConstants.CENTER);
		labelScore1.setFont(labelFont);
		final JLabel labelScore2= new JLabel("", SwingConstants.CENTER);
		labelScore2.setFont(labelFont);
		ProportionalGridLayout panelScoreLayout;
		// Every mode except FINAL_SCORE gets a two-cell grid: the mode's own measure at x = 0,
		// then the final score at x = 1. FINAL_SCORE gets a single cell holding only the
		// final-score header.
		switch (rankingMode.getRankingMode()) {
		case UMA_SCORE:
			panelScoreLayout = new ProportionalGridLayout( 1, 2, 0, 2 );
			panelScore.setLayout(panelScoreLayout);

			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_UMA_SCORE));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);

			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FINAL_SCORE));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			break;

		case GAME_SCORE:
			panelScoreLayout = new ProportionalGridLayout( 1, 2, 0, 2 );
			panelScore.setLayout(panelScoreLayout);

			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_GAME_SCORE));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);

			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FINAL_SCORE));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			break;

		case FINAL_SCORE:
			panelScoreLayout = new ProportionalGridLayout( 1, 1, 0, 2 );
			// A single weight for the single cell, so that cell takes the whole width of the
			// nested panel.
			panelScoreLayout.setWeightX(1.0);
			panelScore.setLayout(panelScoreLayout);

			panelScoreLayoutConstraints.x = 0;
			panelScoreLayoutConstraints.gridWidth = 1;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FINAL_SCORE));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);
			break;

		case SELF_DRAW:
			panelScoreLayout = new ProportionalGridLayout( 1, 2, 0, 2 );
			panelScore.setLayout(panelScoreLayout);

			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_SELF_DRAW));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);

			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FINAL_SCORE));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			break;

		case DEAL_IN:
			panelScoreLayout = new ProportionalGridLayout( 1, 2, 0, 2 );
			panelScore.setLayout(panelScoreLayout);

			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_DEAL_IN));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);

			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FINAL_SCORE));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			break;

		case WIN_FEMALE:
		// Both win modes share one case and show the same generic win header, followed by the
		// final score.
		case WIN_MALE:
			panelScoreLayout = new ProportionalGridLayout( 1, 2, 0, 2 );
			panelScore.setLayout(panelScoreLayout);

			panelScoreLayoutConstraints.x = 0;
			labelScore1.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_WIN));
			panelScore.add(labelScore1, panelScoreLayoutConstraints);

			panelScoreLayoutConstraints.x = 1;
			labelScore2.setText(translator.translate(UIText.GUI_SECONDARY_RANKING_RCR_ROW_TITLE_FINAL_SCORE));
			panelScore.add(labelScore2, panelScoreLayoutConstraints);
			break;
		}

		// Colouring after the switch means one pair of calls covers every branch, instead of
		// repeating them in each case.
		labelScore1.setForeground(colorProfile.getUpToDatePositiveScoreColor());
		labelScore2.setForeground(colorProfile.getUpToDatePositiveScoreColor());

		// The nested score panel fills column 5, the widest column at weight 14.
		this.add(panelScore, constraints);
	}

}
