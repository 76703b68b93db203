/*
 * Score row for one seat under RCR rules. It adds to the shared position data the game, uma,
 * penalty and final scores, ranking and substitution count, plus win, self-draw and deal-in
 * counters. Every field is a plain int whose setter stores any value. Nothing here derives
 * finalScore from the other scores, so the caller must set it.
 */
package fr.pelsavio.mj.data.game;

public class TournamentScoreRCR extends TournamentScore<TournamentScoreRCR> {

	// Player score details
	private int substituted; // Substituted
	private int ranking; // Common ranking

	private int gameScore; // RCR: game score
	private int umaScore; // RCR: points ajustement according to ranking
	private int penalty; // RCR: penalty points
	private int finalScore; // RCR: match result point

	private int win;
	private int selfDraw;
	private int dealIn;

	// Constructors
	public TournamentScoreRCR(Tournament<TournamentScoreRCR> tournament,
			int numRound,
			int numTable,
			int numSeat,
			TournamentPlayer tournamentPlayer) {
		super(tournament, numRound, numTable, numSeat, tournamentPlayer, false);
		substituted = 0;
		ranking = 1;
		gameScore = 0;
		umaScore = 0;
		penalty = 0;
		finalScore = 0;
		win = 0;
		selfDraw = 0;
		dealIn = 0;
	}

	/**
	 * Restores a full row; scoreRecorded sits between finalScore and win in the argument list, so
	 * positional calls must follow this order.
	 */
	public TournamentScoreRCR(Tournament<TournamentScoreRCR> tournament,
			int numRound,
			int numTable,
			int numSeat,
			TournamentPlayer tournamentPlayer,
			int substituted,
			int ranking,
			int gameScore,
			int umaScore,
			int penalty,
			int finalScore,
			boolean scoreRecorded,
			int win,
			int selfDraw,
			int dealIn) {
		super(tournament, numRound, numTable, numSeat, tournamentPlayer, scoreRecorded);
		this.substituted = substituted;
		this.ranking = ranking;
		this.gameScore = gameScore;
		this.umaScore = umaScore;
		this.penalty = penalty;
		this.finalScore = finalScore;
		this.win = win;
		this.selfDraw = selfDraw;
		this.dealIn = dealIn;
	}

	// Get-set
	public int getSubstituted() {
		return substituted;
	}

	public void setSubstituted(int substituted) {
		this.substituted = substituted;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public int getGameScore() {
		return gameScore;
	}

	public void setGameScore(int gameScore) {
		this.gameScore = gameScore;
	}

	public int getUmaScore() {
		return umaScore;
	}

	public void setUmaScore(int umaScore) {
		this.umaScore = umaScore;
	}

	public int getPenalty() {
		return penalty;
	}

	public void setPenalty(int penalty) {
		this.penalty = penalty;
	}

	public int getFinalScore() {
		return finalScore;
	}

	/**
	 * Stored as given; not recomputed from gameScore, umaScore and penalty.
	 */
	public void setFinalScore(int finalScore) {
		this.finalScore = finalScore;
	}

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public int getSelfDraw() {
		return selfDraw;
	}

	public void setSelfDraw(int selfDraw) {
		this.selfDraw = selfDraw;
	}

	public int getDealIn() {
		return dealIn;
	}

	public void setDealIn(int dealIn) {
		this.dealIn = dealIn;
	}

}
