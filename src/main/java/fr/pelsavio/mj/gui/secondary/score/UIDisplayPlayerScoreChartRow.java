/*
 * Abstract panel base for one row of a score chart, generic over a self-referencing
 * TournamentScore type; it declares no members.
 */
package fr.pelsavio.mj.gui.secondary.score;

import fr.pelsavio.mj.data.game.TournamentScore;

import javax.swing.JPanel;

public abstract class UIDisplayPlayerScoreChartRow <ScoreType extends TournamentScore<ScoreType>> extends JPanel {

	private static final long serialVersionUID = -7489326794300502533L;

}
