/*
 * Holds a player's identity and profile: first and last name, gender, nationality, license and a
 * frequent flag. The id is fixed at construction and alone decides equals and hashCode. Two Player
 * objects with the same id are therefore equal in sets and maps even when their other data differ.
 */
package fr.pelsavio.mj.data.game;

import fr.pelsavio.mj.data.country.CountryCode;
import fr.pelsavio.mj.data.gender.Gender;

public class Player {

	// Player ID
	private final int id;

	// Basic data
	private String playerFirstName;
	private String playerLastName;
	private Gender gender;
	private CountryCode playerNationality;
	private String license;
	private boolean frequent;

	/**
	 * Leaves every profile field null and frequent false until set.
	 */
	public Player(int id) {
		this.id = id;
	}

	public Player(int id,
			String playerFirstName,
			String playerLastName,
			Gender gender,
			CountryCode playerNationality,
			String license,
			boolean frequent) {
		this.id = id;
		this.playerFirstName = playerFirstName;
		this.playerLastName = playerLastName;
		this.gender = gender;
		this.playerNationality = playerNationality;
		this.license = license;
		this.frequent = frequent;
	}

	public int getId() {
		return id;
	}

	public String getPlayerFirstName() {
		return playerFirstName;
	}

	/**
	 * Null is ignored and the current value kept; the last name, gender and nationality setters
	 * work the same way.
	 */
	public void setPlayerFirstName(String playerFirstName) {
		if (playerFirstName != null) {
			this.playerFirstName = playerFirstName;
		}
	}

	public String getPlayerLastName() {
		return playerLastName;
	}

	public void setPlayerLastName(String playerLastName) {
		if (playerLastName != null) {
			this.playerLastName = playerLastName;
		}
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		if (gender != null) {
			this.gender = gender;
		}
	}

	public CountryCode getPlayerNationality() {
		return playerNationality;
	}

	public void setPlayerNationality(CountryCode playerNationality) {
		if (playerNationality != null) {
			this.playerNationality = playerNationality;
		}
	}

	public String getLicense() {
		return license;
	}

	/**
	 * Unlike the other setters for object fields, this one accepts null and clears the license.
	 */
	public void setLicense(String license) {
		this.license = license;
	}

	public boolean isFrequent() {
		return frequent;
	}

	public void setFrequent(boolean frequent) {
		this.frequent = frequent;
	}

	@Override
	public int hashCode() {
		// The id itself is the hash, consistent with equals.
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof Player) {
			Player another = (Player) obj;
			return this.id == another.id;
		} else {
			return false;
		}
	}

}
