/*
 * Maps one seat holder of a tournament under a key made of the tournament id and the seat holder's
 * own id. @MapsId ties the tournament relation to the key's column. The linked player and the team
 * name can change after construction; the key and the tournament cannot.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.Table;

/**
 * A seat holder of a tournament, linked to a stored player or to none.
 */
@Entity(name = "TournamentMCRPlayer")
@Table(name = "MCR_TOURNAMENT_PLAYER")
public class DatabaseTournamentMCRPlayer {

	@EmbeddedId
	private DatabaseTournamentMCRPlayerId id;

	@MapsId("tournamentId")
	@ManyToOne
	@JoinColumn(name = "MCR_TOURNAMENT_ID")
	private DatabaseTournamentMCR tournament;

	/**
	 * This column has no nullable=false, so the PLAYER_ID foreign key may be empty.
	 */
	@ManyToOne
	@JoinColumn(name = "PLAYER_ID")
	private DatabasePlayer player;

	/**
	 * The team name is limited to 64 characters and may be null.
	 */
	@Column(name = "TEAM_NAME", length = 64)
	private String teamName;

	public DatabaseTournamentMCRPlayer() {
		/*For JPA*/
	}

	public DatabaseTournamentMCRPlayer(final DatabaseTournamentMCR tournament, final int tournamentPlayerId, final DatabasePlayer player, final String teamName) {
		// The key copies the tournament's id at construction, so it must be set before this call.
		this.id = new DatabaseTournamentMCRPlayerId(tournament.getId(), tournamentPlayerId);
		this.tournament = tournament;
		this.player = player;
		this.teamName = teamName;
	}

	public DatabaseTournamentMCR getTournament() {
		return this.tournament;
	}

	/**
	 * DatabaseTournamentMCRTable copies this value into its own writable TOURNAMENT_PLAYER_ID
	 * column.
	 */
	public int getTournamentPlayerId() {
		return this.id.getTournamentPlayerId();
	}

	public DatabasePlayer getPlayer() {
		return this.player;
	}

	public void setPlayer(final DatabasePlayer player) {
		this.player = player;
	}

	public String getTeamName() {
		return this.teamName;
	}

	public void setTeamName(final String teamName) {
		this.teamName = teamName;
	}
}
