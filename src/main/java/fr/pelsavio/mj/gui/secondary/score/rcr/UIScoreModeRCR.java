/*
 * Lists every selectable ranking mode for these tournaments as a combination of a display text, a
 * score kind, an individual or team grouping and the tournament type in which it becomes
 * available. Panels get their mode list from getRankingModes and read the score kind and grouping
 * back through the UIScoreMode getters to decide which scores to load and how to format them.
 * There are twelve constants, one for each of the six score kinds in individual and team form; the
 * three point-based kinds belong to STANDARD and the win, self-draw and deal-in counts belong to
 * EXTENTED.
 */
package fr.pelsavio.mj.gui.secondary.score.rcr;

import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.secondary.score.UIScoreMode;

import java.util.ArrayList;
import java.util.List;

public enum UIScoreModeRCR implements UIScoreMode<ScoreRCR> {
	FINAL_SCORE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_FINAL_SCORE, ScoreRCR.FINAL_SCORE,
			TeamMode.INDIVIDUAL, UITournamentType.STANDARD),
	GAME_SCORE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_GAME_SCORE, ScoreRCR.GAME_SCORE, TeamMode.INDIVIDUAL,
			UITournamentType.STANDARD),
	UMA_SCORE_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_UMA_SCORE, ScoreRCR.UMA_SCORE, TeamMode.INDIVIDUAL,
			UITournamentType.STANDARD),
	WIN_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_WIN, ScoreRCR.WIN, TeamMode.INDIVIDUAL,
			UITournamentType.EXTENTED),
	SELF_DRAW_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_SELF_DRAW, ScoreRCR.SELF_DRAW, TeamMode.INDIVIDUAL,
			UITournamentType.EXTENTED),
	DEAL_IN_INDIVIDUAL(UIText.GUI_RANKING_RCR_MODE_INDIVIDUAL_DEAL_IN, ScoreRCR.DEAL_IN, TeamMode.INDIVIDUAL,
			UITournamentType.EXTENTED),
	FINAL_SCORE_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_FINAL_SCORE, ScoreRCR.FINAL_SCORE, TeamMode.TEAM,
			UITournamentType.STANDARD),
	GAME_SCORE_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_GAME_SCORE, ScoreRCR.GAME_SCORE, TeamMode.TEAM,
			UITournamentType.STANDARD),
	UMA_SCORE_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_UMA_SCORE, ScoreRCR.UMA_SCORE, TeamMode.TEAM,
			UITournamentType.STANDARD),
	WIN_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_WIN, ScoreRCR.WIN, TeamMode.TEAM, UITournamentType.EXTENTED),
	SELF_DRAW_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_SELF_DRAW, ScoreRCR.SELF_DRAW, TeamMode.TEAM,
			UITournamentType.EXTENTED),
	DEAL_IN_TEAM(UIText.GUI_RANKING_RCR_MODE_TEAM_DEAL_IN, ScoreRCR.DEAL_IN, TeamMode.TEAM, UITournamentType.EXTENTED);

	/**
	 * Returns the modes available for a tournament type in declaration order. STANDARD gives the
	 * six standard constants, individual ones first; EXTENTED gives all twelve, because each
	 * constant is either STANDARD or EXTENTED. A null or any other type gives an empty array.
	 */
	public static UIScoreModeRCR[] getRankingModes(UITournamentType type) {
		List<UIScoreModeRCR> listeMode = new ArrayList<>();
		if (type != null) {
			switch (type) {
			case STANDARD:
				for (UIScoreModeRCR mode : UIScoreModeRCR.values()) {
					if (mode.tournamentType == UITournamentType.STANDARD) {
						listeMode.add(mode);
					}
				}
				break;
			case EXTENTED:
				for (UIScoreModeRCR mode : UIScoreModeRCR.values()) {
					if (mode.tournamentType == UITournamentType.STANDARD
							|| mode.tournamentType == UITournamentType.EXTENTED) {
						listeMode.add(mode);
					}
				}
				break;
			default:
				break;
			}
		}
		return listeMode.toArray(new UIScoreModeRCR[0]);
	}

	private final UIText text;
	private final ScoreRCR scoreMode;
	private final TeamMode teamType;
	/**
	 * Decides which getRankingModes lists include this mode; STANDARD modes are also offered in
	 * extended tournaments.
	 */
	private final UITournamentType tournamentType;

	private UIScoreModeRCR(UIText text, ScoreRCR scoreMode, TeamMode teamType, UITournamentType tournamentType) {
		this.text = text;
		this.scoreMode = scoreMode;
		this.teamType = teamType;
		this.tournamentType = tournamentType;
	}

	/**
	 * @return the text
	 */
	@Override
	public UIText getText() {
		return text;
	}

	/**
	 * @return the scoreMode
	 */
	@Override
	public ScoreRCR getScoreMode() {
		return scoreMode;
	}

	/**
	 * @return the teamType
	 */
	@Override
	public TeamMode getScoreTeamType() {
		return teamType;
	}

	/**
	 * @return the tournamentType
	 */
	@Override
	public UITournamentType getTournamentType() {
		return tournamentType;
	}

}
