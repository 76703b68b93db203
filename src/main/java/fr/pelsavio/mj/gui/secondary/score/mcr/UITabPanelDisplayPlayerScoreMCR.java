/*
 * Rebuilds the score chart panel from the current tournament, round and mode selections.
 * displayScore gathers per-round scores for each player or team from the score accessor for the
 * selected mode and keeps them in maps inherited from the superclass. It then lays out a title row
 * and one row per entry in a proportional grid. The mode list comes from the tournament type given
 * to the constructor, so subclasses differ only in that type.
 */
package fr.pelsavio.mj.gui.secondary.score.mcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.score.accessor.mcr.ScoreAccessorMCRFactory;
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

public abstract class UITabPanelDisplayPlayerScoreMCR extends UITabPanelDisplayPlayerScore<TournamentScoreMCR, ScoreMCR> {

	private static final long serialVersionUID = 2891083627735258628L;

	protected UITabPanelDisplayPlayerScoreMCR(TournamentManager<TournamentScoreMCR> dataAccess, UITournamentType tournamentType, UIConfig config, UITextTranslator translator) {
		// The mode list passed up is filtered by tournamentType, e.g. STANDARD yields four modes.
		super(dataAccess, UIScoreModeMCR.getRankingModes(tournamentType), config, translator);
	}

	@Override
	protected void displayScore() {

		UIDisplayPlayerScoreColorProfile scoreColorProfile = getColorProfile();
		
		// invalidate here and validate at the end bracket the removal and re-adding of rows, so
		// the layout is recomputed once the new chart is in place.
		this.invalidate();
		

		panelCenterSupport.setBackground(scoreColorProfile.getBackground());
		panelScore.removeAll();
		
		
		int selectedTournamentIndex = comboTournament.getSelectedIndex();
		int selectedRoundIndex = comboRound.getSelectedIndex();
		// Nothing is added when either combo has no selection; the emptied panel is still
		// validated and repainted below.
		if(selectedTournamentIndex != -1 && selectedRoundIndex != -1) {
			
			Tournament<TournamentScoreMCR> tournament = listTournament.get(selectedTournamentIndex);
			int nbRounds = tournament.getNbRounds();
			
			UIScoreMode<ScoreMCR> scoreMode = scoreModes[comboMode.getSelectedIndex()];
			// round is the selected round number, not its index. Rounds 1 through round are
			// collected, and later rounds appear as blank cells in each row.
			int round = (Integer) comboRound.getSelectedItem();
			switch(scoreMode.getScoreTeamType()) {
			
			case INDIVIDUAL:
				mapPlayerToListScoreIndividual.clear();
				// Round 1 seeds one list per player, keyed by TournamentPlayer. The map is cleared
				// first so entries from a previous display do not carry over.
				List<ScoreIndividual> scoreListIndividual = ScoreAccessorMCRFactory.getScoreAccessorMCR(scoreMode.getScoreMode()).getScoreIndividual(tournament, 1);
				for(ScoreIndividual score : scoreListIndividual) { 
					List<ScoreIndividual> playerScoreIndividual = new ArrayList<>();
					playerScoreIndividual.add(score);
					mapPlayerToListScoreIndividual.put(score.getTournamentPlayer(), playerScoreIndividual);
				}
				

				for(int roundIndex = 2; roundIndex <= round; roundIndex++) {
					List<ScoreIndividual> roundScoreListIndividual = ScoreAccessorMCRFactory.getScoreAccessorMCR(scoreMode.getScoreMode()).getScoreIndividual(tournament, roundIndex);
					for(ScoreIndividual score : roundScoreListIndividual) { 
						// Each later-round score is appended to the list made in round 1. Every
						// player scored in rounds 2 and up must already have a round-1 entry, and
						// list position i holds round i+1.
						mapPlayerToListScoreIndividual.get(score.getTournamentPlayer()).add(score);
					}
					
				}
				
				
				int nbPlayers = mapPlayerToListScoreIndividual.size();
				
				
				Font labelFont = (CUSTOM_FONT != null ? CUSTOM_FONT : getFont()).deriveFont(Font.PLAIN, getFontSize(UIConfigFontSize.SMALL));
				
				ProportionalGridLayout layout = new ProportionalGridLayout(nbPlayers+1, 1, 0, 2);
				panelScore.setLayout(layout);
				ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
				constraint.x = 0;

				UIDisplayPlayerScoreChartTitle title = new UIDisplayPlayerScoreChartTitle(nbRounds, scoreColorProfile, labelFont, TeamMode.INDIVIDUAL, translator);
				constraint.y = 0;
				panelScore.add(title, constraint);

				
				Dimension rowSize = new Dimension(0, 24);
				int rowIndex = 1;
				boolean darken = false;
				// Rows follow the tournament's player order, not the score list order. darken
				// flips before each row, so the first, third and every other odd row are shaded.
				for(TournamentPlayer player : tournament.getTournamentPlayers()) {
					darken = !darken;
					UIDisplayPlayerScoreChartRowMCR row = new UIDisplayPlayerScoreChartRowMCR(scoreMode, player.getPlayerName(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_PLAYER_EMPTY)), nbRounds, nbPlayers, mapPlayerToListScoreIndividual.get(player), scoreColorProfile, labelFont, darken);
					row.setPreferredSize(rowSize);
					constraint.y = rowIndex;
					panelScore.add(row, constraint);
					rowIndex++;
				}
				break;
			case TEAM:
				mapTeamToListScoreTeam.clear();
				List<ScoreTeam> scoreListTeam = ScoreAccessorMCRFactory.getScoreAccessorMCR(scoreMode.getScoreMode()).getScoreTeam(tournament, 1);
				setScoreTeamOrder.clear();
				for(ScoreTeam teamScore : scoreListTeam) { 
					
					// Teams are keyed by the name getName returns for the translated text.
					// setScoreTeamOrder records the round-1 order used for rows, and two teams
					// with the same name share one key, the later list replacing the earlier.
					String teamName = teamScore.getName(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_PLAYER_EMPTY));
					setScoreTeamOrder.add(teamName);
					List<ScoreTeam> playerScoreTeam = new ArrayList<>();
					playerScoreTeam.add(teamScore);
					mapTeamToListScoreTeam.put(teamName, playerScoreTeam);				
				}
				

				for(int roundIndex = 2; roundIndex <= round; roundIndex++) {
					List<ScoreTeam> roundScoreListTeam = ScoreAccessorMCRFactory.getScoreAccessorMCR(scoreMode.getScoreMode()).getScoreTeam(tournament, roundIndex);
					for(ScoreTeam teamScore : roundScoreListTeam) { 
						// The lookup repeats the round-1 getName call, so a team's name must be
						// the same in every round for its scores to be appended to its list.
						mapTeamToListScoreTeam.get(teamScore.getName(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_PLAYER_EMPTY))).add(teamScore);
					}
					
				}
				
				int nbTeams = mapTeamToListScoreTeam.size();
				labelFont = (CUSTOM_FONT != null ? CUSTOM_FONT : getFont()).deriveFont(Font.PLAIN, getFontSize(UIConfigFontSize.SMALL));
				
				layout = new ProportionalGridLayout(nbTeams+1, 1, 0, 2);
				panelScore.setLayout(layout);
				constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
				constraint.x = 0;

				title = new UIDisplayPlayerScoreChartTitle(nbRounds, scoreColorProfile, labelFont, TeamMode.TEAM, translator);
				constraint.y = 0;
				panelScore.add(title, constraint);

				
				rowSize = new Dimension(0, 24);
				rowIndex = 1;
				darken = false;
				for(String team : setScoreTeamOrder) {
					darken = !darken;
					UIDisplayPlayerScoreChartRowMCR row = new UIDisplayPlayerScoreChartRowMCR(scoreMode, team, nbRounds, nbTeams, mapTeamToListScoreTeam.get(team), scoreColorProfile, labelFont, darken);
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
		
	    
		this.validate();
		// After validate, the scroll bar is reset to its minimum so a new chart starts at the top.
		scrollScore.getVerticalScrollBar().setValue(scrollScore.getVerticalScrollBar().getModel().getMinimum());
		this.repaint();
	}
}
