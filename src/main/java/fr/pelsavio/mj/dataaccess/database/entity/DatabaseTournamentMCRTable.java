/*
 * Maps one seat of one table of one round under a four-part key, together with that seat's
 * results. Both the key and the seat holder are set only by the constructor; afterwards only the
 * result columns have setters. A new row is added to the tournament's table set only by
 * DataBaseDataAccess, after a successful persist.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

/**
 * One seat of one table of one round, with its score. The link to the tournament player shares
 * the tournament column with the key, so it is read through the join and written through
 * tournamentPlayerId.
 */
@Entity(name = "TournamentMCRTable")
@Table(name = "MCR_TOURNAMENT_TABLE")
public class DatabaseTournamentMCRTable {

	@EmbeddedId
	private DatabaseTournamentMCRTableId id;

	@MapsId("tournamentId")
	@ManyToOne
	@JoinColumn(name = "MCR_TOURNAMENT_ID")
	private DatabaseTournamentMCR tournament;

	/**
	 * Both join columns are read-only, so assigning this field writes nothing. On reads the
	 * provider fills it by joining on the tournament id and seat holder id.
	 */
	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "MCR_TOURNAMENT_ID", referencedColumnName = "MCR_TOURNAMENT_ID", insertable = false, updatable = false),
			@JoinColumn(name = "TOURNAMENT_PLAYER_ID", referencedColumnName = "TOURNAMENT_PLAYER_ID", insertable = false, updatable = false) })
	private DatabaseTournamentMCRPlayer tournamentPlayer;

	/**
	 * Declared as Integer so that an empty seat stores null.
	 */
	@Column(name = "TOURNAMENT_PLAYER_ID")
	private Integer tournamentPlayerId;

	/**
	 * The result columns are NOT NULL and mapped to primitives, so an instance from the no-arg
	 * constructor starts at 0 and false.
	 */
	@Column(name = "SUBSTITUTED", nullable = false)
	private int substituted;

	@Column(name = "RANKING", nullable = false)
	private int ranking;

	@Column(name = "TABLE_POINT", nullable = false)
	private int tablePoint;

	@Column(name = "PENALTY", nullable = false)
	private int penalty;

	@Column(name = "TOTAL_POINT", nullable = false)
	private int totalPoint;

	@Column(name = "MATCH_POINT", nullable = false)
	private int matchPoint;

	@Column(name = "SCORE_RECORDED", nullable = false)
	private boolean scoreRecorded;

	@Column(name = "WIN", nullable = false)
	private int win;

	@Column(name = "SELF_DRAW", nullable = false)
	private int selfDraw;

	@Column(name = "DEAL_IN", nullable = false)
	private int dealIn;

	/**
	 * Leaves id null, so the round, table and seat getters throw a NullPointerException until the
	 * provider fills the key.
	 */
	public DatabaseTournamentMCRTable() {
		/*For JPA*/
	}

	/**
	 * The arguments follow the order of the matching TournamentScoreMCR constructor.
	 */
	public DatabaseTournamentMCRTable(final DatabaseTournamentMCR tournament, final int numRound, final int numTable, final int numSeat,
			final DatabaseTournamentMCRPlayer tournamentPlayer, final int substituted, final int ranking, final int tablePoint, final int penalty, final int totalPoint, final int matchPoint, final boolean scoreRecorded, final int win, final int selfDraw, final int dealIn) {
		// The key copies the tournament's id, so the tournament must already carry its final id.
		this.id = new DatabaseTournamentMCRTableId(tournament.getId(), numRound, numTable, numSeat);
		this.tournament = tournament;
		this.tournamentPlayer = tournamentPlayer;
		// Keeps the writable column in step with the read-only relation. A null seat holder leaves
		// both empty.
		this.tournamentPlayerId = tournamentPlayer != null ? tournamentPlayer.getTournamentPlayerId() : null;
		this.substituted = substituted;
		this.ranking = ranking;
		this.tablePoint = tablePoint;
		this.penalty = penalty;
		this.totalPoint = totalPoint;
		this.matchPoint = matchPoint;
		this.scoreRecorded = scoreRecorded;
		this.win = win;
		this.selfDraw = selfDraw;
		this.dealIn = dealIn;
	}

	/**
	 * DataBaseDataAccess reads this to add or remove the row from the tournament's table set after
	 * a write succeeds.
	 */
	public DatabaseTournamentMCR getTournament() {
		return this.tournament;
	}

	public int getNumRound() {
		return this.id.getNumRound();
	}

	public int getNumTable() {
		return this.id.getNumTable();
	}

	public int getNumSeat() {
		return this.id.getNumSeat();
	}

	/**
	 * On a new instance this is the object given to the constructor; on a loaded row it comes from
	 * the join. There is no setter, so the seat holder cannot be changed afterwards.
	 */
	public DatabaseTournamentMCRPlayer getTournamentPlayer() {
		return this.tournamentPlayer;
	}

	public int getSubstituted() {
		return this.substituted;
	}

	public void setSubstituted(final int substituted) {
		this.substituted = substituted;
	}

	public int getRanking() {
		return this.ranking;
	}

	public void setRanking(final int ranking) {
		this.ranking = ranking;
	}

	public int getTablePoint() {
		return this.tablePoint;
	}

	public void setTablePoint(final int tablePoint) {
		this.tablePoint = tablePoint;
	}

	public int getPenalty() {
		return this.penalty;
	}

	public void setPenalty(final int penalty) {
		this.penalty = penalty;
	}

	public int getTotalPoint() {
		return this.totalPoint;
	}

	public void setTotalPoint(final int totalPoint) {
		this.totalPoint = totalPoint;
	}

	public int getMatchPoint() {
		return this.matchPoint;
	}

	public void setMatchPoint(final int matchPoint) {
		this.matchPoint = matchPoint;
	}

	public boolean isScoreRecorded() {
		return this.scoreRecorded;
	}

	public void setScoreRecorded(final boolean scoreRecorded) {
		this.scoreRecorded = scoreRecorded;
	}

	public int getWin() {
		return this.win;
	}

	public void setWin(final int win) {
		this.win = win;
	}

	public int getSelfDraw() {
		return this.selfDraw;
	}

	public void setSelfDraw(final int selfDraw) {
		this.selfDraw = selfDraw;
	}

	public int getDealIn() {
		return this.dealIn;
	}

	public void setDealIn(final int dealIn) {
		this.dealIn = dealIn;
	}
}
