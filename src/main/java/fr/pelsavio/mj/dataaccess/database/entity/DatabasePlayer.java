/*
 * Maps one row of the PLAYER table to a JPA entity that holds a player's first and last name,
 * gender, nationality, optional license and a frequent flag. JPA builds instances through the
 * no-argument constructor, and application code uses the full constructor. The id is set only
 * through that constructor and has no setter. Setters for the non-null columns ignore null, so an
 * entity keeps its current value, and players sort by id.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import fr.pelsavio.mj.data.country.CountryCode;
import fr.pelsavio.mj.data.gender.Gender;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "Player")
@Table(name = "PLAYER")
public class DatabasePlayer implements Comparable<DatabasePlayer> {
	
	@Id
	@Column(name = "ID", nullable = false, updatable = false)
	private int id;
	
	@Column(name = "FIRST_NAME", nullable = false, length = 64)
	private String playerFirstName;
	
	@Column(name = "LAST_NAME", nullable = false, length = 64)
	private String playerLastName;
	
	/**
	 * Stored as the enum ordinal, so reordering or inserting Gender constants changes what
	 * existing rows decode to; the nationality column below works the same way.
	 */
	@Column(name = "GENDER", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private Gender gender;
	
	@Column(name = "NATIONALITY", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private CountryCode playerNationality;
	
	/**
	 * The only nullable text column, which is why setLicense, unlike the name setters, accepts
	 * null and can clear it.
	 */
	@Column(name = "LICENSE", length = 16)
	private String license;
	
	@Column(name = "FREQUENT", nullable = false)
	private boolean frequent;
	
	public DatabasePlayer() {
		/*For JPA*/
	}
	
	public DatabasePlayer(final int id, final String playerFirstName, final String playerLastName, final Gender gender, final CountryCode playerNationality, final String license, final boolean frequent) {
		this.id = id;
		this.playerFirstName = playerFirstName;
		this.playerLastName = playerLastName;
		this.gender = gender;
		this.playerNationality = playerNationality;
		this.license = license;
		this.frequent = frequent;
	}
	
	public int getId() {
		return this.id;
	}
	
	public String getPlayerFirstName() {
		return this.playerFirstName;
	}
	
	/**
	 * A null argument is dropped instead of written, which keeps the field in line with the
	 * column's non-null constraint; the gender and nationality setters follow the same rule.
	 */
	public void setPlayerFirstName(final String playerFirstName) {
		if (playerFirstName != null) {
			this.playerFirstName = playerFirstName;
		}
	}
	
	public String getPlayerLastName() {
		return this.playerLastName;
	}
	
	public void setPlayerLastName(final String playerLastName) {
		if (playerLastName != null) {
			this.playerLastName = playerLastName;
		}
	}
	
	public Gender getGender() {
		return this.gender;
	}
	
	public void setGender(final Gender gender) {
		if (gender != null) {
			this.gender = gender;
		}
	}
	
	public CountryCode getPlayerNationality() {
		return this.playerNationality;
	}
	
	public void setPlayerNationality(final CountryCode playerNationality) {
		if (playerNationality != null) {
			this.playerNationality = playerNationality;
		}
	}
	
	public String getLicense() {
		return this.license;
	}
	
	public void setLicense(final String license) {
		this.license = license;
	}
	
	public boolean isFrequent() {
		return this.frequent;
	}
	
	public void setFrequent(final boolean frequent) {
		this.frequent = frequent;
	}
	
	/**
	 * Orders by ascending id: ids 3 and 7 give a negative result. Integer.compare gives the right
	 * sign for any two ints, and a null argument throws NullPointerException.
	 */
	@Override
	public int compareTo(final DatabasePlayer o) {
		return Integer.compare(this.id, o.id);
	}
}
