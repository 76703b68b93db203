/*
 * Score row for one seat under MCR rules. It adds to the shared position data the table and match
 * points, penalty, total, ranking and substitution count, plus win, self-draw and deal-in
 * counters. Every field is a plain int whose setter stores any value. Nothing here derives one
 * field from another, so totals and match points must be set by the caller.
 */
package fr.pelsavio.mj.data.game;

public class TournamentScoreMCR extends TournamentScore<TournamentScoreMCR> {

	// Player score details
	private int substituted; // Substituted
	private int ranking; // Common ranking

	private int tablePoint;
	private int penalty;

	/**
	 * Stored as given; nothing here recomputes it from tablePoint and penalty.
	 */
	private int totalPoint;
	private int matchPoint;

	private int win;
	private int selfDraw;
	private int dealIn;

	// Constructors
	public TournamentScoreMCR(Tournament<TournamentScoreMCR> tournament,
			int numRound,
			int numTable,
			int numSeat,
			TournamentPlayer tournamentPlayer) {
		super(tournament, numRound, numTable, numSeat, tournamentPlayer, false);
		substituted = 0;
		ranking = 1;
		tablePoint = 0;
		penalty = 0;
		totalPoint = 0;
		matchPoint = 0;
		win = 0;
		selfDraw = 0;
		dealIn = 0;
	}

	/**
	 * Restores a full row; scoreRecorded sits between matchPoint and win in the argument list, so
	 * positional calls must follow this order.
	 */
	public TournamentScoreMCR(Tournament<TournamentScoreMCR> tournament,
			int numRound,
			int numTable,
			int numSeat,
			TournamentPlayer tournamentPlayer,
			int substituted,
			int ranking,
			int tablePoint,
			int penalty,
			int totalPoint,
			int matchPoint,
			boolean scoreRecorded,
			int win,
			int selfDraw,
			int dealIn) {
		super(tournament, numRound, numTable, numSeat, tournamentPlayer, scoreRecorded);
		this.substituted = substituted;
		this.ranking = ranking;
		this.tablePoint = tablePoint;
		this.penalty = penalty;
		this.totalPoint = totalPoint;
		this.matchPoint = matchPoint;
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

	/**
	 * No range check: any int is kept, including 0 or negatives.
	 */
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public int getTablePoint() {
		return tablePoint;
	}

	public void setTablePoint(int tablePoint) {
		this.tablePoint = tablePoint;
	}

	public int getPenalty() {
		return penalty;
	}

	public void setPenalty(int penalty) {
		this.penalty = penalty;
	}

	public int getTotalPoint() {
		return totalPoint;
	}

	public void setTotalPoint(int totalPoint) {
		this.totalPoint = totalPoint;
	}

	public int getMatchPoint() {
		return matchPoint;
	}

	public void setMatchPoint(int matchPoint) {
		this.matchPoint = matchPoint;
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
