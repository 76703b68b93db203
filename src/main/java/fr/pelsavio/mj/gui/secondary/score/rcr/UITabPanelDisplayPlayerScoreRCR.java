/*
 * Shared score panel for both tournament variants: the constructor fixes the mode list from the
 * tournament type, and displayScore rebuilds the chart whenever it is called. displayScore reads
 * the selected tournament, mode and round from the combo boxes inherited from the parent panel,
 * collects each player's or team's scores from round 1 up to that round into the inherited maps,
 * then fills panelScore with a title row and one UIDisplayPlayerScoreChartRowRCR per entry. The
 * maps and the team order are cleared and refilled on every call, so they only hold the latest
 * display.
 */
package fr.pelsavio.mj.gui.secondary.score.rcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.score.accessor.rcr.ScoreAccessorRCRFactory;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;
import fr.pelsavio.mj.data.score.score.ScoreTeam;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigFontSize;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.score.UIDisplayPlayerScoreChartTitle;
import fr.pelsavio.mj.gui.secondary.score.UIDisplayPlayerScoreColorProfile;
import fr.pelsavio.mj.gui.secondary.score.UIScoreMode;
import fr.pelsavio.mj.gui.secondary.score.UITabPanelDisplayPlayerScore;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

public abstract class UITabPanelDisplayPlayerScoreRCR
		extends UITabPanelDisplayPlayerScore<TournamentScoreRCR, ScoreRCR> {

	private static final long serialVersionUID = -1607056261580131137L;

	/**
	 * The combo of modes offered to the user is built once here, so the tournament type cannot
	 * change after construction.
	 */
	protected UITabPanelDisplayPlayerScoreRCR(TournamentManager<TournamentScoreRCR> dataAccess,
			UITournamentType tournamentType, UIConfig config, UITextTranslator translator) {
		super(dataAccess, UIScoreModeRCR.getRankingModes(tournamentType), config, translator);
	}

	/**
	 * The chart is cleared even when nothing is selected, so a missing tournament or round leaves
	 * an empty panel rather than stale rows.
	 */
	@Override
	protected void displayScore() {
		UIDisplayPlayerScoreColorProfile scoreColorProfile = this.getColorProfile();

		this.invalidate();
		this.panelCenterSupport.setBackground(scoreColorProfile.getBackground());
		this.panelScore.removeAll();
		int selectedTournamentIndex = this.comboTournament.getSelectedIndex();
		int selectedRoundIndex = this.comboRound.getSelectedIndex();
		if (selectedTournamentIndex != -1 && selectedRoundIndex != -1) {

			Tournament<TournamentScoreRCR> tournament = listTournament.get(selectedTournamentIndex);
			int nbRounds = tournament.getNbRounds();
			UIScoreMode<ScoreRCR> scoreMode = this.scoreModes[this.comboMode.getSelectedIndex()];
			// The selected round item is a round number counted from 1, which is why loading
			// starts with round 1 and runs up to and including this value.
			int round = (int) this.comboRound.getSelectedItem();
			switch (scoreMode.getScoreTeamType()) {
			case INDIVIDUAL:
				this.mapPlayerToListScoreIndividual.clear();
				// Round 1 results create the per-player lists; later rounds only append to them.
				List<ScoreIndividual> scoreListIndividual = ScoreAccessorRCRFactory
						.getScoreAccessorRCR(scoreMode.getScoreMode()).getScoreIndividual(tournament, 1);
				for (ScoreIndividual score : scoreListIndividual) {
					List<ScoreIndividual> playerScoreIndividual = new ArrayList<>();
					playerScoreIndividual.add(score);
					this.mapPlayerToListScoreIndividual.put(score.getTournamentPlayer(), playerScoreIndividual);
				}
				for (int roundIndex = 2; roundIndex <= round; roundIndex++) {
					scoreListIndividual = ScoreAccessorRCRFactory.getScoreAccessorRCR(scoreMode.getScoreMode())
							.getScoreIndividual(tournament, roundIndex);
					for (ScoreIndividual score : scoreListIndividual) {
						// This lookup has no null check, so every player returned for a later
						// round must also appear in the round 1 results.
						this.mapPlayerToListScoreIndividual.get(score.getTournamentPlayer()).add(score);
					}
				}

				int nbPlayers = this.mapPlayerToListScoreIndividual.size();
				Font labelFont = ((CUSTOM_FONT != null) ? CUSTOM_FONT : this.getFont())
						.deriveFont(Font.PLAIN, this.getFontSize(UIConfigFontSize.SMALL));
				// One grid row for the title plus one per player; each chart row sets its own
				// columns.
				ProportionalGridLayout layout = new ProportionalGridLayout(nbPlayers + 1, 1, 0, 2);
				this.panelScore.setLayout(layout);
				ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
				constraint.x = 0;
				UIDisplayPlayerScoreChartTitle title = new UIDisplayPlayerScoreChartTitle(nbRounds, scoreColorProfile,
						labelFont, TeamMode.INDIVIDUAL, translator);
				constraint.y = 0;
				panelScore.add(title, constraint);
				Dimension rowSize = new Dimension(0, 24);
				int rowIndex = 1;
				// darken is flipped before each row, so the first, third and later odd rows are
				// drawn opaque with the interlace colour.
				boolean darken = false;
				// Rows follow the tournament's player order, not the order of the score results;
				// each player's list is looked up in the map filled above.
				for (TournamentPlayer player : tournament.getTournamentPlayers()) {
					darken = !darken;
					UIDisplayPlayerScoreChartRowRCR row = new UIDisplayPlayerScoreChartRowRCR(
							scoreMode,
							player.getPlayerName(
									translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_PLAYER_EMPTY)),
							nbRounds, nbPlayers, this.mapPlayerToListScoreIndividual.get(player), scoreColorProfile,
							labelFont, darken);
					row.setPreferredSize(rowSize);
					constraint.y = rowIndex;
					panelScore.add(row, constraint);
					rowIndex++;
				}
				break;
			case TEAM:
				this.mapTeamToListScoreTeam.clear();
				List<ScoreTeam> scoreListTeam = ScoreAccessorRCRFactory.getScoreAccessorRCR(scoreMode.getScoreMode())
						.getScoreTeam(tournament, 1);
				// Team rows are keyed by translated display name, and this list keeps the round 1
				// order so the rows below appear in that order; two teams with the same name would
				// share one map entry.
				this.setScoreTeamOrder.clear();
				for (ScoreTeam teamScore : scoreListTeam) {
					String teamName = teamScore
							.getName(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_PLAYER_EMPTY));
					this.setScoreTeamOrder.add(teamName);
					List<ScoreTeam> playerScoreTeam = new ArrayList<>();
					playerScoreTeam.add(teamScore);
					this.mapTeamToListScoreTeam.put(teamName, playerScoreTeam);
				}
				for (int roundIndex = 2; roundIndex <= round; roundIndex++) {
					scoreListTeam = ScoreAccessorRCRFactory.getScoreAccessorRCR(scoreMode.getScoreMode())
							.getScoreTeam(tournament, roundIndex);
					for (ScoreTeam teamScore : scoreListTeam) {
						// As for players, each team returned for a later round must already have a
						// list from round 1.
						this.mapTeamToListScoreTeam
								.get(teamScore
										.getName(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_PLAYER_EMPTY)))
								.add(teamScore);
					}
				}

				int nbTeams = this.mapTeamToListScoreTeam.size();
				labelFont = ((CUSTOM_FONT != null) ? CUSTOM_FONT : this.getFont()).deriveFont(Font.PLAIN,
						this.getFontSize(UIConfigFontSize.SMALL));
				layout = new ProportionalGridLayout(nbTeams + 1, 1, 0, 2);
				this.panelScore.setLayout(layout);
				constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
				constraint.x = 0;
				title = new UIDisplayPlayerScoreChartTitle(nbRounds, scoreColorProfile, labelFont, TeamMode.TEAM,
						translator);
				constraint.y = 0;
				panelScore.add(title, constraint);
				rowSize = new Dimension(0, 24);
				rowIndex = 1;
				darken = false;
				for (String team : this.setScoreTeamOrder) {
					darken = !darken;
					UIDisplayPlayerScoreChartRowRCR row = new UIDisplayPlayerScoreChartRowRCR(
							scoreMode, team, nbRounds, nbTeams, this.mapTeamToListScoreTeam.get(team),
							scoreColorProfile, labelFont, darken);
					row.setPreferredSize(rowSize);
					constraint.y = rowIndex;
					panelScore.add(row, constraint);
					rowIndex++;
				}
				break;
			default:
				break;
			}
		}
		// validate lays out the rebuilt rows before the scroll bar is reset to its minimum, so the
		// view starts at the top of the new chart.
		this.validate();
		this.scrollScore.getVerticalScrollBar()
				.setValue(this.scrollScore.getVerticalScrollBar().getModel().getMinimum());
		this.repaint();
	}
}
