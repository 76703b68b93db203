/*
 * Pairs a fixed tournament player with a mutable score and an up-to-date flag, and takes its name
 * from that player, falling back to the given text. Equality, hash and order all reduce to the
 * tournament player id, so in a set, a second instance for the same seat holder counts as a
 * duplicate whatever its score.
 */
package fr.pelsavio.mj.data.score.score;

import fr.pelsavio.mj.data.game.TournamentPlayer;

/**
 * One player's value of one score kind for one round. Identity is the tournament player id only.
 */
public class ScoreIndividual implements Score, Comparable<ScoreIndividual> {

	private final TournamentPlayer tournamentPlayer;
	private int score;
	/**
	 * Starts false, and the score starts at 0, until the setters are called.
	 */
	private boolean isUpToDate;

	public ScoreIndividual(TournamentPlayer tournamentPlayer) {
		this.tournamentPlayer = tournamentPlayer;
	}

	public TournamentPlayer getTournamentPlayer() {
		return tournamentPlayer;
	}

	@Override
	public String getName(String emptyPlayer) {
		return tournamentPlayer.getPlayerName(emptyPlayer);
	}

	@Override
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public boolean isUpToDate() {
		return isUpToDate;
	}

	public void setUpToDate(boolean isUpToDate) {
		this.isUpToDate = isUpToDate;
	}

	@Override
	public int hashCode() {
		return tournamentPlayer.getTournamentPlayerId();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ScoreIndividual && hashCode() == obj.hashCode();
	}

	@Override
	public int compareTo(ScoreIndividual o) {
		// Ascending by tournament player id.
		return Integer.compare(hashCode(), o.hashCode());
	}
}
