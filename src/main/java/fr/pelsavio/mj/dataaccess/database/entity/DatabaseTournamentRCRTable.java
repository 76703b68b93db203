/*
 * Maps one seat of one table of one round, in RCR_TOURNAMENT_TABLE, through JPA, keyed by
 * tournament, round, table and seat number. @MapsId takes the tournament part of the key from the
 * tournament relation. Besides the key and the seat holder, each row keeps the seat's ranking, its
 * game, uma, penalty and final scores, a recorded flag, and its win, self-draw and deal-in counts.
 * The key and seat holder are set only by the full constructor, while each score field has its own
 * setter.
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
@Entity(name = "TournamentRCRTable")
@Table(name = "RCR_TOURNAMENT_TABLE")
public class DatabaseTournamentRCRTable {

	@EmbeddedId
	private DatabaseTournamentRCRTableId id;

	@MapsId("tournamentId")
	@ManyToOne
	@JoinColumn(name = "RCR_TOURNAMENT_ID")
	private DatabaseTournamentRCR tournament;

	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "RCR_TOURNAMENT_ID", referencedColumnName = "RCR_TOURNAMENT_ID", insertable = false, updatable = false),
			@JoinColumn(name = "TOURNAMENT_PLAYER_ID", referencedColumnName = "TOURNAMENT_PLAYER_ID", insertable = false, updatable = false) })
	private DatabaseTournamentRCRPlayer tournamentPlayer;

	/**
	 * Nullable, unlike the score columns: null leaves the seat without a holder. It must carry the
	 * same number as tournamentPlayer, which the constructor ensures.
	 */
	@Column(name = "TOURNAMENT_PLAYER_ID")
	private Integer tournamentPlayerId;

	@Column(name = "SUBSTITUTED", nullable = false)
	private int substituted;

	@Column(name = "RANKING", nullable = false)
	private int ranking;

	@Column(name = "GAME_SCORE", nullable = false)
	private int gameScore;

	@Column(name = "UMA_SCORE", nullable = false)
	private int umaScore;

	@Column(name = "PENALTY", nullable = false)
	private int penalty;

	@Column(name = "FINAL_SCORE", nullable = false)
	private int finalScore;

	@Column(name = "SCORE_RECORDED", nullable = false)
	private boolean scoreRecorded;

	@Column(name = "WIN", nullable = false)
	private int win;

	@Column(name = "SELF_DRAW", nullable = false)
	private int selfDraw;

	@Column(name = "DEAL_IN", nullable = false)
	private int dealIn;

	public DatabaseTournamentRCRTable() {
		/*For JPA*/
	}

	/**
	 * The arguments follow the order of the matching TournamentScoreRCR constructor.
	 */
	public DatabaseTournamentRCRTable(final DatabaseTournamentRCR tournament, final int numRound, final int numTable, final int numSeat,
			final DatabaseTournamentRCRPlayer tournamentPlayer, final int substituted, final int ranking, final int gameScore, final int umaScore, final int penalty, final int finalScore, final boolean scoreRecorded, final int win, final int selfDraw, final int dealIn) {
		// The key needs tournament.getId(), so tournament must be non-null. From here on numRound,
		// numTable and numSeat are fixed.
		this.id = new DatabaseTournamentRCRTableId(tournament.getId(), numRound, numTable, numSeat);
		this.tournament = tournament;
		this.tournamentPlayer = tournamentPlayer;
		// A null seat holder stores null in TOURNAMENT_PLAYER_ID. Otherwise the holder's number is
		// stored, e.g. holder 13 stores 13 beside the tournament id already in the key.
		this.tournamentPlayerId = tournamentPlayer != null ? tournamentPlayer.getTournamentPlayerId() : null;
		this.substituted = substituted;
		this.ranking = ranking;
		this.gameScore = gameScore;
		this.umaScore = umaScore;
		this.penalty = penalty;
		this.finalScore = finalScore;
		this.scoreRecorded = scoreRecorded;
		this.win = win;
		this.selfDraw = selfDraw;
		this.dealIn = dealIn;
	}

	public DatabaseTournamentRCR getTournament() {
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
	 * The seat holder has no setter and is set only by the full constructor.
	 */
	public DatabaseTournamentRCRPlayer getTournamentPlayer() {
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

	public int getGameScore() {
		return this.gameScore;
	}

	public void setGameScore(final int gameScore) {
		this.gameScore = gameScore;
	}

	public int getUmaScore() {
		return this.umaScore;
	}

	public void setUmaScore(final int umaScore) {
		this.umaScore = umaScore;
	}

	public int getPenalty() {
		return this.penalty;
	}

	public void setPenalty(final int penalty) {
		this.penalty = penalty;
	}

	public int getFinalScore() {
		return this.finalScore;
	}

	public void setFinalScore(final int finalScore) {
		this.finalScore = finalScore;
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
