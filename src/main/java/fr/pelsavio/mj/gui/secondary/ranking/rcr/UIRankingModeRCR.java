package fr.pelsavio.mj.gui.secondary.ranking.rcr;

import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Enumeration des modes de classement possible par une table de classement de la norme RCR.
 *
 */
public enum UIRankingModeRCR implements UIRankingMode<ScoreRCR> {
	
	/**
	 * Declaration order is the order getRankingModes returns, because values() follows it. The win
	 * modes exist only as INDIVIDUAL; team rankings have no WIN_MALE or WIN_FEMALE entry.
	 */
	FINAL_SCORE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_FINAL_SCORE, ScoreRCR.FINAL_SCORE, TeamMode.INDIVIDUAL,UITournamentType.STANDARD),
	GAME_SCORE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_GAME_SCORE, ScoreRCR.GAME_SCORE, TeamMode.INDIVIDUAL,UITournamentType.STANDARD),
	UMA_SCORE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_UMA_SCORE, ScoreRCR.UMA_SCORE, TeamMode.INDIVIDUAL,UITournamentType.STANDARD),
	WIN_MALE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_WIN_MALE, ScoreRCR.WIN_MALE, TeamMode.INDIVIDUAL,UITournamentType.EXTENTED),
	WIN_FEMALE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_WIN_FEMALE, ScoreRCR.WIN_FEMALE, TeamMode.INDIVIDUAL,UITournamentType.EXTENTED),
	SELF_DRAW_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_SELF_DRAW, ScoreRCR.SELF_DRAW, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	DEAL_IN_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_DEAL_IN, ScoreRCR.DEAL_IN, TeamMode.INDIVIDUAL,UITournamentType.EXTENTED),

	FINAL_SCORE_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_FINAL_SCORE, ScoreRCR.FINAL_SCORE, TeamMode.TEAM,UITournamentType.STANDARD),
	GAME_SCORE_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_GAME_SCORE, ScoreRCR.GAME_SCORE, TeamMode.TEAM,UITournamentType.STANDARD),
	UMA_SCORE_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_UMA_SCORE, ScoreRCR.UMA_SCORE, TeamMode.TEAM,UITournamentType.STANDARD),
	SELF_DRAW_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_SELF_DRAW, ScoreRCR.SELF_DRAW, TeamMode.TEAM, UITournamentType.EXTENTED),
	DEAL_IN_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_DEAL_IN, ScoreRCR.DEAL_IN, TeamMode.TEAM,UITournamentType.EXTENTED);


	private final UIText text;
	/**
	 * This holds the score criterion the ranking sorts on, not another UIRankingMode.
	 */
	private final ScoreRCR rankingMode;
	private final TeamMode teamType;
	private final UITournamentType tournamentType;


	/**
	 * Retourne l'ensemble des modes de classements accessibles pour ce type de tournoi et pour notre regle de calcul
	 * @param type : Le type de tournoi dont on veut connaitre les modes de classement possible.
	 * @return les modes de classements accessibles pour ce type de tournoi.
	 */
	public static UIRankingModeRCR[] getRankingModes(final UITournamentType type){
		final List<UIRankingModeRCR> listeMode = new ArrayList<>();
		// A null type yields an empty array, never null. A type that matches no case also yields
		// an empty array.
		if (type != null) {
			switch (type) {
			// STANDARD keeps only the six STANDARD modes, three individual and three team.
			case STANDARD:
				for(final UIRankingModeRCR mode : UIRankingModeRCR.values()){
					if(mode.tournamentType == UITournamentType.STANDARD){
						listeMode.add(mode);
					}
				}
				break;

			// EXTENTED includes the STANDARD modes too, so all twelve constants are returned. No
			// break is needed because this is the last case.
			case EXTENTED:
				for(final UIRankingModeRCR mode : UIRankingModeRCR.values()){
					if(mode.tournamentType == UITournamentType.STANDARD
							|| mode.tournamentType == UITournamentType.EXTENTED){
						listeMode.add(mode);
					}
				}
			}
		}
		return listeMode.toArray(new UIRankingModeRCR[0]);
	}


	/**
	 * Cree un nouveau mode de classement défini par la norme RCR.
	 * @param text : Le texte a afficher pour designer ce mode dans un classement.
	 * @param rankingMode : Le mode de classement.
	 * @param teamMode : Le mode d'équipe utilisé.
	 * @param tournamentType : Le type de tournoi pour lequel ce mode est accessible.
	 */
	UIRankingModeRCR(final UIText text, final ScoreRCR rankingMode, final TeamMode teamMode, final UITournamentType tournamentType){
		this.text = text;
		this.rankingMode = rankingMode;
		this.teamType = teamMode;
		this.tournamentType = tournamentType;
	}


	@Override
	public UIText getText() {
		return text;
	}

	@Override
	public ScoreRCR getRankingMode() {
		return rankingMode;
	}

	@Override
	public TeamMode getRankingModeTeamType() {
		return teamType;
	}

	/**
	 * Retourne le type de tournoi associe aux modes de classement RCR
	 */
	@Override
	public UITournamentType getTournamentType() {
		return tournamentType;
	}
}
