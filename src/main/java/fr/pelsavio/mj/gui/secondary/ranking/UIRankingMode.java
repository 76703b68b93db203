/*
 * Describes one ranking choice by its display text, the enum ranking mode it selects, its team
 * mode and a tournament type.
 */
package fr.pelsavio.mj.gui.secondary.ranking;

import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;

public interface UIRankingMode<RankingMode extends Enum<RankingMode>> {
	public UIText getText();
	public RankingMode getRankingMode();
	public TeamMode getRankingModeTeamType();
	public UITournamentType getTournamentType();
}
