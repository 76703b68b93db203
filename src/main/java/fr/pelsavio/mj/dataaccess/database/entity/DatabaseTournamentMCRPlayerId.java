/*
 * Composite key of a tournament seat holder: the tournament id and the id within that tournament.
 * Both columns are fixed once inserted. Serializable, as JPA requires of embedded ids.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DatabaseTournamentMCRPlayerId implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "MCR_TOURNAMENT_ID", nullable = false, updatable = false)
	private int tournamentId;

	@Column(name = "TOURNAMENT_PLAYER_ID", nullable = false, updatable = false)
	private int tournamentPlayerId;

	/**
	 * Leaves both parts at 0 until the provider sets them.
	 */
	public DatabaseTournamentMCRPlayerId() {
		/*For JPA*/
	}

	public DatabaseTournamentMCRPlayerId(final int tournamentId, final int tournamentPlayerId) {
		this.tournamentId = tournamentId;
		this.tournamentPlayerId = tournamentPlayerId;
	}

	public int getTournamentPlayerId() {
		return this.tournamentPlayerId;
	}

	/**
	 * Packs the key into one int as the other keys do: tournament 2, player 13 gives 200013.
	 */
	@Override
	public int hashCode() {
		return this.tournamentId * 100000 + this.tournamentPlayerId;
	}

	@Override
	public boolean equals(final Object obj) {
		// Two keys are equal whenever their packed values match, which keeps equals consistent
		// with hashCode.
		return (obj instanceof DatabaseTournamentMCRPlayerId) && this.hashCode() == obj.hashCode();
	}
}
