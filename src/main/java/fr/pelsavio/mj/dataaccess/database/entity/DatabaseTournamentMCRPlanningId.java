/*
 * Composite key for one round of a tournament, embedded in an entity and made of the tournament id
 * and the round number, both fixed once the row is inserted. Equality and hashing both come from a
 * single packed integer.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DatabaseTournamentMCRPlanningId implements Serializable {
	
	private static final long serialVersionUID = 4048981903406160610L;
	
	@Column(name = "MCR_TOURNAMENT_ID", nullable = false, updatable = false)
	private int tournamentId;
	
	@Column(name = "NUM_ROUND", nullable = false, updatable = false)
	private int numRound;
	
	public DatabaseTournamentMCRPlanningId() {
		/*For JPA*/
	}
	
	public DatabaseTournamentMCRPlanningId(final int tournamentId, final int numRound) {
		this.tournamentId = tournamentId;
		this.numRound = numRound;
	}
	
	public int getTournamentId() {
		return this.tournamentId;
	}
	
	public void setTournamentId(final int tournamentId) {
		this.tournamentId = tournamentId;
	}
	
	public int getNumRound() {
		return this.numRound;
	}
	
	/**
	 * Packs both parts into one number: tournament 2, round 3 gives 200000 + 3000 = 203000.
	 * Different pairs stay apart only while numRound is between 0 and 99.
	 */
	@Override
	public int hashCode() {
		return this.tournamentId * 100000 + this.numRound * 1000;
	}
	
	/**
	 * Two keys are equal exactly when their packed values match, so the range above also governs
	 * equality.
	 */
	@Override
	public boolean equals(final Object obj) {
		return (obj instanceof DatabaseTournamentMCRPlanningId) && this.hashCode() == obj.hashCode();
	}
}
