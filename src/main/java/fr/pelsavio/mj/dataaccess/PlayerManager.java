package fr.pelsavio.mj.dataaccess;

import fr.pelsavio.mj.data.game.Player;

import java.util.List;

/**
 * Interface representing a class which manage the players CRUD
 * 
 *
 */
public interface PlayerManager {

	/**
	 * Add a player in the database. This method will attribute to the player a unique id, corresponding to the lowest unused id in the range (1,NbPlayers).
	 * This choice allows having a well numbered database where the id is a handy way of finding the player in the database.
	 */
	boolean addPlayer(final Player player);

	/**
	 * In the database implementation this returns the manager's own cache list, which is cleared
	 * after each successful add, update or delete.
	 */
	List<Player> getAllPlayers();

	/**
	 * Modify the data of the player in the database
	 */
	boolean updatePlayer(final Player player);

	/**
	 * delete the player from the database
	 */
	boolean deletePlayer(final Player player);

}
