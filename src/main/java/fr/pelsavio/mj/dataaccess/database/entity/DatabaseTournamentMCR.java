/*
 * JPA entity for one MCR tournament row: an id given by the caller, a unique name, and round and
 * table counts that are written once. Its plannings, players and tables are lazy inverse sets, so
 * they load on first access while the entity manager is open.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The entity name, not the class name, is what JPQL queries use, as in "SELECT t FROM
 * TournamentMCR t".
 */
@Entity(name = "TournamentMCR")
@Table(name = "MCR_TOURNAMENT")
public class DatabaseTournamentMCR implements Comparable<DatabaseTournamentMCR> {
	
	@Id
	@Column(name = "ID", nullable = false, updatable = false)
	private int id;
	
	@Column(name = "NAME", length = 64, nullable = false, unique = true)
	private String name;
	
	/**
	 * A merge leaves this column as it is.
	 */
	@Column(name = "NB_ROUNDS", nullable = false, updatable = false)
	private int nbRounds;
	
	@Column(name = "NB_TABLES", nullable = false, updatable = false)
	private int nbTables;
	
	/**
	 * The child's tournament field owns the foreign key, so adding to this set alone writes
	 * nothing.
	 */
	@OneToMany(mappedBy = "tournament", fetch = FetchType.LAZY)
	private Set<DatabaseTournamentMCRPlanning> plannings;
	
	@OneToMany(mappedBy = "tournament", fetch = FetchType.LAZY)
	private Set<DatabaseTournamentMCRPlayer> tournamentPlayers;
	
	@OneToMany(mappedBy = "tournament", fetch = FetchType.LAZY)
	private Set<DatabaseTournamentMCRTable> tables;
	
	public DatabaseTournamentMCR() {
		/*For JPA*/
	}
	
	public DatabaseTournamentMCR(final int id, final String name, final int nbRounds, final int nbTables) {
		this.id = id;
		this.name = name;
		this.nbRounds = nbRounds;
		this.nbTables = nbTables;
		
		// Empty sets let a new tournament collect its children before persist walks them.
		this.plannings = new HashSet<>();
		this.tournamentPlayers = new HashSet<>();
		this.tables = new HashSet<>();
	}
	
	public int getId() {
		return this.id;
	}
	
	public void setId(final int id) {
		this.id = id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(final String name) {
		this.name = name;
	}
	
	public int getNbRounds() {
		return this.nbRounds;
	}
	
	public int getNbTables() {
		return this.nbTables;
	}
	
	public Set<DatabaseTournamentMCRPlanning> getPlannings() {
		return this.plannings;
	}
	
	public Set<DatabaseTournamentMCRPlayer> getTournamentPlayers() {
		return this.tournamentPlayers;
	}
	
	public Set<DatabaseTournamentMCRTable> getTables() {
		return this.tables;
	}
	
	@Override
	public int compareTo(final DatabaseTournamentMCR o) {
		// Order rests on the id only: ids 3 and 7 compare as negative.
		return Integer.compare(this.id, o.id);
	}
}
