/*
 * Converts MCR tournaments between the domain objects and the database entities, and keeps the
 * converted list in a cache. Player operations are passed straight to the injected player manager.
 * getAllTournament fills tournamentMCRCache only when it is empty, and each successful tournament
 * add, update or delete clears it so the next read reloads from the database. addTournament and
 * updateTournament link tournament players to stored players by id and create seat rows with fixed
 * starting values. The actual results for a seat are written one at a time through
 * updateTournamentScore.
 */
package fr.pelsavio.mj.dataaccess.database;

import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentRuleSetMCR;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.dataaccess.PlayerManager;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.dataaccess.database.entity.DatabasePlayer;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCR;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCRPlanning;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCRPlayer;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCRTable;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentMCRTableId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The class implementing the <code>TournamentManager</code> interface and used to manage data for the MCR part of the program.
 * In this database implementation, the class allows to access and modify the data of the application in the database
 * 
 * 
 */
class DataBaseTournamentManagerMCR implements TournamentManager<TournamentScoreMCR> {
	/** Reference to the <CODE>DataBaseDataAccess</CODE> class */
	private final DataBaseDataAccess databaseDataAccess;
	
	/** Reference to the <CODE>PlayerManager</CODE> class */
	private final PlayerManager playerManager;
	
	/** Tournament MCR list in cache */
	private final List<Tournament<TournamentScoreMCR>> tournamentMCRCache;

	/**
	 * The class constructor
	 * 
	 * @param databaseDataAccess
	 *            (<code>DataBaseDataAccess</code>) : reference to the <code>DataBaseDataAccess</code> class
	 * @param playerManager
	 *            (<code>PlayerManager</code>) : reference to the <code>PlayerManager</code> class
	 */
	DataBaseTournamentManagerMCR(final DataBaseDataAccess databaseDataAccess, final PlayerManager playerManager) {
		this.databaseDataAccess = databaseDataAccess;
		this.playerManager = playerManager;		
		// An empty cache means "not loaded", so with no tournaments stored every getAllTournament
		// call queries the database again.
		this.tournamentMCRCache = new ArrayList<>();
	}

	/**
	 * These four player methods only pass the call on; any cache they clear belongs to the player
	 * manager, and the tournament cache is left as it is.
	 */
	@Override
	public boolean addPlayer(final Player player) {
		return this.playerManager.addPlayer(player);
	}

	@Override
	public List<Player> getAllPlayers() {
		return this.playerManager.getAllPlayers();
	}

	@Override
	public boolean updatePlayer(final Player player) {
		return this.playerManager.updatePlayer(player);
	}

	@Override
	public boolean deletePlayer(final Player player) {
		return this.playerManager.deletePlayer(player);
	}

	/**
	 * Add a tournament in the database. This method will attribute to the tournament a unique id, one more than the highest existing id.
	 * 
	 * @return <code>true</code> if the tournament is saved in the database, <code>false</code> otherwise
	 */
	@Override
	public boolean addTournament(final Tournament<TournamentScoreMCR> tournament) {
		// Links each tournament player to the stored player row with the same id; an id with no
		// stored row gives a null player.
		final Map<Integer, DatabasePlayer> mapPlayerIdToDbPlayer = new HashMap<>();
		
		final List<DatabasePlayer> dbPlayers = this.databaseDataAccess.getAllPlayers();
		for (final DatabasePlayer dbPlayer : dbPlayers) {
			mapPlayerIdToDbPlayer.put(dbPlayer.getId(), dbPlayer);
		}
		
		// Starts at 1 when no tournament is stored.
		int id = 1;
		final SortedSet<DatabaseTournamentMCR> existingTournaments = new TreeSet<>(this.databaseDataAccess.getAllTournamentMCR());
		// The new id is one more than the id of the last tournament in the set's natural ordering;
		// if that ordering is by id, stored ids 1, 2 and 5 give 6.
		if (existingTournaments.size() > 0)
			 id = existingTournaments.last().getId() +1;

		final DatabaseTournamentMCR dbTournament = new DatabaseTournamentMCR(id, tournament.getName(), tournament.getNbRounds(), tournament.getNbTables());
		
		// Adds one planning row per round key in the tournament's planning map, holding that
		// round's value.
		for (final Integer numRound : tournament.getPlannings().keySet()) {
			final DatabaseTournamentMCRPlanning dbPlanning = new DatabaseTournamentMCRPlanning(dbTournament, numRound, tournament.getPlannings().get(numRound));
			dbTournament.getPlannings().add(dbPlanning);
		}

		// Keyed by the domain TournamentPlayer so each seat below can point at the exact entity
		// created in this loop.
		final Map<TournamentPlayer, DatabaseTournamentMCRPlayer> mapTournamentPlayerToDbTournamentPlayer = new HashMap<>();
		for (final TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
			// A tournament player without a player is stored with a null player.
			final DatabasePlayer dbPlayer = tournamentPlayer.getPlayer() != null ? mapPlayerIdToDbPlayer.get(tournamentPlayer.getPlayer().getId()) : null;
			
			final DatabaseTournamentMCRPlayer dbTournamentPlayer = new DatabaseTournamentMCRPlayer(dbTournament, tournamentPlayer.getTournamentPlayerId(), dbPlayer, tournamentPlayer.getTeamName());
			dbTournament.getTournamentPlayers().add(dbTournamentPlayer);
			
			mapTournamentPlayerToDbTournamentPlayer.put(tournamentPlayer, dbTournamentPlayer);
		}
		
		for (final TournamentScoreMCR table : tournament.getTables()) {
			// Seats are stored with fixed starting values, in the order used when loading:
			// substituted 0, ranking 1, table point 0, penalty 0, total 0, match point 0, not
			// recorded, win 0, self draw 0, deal in 0. A seat whose player is not among the
			// tournament players gets null.
			final DatabaseTournamentMCRTable dbTable = new DatabaseTournamentMCRTable(dbTournament, table.getNumRound(), table.getNumTable(), table.getNumSeat(), 
					mapTournamentPlayerToDbTournamentPlayer.get(table.getTournamentPlayer()), 
					0, 1, 0, 0, 0, 0, false,  0, 0, 0);
			dbTournament.getTables().add(dbTable);
		}
		
		// Plannings, players and seats are attached to the tournament before this single add call.
		final boolean added = this.databaseDataAccess.addTournamentMCR(dbTournament);
		if (added)
			this.tournamentMCRCache.clear();
		
		return added;
	}

	/**
	 * Get all the MCR tournament saved in the database
	 * 
	 * @return 
	 */
	@Override
	public List<Tournament<TournamentScoreMCR>> getAllTournament () {
		// The cached list is reused until a write clears it.
		if (this.tournamentMCRCache.isEmpty()) {
			final Map<Integer, Player> mapPlayerIdToPlayer = new HashMap<>();
			// Uses the player manager's list, so the tournaments refer to the same Player objects
			// that list holds.
			final List<Player> players = this.getAllPlayers();
			for (final Player player : players) {
				mapPlayerIdToPlayer.put(player.getId(), player);
			}
			
			final List<DatabaseTournamentMCR> dbTournaments = this.databaseDataAccess.getAllTournamentMCR();
			for (final DatabaseTournamentMCR dbTournament : dbTournaments) {
				final Tournament<TournamentScoreMCR> tournament = new TournamentRuleSetMCR(dbTournament.getId(), dbTournament.getName(), dbTournament.getNbRounds(), dbTournament.getNbTables());
				
				for (final DatabaseTournamentMCRPlanning dbPlanning : dbTournament.getPlannings()) {
					tournament.getPlannings().put(dbPlanning.getNumRound(), dbPlanning.getStartTime());
				}

				// Keyed by the stored entity so each seat row below can find the TournamentPlayer
				// built for it.
				final Map<DatabaseTournamentMCRPlayer, TournamentPlayer> mapDbTournamentPlayerToTournamentPlayer = new HashMap<>();
				for (final DatabaseTournamentMCRPlayer dbTournamentPlayer : dbTournament.getTournamentPlayers()) {
					final Player player = dbTournamentPlayer.getPlayer() != null ? mapPlayerIdToPlayer.get(dbTournamentPlayer.getPlayer().getId()) : null;
					final TournamentPlayer tournamentPlayer = new TournamentPlayer(dbTournamentPlayer.getTournament().getId(), dbTournamentPlayer.getTournamentPlayerId(), player, dbTournamentPlayer.getTeamName());
					tournament.getTournamentPlayers().add(tournamentPlayer);
					
					mapDbTournamentPlayerToTournamentPlayer.put(dbTournamentPlayer, tournamentPlayer);
				}

				for (final DatabaseTournamentMCRTable dbTable : dbTournament.getTables()) {
					// Unlike addTournament, every stored score field is copied into the domain
					// score here.
					final TournamentScoreMCR score = new TournamentScoreMCR(tournament, dbTable.getNumRound(), dbTable.getNumTable(), dbTable.getNumSeat(), 
							mapDbTournamentPlayerToTournamentPlayer.get(dbTable.getTournamentPlayer()), 
							dbTable.getSubstituted(), dbTable.getRanking(), dbTable.getTablePoint(), dbTable.getPenalty(), dbTable.getTotalPoint(), 
							dbTable.getMatchPoint(), dbTable.isScoreRecorded(), dbTable.getWin(), dbTable.getSelfDraw(), dbTable.getDealIn());
					tournament.getTables().add(score);
				}
				
				this.tournamentMCRCache.add(tournament);
			}
		}
		
		// The cache list itself is returned, so changes a caller makes to it change the cache.
		return this.tournamentMCRCache;
	}

	/**
	 * Modify the data of the tournament in the database
	 * 
	 * @return <code>boolean</code>
	 *         <br><code>true</code> if the tournament is updated in the database
	 *         <br><code>false</code> otherwise
	 */
	@Override
	public boolean updateTournament(final Tournament<TournamentScoreMCR> tournament) {
		// A null tournament or an id with no stored tournament gives false.
		if (null != tournament) {
			final DatabaseTournamentMCR dbTournament = this.databaseDataAccess.getTournamentMCR(tournament.getId());
			if (null != dbTournament) {
				final Map<Integer, DatabasePlayer> mapPlayerIdToDbPlayer = new HashMap<>();
				
				final List<DatabasePlayer> dbPlayers = this.databaseDataAccess.getAllPlayers();
				for (final DatabasePlayer dbPlayer : dbPlayers) {
					mapPlayerIdToDbPlayer.put(dbPlayer.getId(), dbPlayer);
				}

				final Map<Integer, TournamentPlayer> mapTournamentPlayerIdToTournamentPlayer = new HashMap<>();
				for (final TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
					mapTournamentPlayerIdToTournamentPlayer.put(tournamentPlayer.getTournamentPlayerId(), tournamentPlayer);
				}
				
				final Map<Integer, DatabaseTournamentMCRPlayer> mapTournamentPlayerIdToDatabaseTournamentPlayer = new HashMap<>();
				for (final DatabaseTournamentMCRPlayer databaseTournamentPlayer : dbTournament.getTournamentPlayers()) {
					mapTournamentPlayerIdToDatabaseTournamentPlayer.put(databaseTournamentPlayer.getTournamentPlayerId(), databaseTournamentPlayer);
				}
				
				// Seats are keyed by tournament id, round, table and seat; both maps use the
				// domain tournament's id so the keys can match.
				final Map<DatabaseTournamentMCRTableId, TournamentScoreMCR> mapScoreIdToTable = new HashMap<>();
				for (final TournamentScoreMCR table : tournament.getTables()) {
					final DatabaseTournamentMCRTableId id = new DatabaseTournamentMCRTableId(tournament.getId(), table.getNumRound(), table.getNumTable(), table.getNumSeat());
					mapScoreIdToTable.put(id, table);
				}

				final Map<DatabaseTournamentMCRTableId, DatabaseTournamentMCRTable> mapScoreIdToDatabaseTable = new HashMap<>();
				for (final DatabaseTournamentMCRTable table : dbTournament.getTables()) {
					final DatabaseTournamentMCRTableId id = new DatabaseTournamentMCRTableId(tournament.getId(), table.getNumRound(), table.getNumTable(), table.getNumSeat());
					mapScoreIdToDatabaseTable.put(id, table);
				}

				// Set differences: stored seats missing from the domain are deleted, and domain
				// seats not yet stored are added. With rounds 1 and 2 stored and rounds 1 to 3 in
				// the domain, only the round 3 seats are added.
				final Set<DatabaseTournamentMCRTableId> tableToDelete = new HashSet<>(mapScoreIdToDatabaseTable.keySet());
				tableToDelete.removeAll(mapScoreIdToTable.keySet());

				final Set<DatabaseTournamentMCRTableId> tableToAdd = new HashSet<>(mapScoreIdToTable.keySet());
				tableToAdd.removeAll(mapScoreIdToDatabaseTable.keySet());
				
				// Only the name is copied; the round and table counts are not changed here.
				dbTournament.setName(tournament.getName());
				// Only existing planning rows are updated; a round with no entry in the domain map
				// gets a null start time.
				for (final DatabaseTournamentMCRPlanning dbPlanning : dbTournament.getPlannings()) {
					dbPlanning.setStartTime(tournament.getPlannings().get(dbPlanning.getNumRound()));
				}

				for (final DatabaseTournamentMCRPlayer dbTournamentPlayer : dbTournament.getTournamentPlayers()) {
					// Each stored tournament player must have a domain player with the same
					// tournament player id, since the lookup result is used without a null check;
					// domain players with no stored row are not added.
					final TournamentPlayer tournamentPlayer = mapTournamentPlayerIdToTournamentPlayer.get(dbTournamentPlayer.getTournamentPlayerId());
					final DatabasePlayer dbPlayer = tournamentPlayer.getPlayer() != null ? mapPlayerIdToDbPlayer.get(tournamentPlayer.getPlayer().getId()) : null;
					
					dbTournamentPlayer.setPlayer(dbPlayer);
					dbTournamentPlayer.setTeamName(tournamentPlayer.getTeamName());
				}
				
				// Seat deletions and additions go straight to the data access layer before the
				// tournament update below, so they are issued whatever that update returns.
				for (final DatabaseTournamentMCRTableId id : tableToDelete) {
					final DatabaseTournamentMCRTable databaseTable = mapScoreIdToDatabaseTable.get(id);
					this.databaseDataAccess.deleteTournamentMCRScore(databaseTable);
				}

				for (final DatabaseTournamentMCRTableId id : tableToAdd) {
					final TournamentScoreMCR table = mapScoreIdToTable.get(id);
					// Added seats get the same fixed starting values as in addTournament; their
					// player is found by tournament player id among the stored tournament players.
					final DatabaseTournamentMCRTable dbTable = new DatabaseTournamentMCRTable(dbTournament, table.getNumRound(), table.getNumTable(), table.getNumSeat(), 
							mapTournamentPlayerIdToDatabaseTournamentPlayer.get(table.getTournamentPlayer().getTournamentPlayerId()), 
							0, 1, 0, 0, 0, 0, false,  0, 0, 0);
					this.databaseDataAccess.addTournamentMCRScore(dbTable);
				}
				
				
				// The cache is cleared only when this update succeeds.
				final boolean updated = this.databaseDataAccess.updateTournamentMCR(dbTournament);
				if (updated)
					this.tournamentMCRCache.clear();
				
				return updated;
			}
		}
		
		return false;
	}

	/**
	 * Update a tournament score in the database
	 */
	@Override
	public boolean updateTournamentScore(final TournamentScoreMCR score) {
		// Finds the stored seat by the score's tournament id, round, table and seat.
		final DatabaseTournamentMCRTableId dbTableId = new DatabaseTournamentMCRTableId(score.getTournament().getId(), score.getNumRound(), score.getNumTable(), score.getNumSeat());
		
		final DatabaseTournamentMCRTable dbTable = this.databaseDataAccess.getTournamentMCRScore(dbTableId);
		// A seat with no stored row gives false.
		if (null != dbTable) {
			dbTable.setSubstituted(score.getSubstituted());
			dbTable.setRanking(score.getRanking());
			dbTable.setTablePoint(score.getTablePoint());
			dbTable.setPenalty(score.getPenalty());
			dbTable.setTotalPoint(score.getTotalPoint());
			dbTable.setMatchPoint(score.getMatchPoint());
			dbTable.setScoreRecorded(score.isScoreRecorded());
			dbTable.setWin(score.getWin());
			dbTable.setSelfDraw(score.getSelfDraw());
			dbTable.setDealIn(score.getDealIn());
			
			// The tournament cache is not cleared here.
			return this.databaseDataAccess.updateTournamentMCRScore(dbTable);
		}
		
		return false;
	}

	/**
	 * delete the tournament from the database
	 */
	@Override
	public boolean deleteTournament(final Tournament<TournamentScoreMCR> tournament) {
		if (null != tournament) {
			final DatabaseTournamentMCR dbTournament = this.databaseDataAccess.getTournamentMCR(tournament.getId());
			if (null != dbTournament) {
				final boolean deleted = this.databaseDataAccess.deleteTournamentMCR(dbTournament);
				if (deleted) {
					// On a successful delete, clearContext is called before the cache is cleared.
					this.databaseDataAccess.clearContext();
					this.tournamentMCRCache.clear();
				}
				
				return deleted;
			}
			
			return false;
		}
		
		return false;
	}

}
