/*
 * Maps one row of the RCR_TOURNAMENT_PLANNING table through JPA, keyed by tournament and round
 * number. @MapsId fills the tournament part of the key from the tournament relation. The full
 * constructor builds the key from tournament.getId(), so its tournament must be non-null. After
 * loading, only the start time can change.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The start time of one round. The start time may be null.
 */
@Entity(name = "TournamentRCRPlanning")
@Table(name = "RCR_TOURNAMENT_PLANNING")
public class DatabaseTournamentRCRPlanning {

	@EmbeddedId
	private DatabaseTournamentRCRPlanningId id;

	@MapsId("tournamentId")
	@ManyToOne
	@JoinColumn(name = "RCR_TOURNAMENT_ID")
	private DatabaseTournamentRCR tournament;

	@Column(name = "START_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date startTime;

	public DatabaseTournamentRCRPlanning() {
		/*For JPA*/
	}

	public DatabaseTournamentRCRPlanning(final DatabaseTournamentRCR tournament, final int numRound, final Date startTime) {
		this.id = new DatabaseTournamentRCRPlanningId(tournament.getId(), numRound);
		this.tournament = tournament;
		this.startTime = startTime;
	}

	public int getNumRound() {
		return this.id.getNumRound();
	}

	public Date getStartTime() {
		return this.startTime;
	}

	/**
	 * The round number lives in the key and stays fixed. Only the start time can be moved, or
	 * cleared with null.
	 */
	public void setStartTime(final Date startTime) {
		this.startTime = startTime;
	}
}
