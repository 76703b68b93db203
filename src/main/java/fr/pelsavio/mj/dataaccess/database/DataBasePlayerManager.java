package fr.pelsavio.mj.dataaccess.database;

import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.dataaccess.PlayerManager;
import fr.pelsavio.mj.dataaccess.database.entity.DatabasePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The class implementing the <code>PlayerManager</code> interface and used to manage the players in the database
 * 
 * 
 */
class DataBasePlayerManager implements PlayerManager {
	/** Reference to the <CODE>DataBaseDataAccess</CODE> class */
	private final DataBaseDataAccess databaseDataAccess;

	/** Player list in cache */
	private final List<Player> playerCache;

	/**
	 * The class constructor
	 * 
	 * @param databaseDataAccess
	 *            (<code>DataBaseDataAccess</code>) : reference to the <code>DataBaseDataAccess</code> class
	 */
	DataBasePlayerManager(final DataBaseDataAccess databaseDataAccess) {
		this.databaseDataAccess = databaseDataAccess;
		// An empty cache means "not loaded". If there are no players at all, every getAllPlayers
		// call queries the database again.
		this.playerCache = new ArrayList<>();
	}

	/**
	 * Add a player in the database. This method will attribute to the player a unique id, corresponding to the lowest unused id in the range (1,NbPlayers).
	 * This choice allows having a well numbered database where the id is a handy way of finding the player in the database.
	 * 
	 * @return <code>boolean</code>
	 *         <br><code>true</code> if the player is saved in the database
	 *         <br><code>false</code> otherwise
	 */
	@Override
	public boolean addPlayer(final Player player) {
		if (null != player) {
			DatabasePlayer dbPlayer;
			// An id of zero or less means no id has been given yet. A positive id is stored as
			// given, without checking whether it is free.
			if (player.getId() <= 0) {
				// The gap search below relies on this set iterating existing players by ascending
				// id.
				final SortedSet<DatabasePlayer> existingPlayers = new TreeSet<>(this.databaseDataAccess.getAllPlayers());
				int id = 1;
				// This stops at the first missing id. For example, ids 1, 2, 4 give 3, ids 1, 2, 3
				// give 4, and no players gives 1.
				for (final DatabasePlayer existingPlayer : existingPlayers) {
					if (existingPlayer.getId() != id)
						break;
					++id;
				}
				
				dbPlayer = new DatabasePlayer(id, player.getPlayerFirstName(), player.getPlayerLastName(), player.getGender(), player.getPlayerNationality(),
						player.getLicense(), player.isFrequent());
			} else {
				dbPlayer = new DatabasePlayer(player.getId(), player.getPlayerFirstName(), player.getPlayerLastName(), player.getGender(),
						player.getPlayerNationality(), player.getLicense(), player.isFrequent());
			}
			
			// The cache is cleared only when the insert succeeds, so the next getAllPlayers
			// reloads from the database.
			final boolean added = this.databaseDataAccess.addPlayer(dbPlayer);
			if (added)
				this.playerCache.clear();
			
			return added;
		}
		
		return false;
	}

	@Override
	public List<Player> getAllPlayers() {
		if (this.playerCache.isEmpty()) {
			final List<DatabasePlayer> dbPlayers = this.databaseDataAccess.getAllPlayers();
			for (final DatabasePlayer dbPlayer : dbPlayers) {
				final Player player = new Player(dbPlayer.getId(), dbPlayer.getPlayerFirstName(), dbPlayer.getPlayerLastName(), dbPlayer.getGender(),
						dbPlayer.getPlayerNationality(), dbPlayer.getLicense(), dbPlayer.isFrequent());
				this.playerCache.add(player);
			}
		}
		
		// This is the cache itself, not a copy. Changes made by callers stay in it until the next
		// successful write clears it.
		return this.playerCache;
	}

	/**
	 * Modify the data of the player in the database
	 * 
	 * @return <code>boolean</code>
	 *         <br><code>true</code> if the player is updated in the database
	 *         <br><code>false</code> otherwise
	 */
	@Override
	public boolean updatePlayer(final Player player) {
		if (null != player) {
			// The stored entity is found by id and every editable field is copied onto it. The id
			// itself never changes, and an unknown id returns false.
			final DatabasePlayer dbPlayer = this.databaseDataAccess.getPlayer(player.getId());
			if (null != dbPlayer) {
				dbPlayer.setPlayerFirstName(player.getPlayerFirstName());
				dbPlayer.setPlayerLastName(player.getPlayerLastName());
				dbPlayer.setGender(player.getGender());
				dbPlayer.setPlayerNationality(player.getPlayerNationality());
				dbPlayer.setLicense(player.getLicense());
				dbPlayer.setFrequent(player.isFrequent());

				final boolean modified = this.databaseDataAccess.updatePlayer(dbPlayer);
				if (modified)
					this.playerCache.clear();
				
				return modified;
			}

			return false;
		}
		
		return false;
	}

	/**
	 * delete the player from the database
	 */
	@Override
	public boolean deletePlayer(final Player player) {
		if (null != player) {
			// Only the player's id is used. The stored entity found by that id is what gets
			// deleted.
			final DatabasePlayer dbPlayer = this.databaseDataAccess.getPlayer(player.getId());
			if (null != dbPlayer) {
				final boolean deleted = this.databaseDataAccess.deletePlayer(dbPlayer);
				if (deleted)
					this.playerCache.clear();

				return deleted;
			}
			
			return false;
		}
		
		return false;
	}
}
