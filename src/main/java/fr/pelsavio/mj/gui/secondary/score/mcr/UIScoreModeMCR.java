/*
 * Lists the ten chart modes for the MCR ranking. Each pairs a label text, the score kind to read,
 * individual or team grouping, and the tournament type that offers it. getRankingModes filters the
 * modes for a given tournament type, and the getters expose each constant's fields through the
 * UIScoreMode interface.
 */
package fr.pelsavio.mj.gui.secondary.score.mcr;

import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.secondary.score.UIScoreMode;

import java.util.ArrayList;
import java.util.List;

public enum UIScoreModeMCR implements UIScoreMode<ScoreMCR>{
	
	MATCH_POINT_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_MATCH_POINT, ScoreMCR.MATCH_POINT, TeamMode.INDIVIDUAL, UITournamentType.STANDARD),
	TABLE_POINT_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_TABLE_POINT, ScoreMCR.TABLE_POINT, TeamMode.INDIVIDUAL, UITournamentType.STANDARD),
	WIN_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_WIN, ScoreMCR.WIN, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	SELF_DRAW_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_SELF_DRAW, ScoreMCR.SELF_DRAW, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	DEAL_IN_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_DEAL_IN, ScoreMCR.DEAL_IN, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	
	MATCH_POINT_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_MATCH_POINT, ScoreMCR.MATCH_POINT, TeamMode.TEAM, UITournamentType.STANDARD),
	TABLE_POINT_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_TABLE_POINT, ScoreMCR.TABLE_POINT, TeamMode.TEAM, UITournamentType.STANDARD),
	WIN_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_WIN, ScoreMCR.WIN, TeamMode.TEAM, UITournamentType.EXTENTED),
	SELF_DRAW_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_SELF_DRAW, ScoreMCR.SELF_DRAW, TeamMode.TEAM, UITournamentType.EXTENTED),
	DEAL_IN_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_DEAL_IN, ScoreMCR.DEAL_IN, TeamMode.TEAM, UITournamentType.EXTENTED);
	

	/**
	 * Returns modes in declaration order, individual before team. STANDARD gives the four match
	 * and table point modes, EXTENTED gives all ten, and null or any other type gives an empty
	 * array.
	 */
	public static UIScoreModeMCR[] getRankingModes(UITournamentType type) {
		
		List<UIScoreModeMCR>  listeMode = new ArrayList<>();
		
		if(type != null) {
			switch(type) {
			case STANDARD:
				for(UIScoreModeMCR mode : values()){
					if(mode.tournamentType == UITournamentType.STANDARD) {
						listeMode.add(mode);
					}
				}
				break;
			// Extended accepts standard modes as well as its own, so its result is a superset of
			// the standard one.
			case EXTENTED:
				for(UIScoreModeMCR mode : values()){
					if(mode.tournamentType == UITournamentType.STANDARD || mode.tournamentType == UITournamentType.EXTENTED) {
						listeMode.add(mode);
					}
				}
				break;
			default:
				break;
			}
		}
		
		return listeMode.toArray(new UIScoreModeMCR[0]);
	}
	
	private final UIText text;
	private final ScoreMCR scoreMode;
	private final TeamMode teamType;
	/**
	 * tournamentType is the only field getRankingModes filters on.
	 */
	private final UITournamentType tournamentType;
	private UIScoreModeMCR(UIText text, ScoreMCR scoreMode, TeamMode teamType, UITournamentType tournamentType) {
		this.text = text;
		this.scoreMode = scoreMode;
		this.teamType = teamType;
		this.tournamentType = tournamentType;
	}
	@Override
	public UIText getText() {
		return text;
	}
	@Override
	public ScoreMCR getScoreMode() {
		return scoreMode;
	}
	@Override
	public TeamMode getScoreTeamType() {
		return teamType;
	}
	
	@Override
	public UITournamentType getTournamentType() {
		return tournamentType;
	}
}
