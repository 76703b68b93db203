/*
 * Lists the MCR ranking views. Each ties a display text to the score kind it ranks by, to an
 * individual or team grouping, and to the tournament type that offers it. The chart title switches
 * on the score kind and team mode returned by the getters to pick its column titles.
 * getRankingModes filters the constants for a given tournament type.
 */
package fr.pelsavio.mj.gui.secondary.ranking.mcr;

import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;

import java.util.ArrayList;
import java.util.List;

public enum UIRankingModeMCR implements UIRankingMode<ScoreMCR> {

	MATCH_POINT_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_MATCH_POINT, ScoreMCR.MATCH_POINT, TeamMode.INDIVIDUAL, UITournamentType.STANDARD),
	TABLE_POINT_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_TABLE_POINT, ScoreMCR.TABLE_POINT, TeamMode.INDIVIDUAL, UITournamentType.STANDARD),
	WIN_MALE_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_WIN_MALE, ScoreMCR.WIN_MALE, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	WIN_FEMALE_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_WIN_FEMALE, ScoreMCR.WIN_FEMALE, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	SELF_DRAW_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_SELF_DRAW, ScoreMCR.SELF_DRAW, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	DEAL_IN_INDIVIDUAL(UIText.GUI_RANKING_MCR_MODE_INDIVIDUAL_DEAL_IN, ScoreMCR.DEAL_IN, TeamMode.INDIVIDUAL, UITournamentType.EXTENTED),
	/**
	 * Team modes cover only match point, table point, self draw and deal in; there are no win male
	 * or win female team rankings.
	 */
	MATCH_POINT_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_MATCH_POINT, ScoreMCR.MATCH_POINT, TeamMode.TEAM, UITournamentType.STANDARD),
	TABLE_POINT_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_TABLE_POINT, ScoreMCR.TABLE_POINT, TeamMode.TEAM, UITournamentType.STANDARD),
	SELF_DRAW_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_SELF_DRAW, ScoreMCR.SELF_DRAW, TeamMode.TEAM, UITournamentType.EXTENTED),
	DEAL_IN_TEAM(UIText.GUI_RANKING_MCR_MODE_TEAM_DEAL_IN, ScoreMCR.DEAL_IN, TeamMode.TEAM, UITournamentType.EXTENTED);

	private final UIText text;

	private final ScoreMCR rankingMode;

	private final TeamMode teamType;

	private final UITournamentType tournamentType;

	/**
	 * Returns a new array in declaration order. STANDARD yields the four match point and table
	 * point modes, individual first, then team. EXTENTED yields all ten constants. Null or any
	 * other type yields an empty array.
	 */
	public static UIRankingModeMCR[] getRankingModes(final UITournamentType type) {
		final List<UIRankingModeMCR> listeMode = new ArrayList<UIRankingModeMCR>();
		if (type != null) {
			switch (type) {
			case STANDARD:
				for (final UIRankingModeMCR mode : values()) {
					if (mode.tournamentType == UITournamentType.STANDARD) {
						listeMode.add(mode);
					}
				}
				break;
			case EXTENTED:
				for (final UIRankingModeMCR mode : values()) {
					// Extended tournaments also offer the standard modes, so the extended list
					// contains the standard one.
					if (mode.tournamentType == UITournamentType.STANDARD || mode.tournamentType == UITournamentType.EXTENTED) {
						listeMode.add(mode);
					}
				}
				break;
			default:
				break;
			}
		}
		return listeMode.toArray(new UIRankingModeMCR[0]);
	}

	private UIRankingModeMCR(final UIText text, final ScoreMCR rankingMode, final TeamMode type, final UITournamentType tournamentType) {
		this.text = text;
		this.rankingMode = rankingMode;
		this.teamType = type;
		this.tournamentType = tournamentType;
	}

	@Override
	public UIText getText() {
		return text;
	}

	@Override
	public ScoreMCR getRankingMode() {
		return rankingMode;
	}

	@Override
	public TeamMode getRankingModeTeamType() {
		return teamType;
	}

	@Override
	public UITournamentType getTournamentType() {
		return tournamentType;
	}

}
