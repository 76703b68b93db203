/*
 * Describes one selectable score mode: its display text, enum value, team type and tournament
 * type.
 */
package fr.pelsavio.mj.gui.secondary.score;

import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;

public interface UIScoreMode <ScoreMode extends Enum<ScoreMode>> {

	public UIText getText ();
	public ScoreMode getScoreMode ();
	public TeamMode getScoreTeamType ();
	public UITournamentType getTournamentType ();
}
