/*
 * Holds a round number together with the display label that toString returns.
 */
package fr.pelsavio.mj.gui.primary.score;

public class RoundNumber {
	private final int round;
	private final String roundString;

	public RoundNumber(int round, String roundTitle) {
		this.round = round;
		// The label is fixed at construction: round 3 with title "Round" gives "Round 3".
		this.roundString = roundTitle + " " + Integer.toString(round);
	}

	public int getRound() {
		return round;
	}

	@Override
	public String toString() {
		return roundString;
	}
}
