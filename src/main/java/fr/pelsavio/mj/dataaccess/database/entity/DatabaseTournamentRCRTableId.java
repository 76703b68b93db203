/*
 * Composite key for one seat, made of the tournament, round, table and seat numbers, all fixed
 * once the row is inserted and embedded in a seating entity. hashCode packs the four parts into
 * decimal positions, and equals compares only that packed value. Keys can therefore be told apart
 * in JPA lookups and hash collections only while each part fits the room its position leaves.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DatabaseTournamentRCRTableId implements Serializable {
	
	private static final long serialVersionUID = 8519636973200842842L;
	
	@Column(name = "RCR_TOURNAMENT_ID", nullable = false, updatable = false)
	private int tournamentId;
	
	@Column(name = "NUM_ROUND", nullable = false, updatable = false)
	private int numRound;
	
	@Column(name = "NUM_TABLE", nullable = false, updatable = false)
	private int numTable;
	
	@Column(name = "NUM_SEAT", nullable = false, updatable = false)
	private int numSeat;

	public DatabaseTournamentRCRTableId() {
		/*For JPA*/
	}
	
	public DatabaseTournamentRCRTableId(final int tournamentId, final int numRound, final int numTable, final int numSeat) {
		this.tournamentId = tournamentId;
		this.numRound = numRound;
		this.numTable = numTable;
		this.numSeat = numSeat;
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
	
	public int getNumTable() {
		return this.numTable;
	}
	
	public int getNumSeat() {
		return this.numSeat;
	}
	
	/**
	 * Tournament 5, round 2, table 6, seat 3 gives 500000 + 2000 + 60 + 3 = 502063. The parts stay
	 * apart only while numSeat is 0 to 9, numTable is 0 to 99 and numRound is 0 to 99.
	 */
	@Override
	public int hashCode() {
		return this.tournamentId * 100000 + this.numRound * 1000 + this.numTable * 10 + this.numSeat;
	}
	
	/**
	 * Equal exactly when the packed values match; an object of any other class is never equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		return (obj instanceof DatabaseTournamentRCRTableId) && this.hashCode() == obj.hashCode();
	}
}
