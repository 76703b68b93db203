/*
 * Converts RCR tournaments between domain objects (Tournament, TournamentPlayer,
 * TournamentScoreRCR) and database entities through DataBaseDataAccess, and hands plain player
 * operations to a PlayerManager. Reads rebuild every domain tournament from the stored entities
 * and keep the result in an in-memory list, which is reused until a successful add, update or
 * delete clears it. Writes turn domain objects into entities, linking tournament players to stored
 * players by id and seat rows to tournament players through lookup maps built within the same
 * call. updateTournament compares seat rows by their round, table and seat position, deleting and
 * adding rows one by one before saving the tournament itself, while updateTournamentScore writes
 * only the score fields of a single seat row.
 */
package fr.pelsavio.mj.dataaccess.database;

import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentRuleSetRCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.PlayerManager;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.dataaccess.database.entity.DatabasePlayer;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCR;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCRPlanning;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCRPlayer;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCRTable;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseTournamentRCRTableId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

class DataBaseTournamentManagerRCR implements TournamentManager<TournamentScoreRCR> {

    private final DataBaseDataAccess databaseDataAccess;

    private final PlayerManager playerManager;

    /**
     * Cached domain tournaments; an empty list means they must be reloaded, so when no tournament
     * is stored the database is read on every getAllTournament call. The list itself is returned
     * to callers.
     */
    private final List<Tournament<TournamentScoreRCR>> tournamentRCRCache;

    /**
     * The cache starts empty, so the first getAllTournament call reads from the database.
     */
    DataBaseTournamentManagerRCR(DataBaseDataAccess databaseDataAccess, PlayerManager playerManager) {
        this.databaseDataAccess = databaseDataAccess;
        this.playerManager = playerManager;
        this.tournamentRCRCache = new ArrayList<>();
    }

    /**
     * These player calls leave tournamentRCRCache untouched, so cached tournaments keep the Player
     * objects read when the cache was filled.
     */
    @Override
    public boolean addPlayer(Player player) {
        return this.playerManager.addPlayer(player);
    }

    @Override
    public List<Player> getAllPlayers() {
        return this.playerManager.getAllPlayers();
    }

    @Override
    public boolean updatePlayer(Player player) {
        return this.playerManager.updatePlayer(player);
    }

    @Override
    public boolean deletePlayer(Player player) {
        return this.playerManager.deletePlayer(player);
    }

    @Override
    public boolean addTournament(Tournament<TournamentScoreRCR> tournament) {
        // Retrieve players
        Map<Integer, DatabasePlayer> mapPlayerIdToDbPlayer = new HashMap<>();
        // Indexes stored players by id so each tournament player is linked to the existing
        // DatabasePlayer entity; an id with no stored player gives a null link.
        List<DatabasePlayer> dbPlayers = this.databaseDataAccess.getAllPlayers();
        for (DatabasePlayer dbPlayer : dbPlayers) {
            mapPlayerIdToDbPlayer.put(dbPlayer.getId(), dbPlayer);
        }
        // Generate id
        int id = 1;
        // The TreeSet orders tournaments by their natural ordering, and the new id is one more
        // than the id of the one sorting last; with no stored tournaments the id stays 1.
        SortedSet<DatabaseTournamentRCR> existingTournaments = new TreeSet<>(this.databaseDataAccess.getAllTournamentRCR());
        if (existingTournaments.size() > 0) {
            // Last id plus one
            id = existingTournaments.last().getId() + 1;
        }
        // Create tournament
        DatabaseTournamentRCR dbTournament = new DatabaseTournamentRCR(id, tournament.getName(),
                tournament.getNbRounds(), tournament.getNbTables());
        // Each round number in the plannings map becomes one planning row holding that round's
        // start time.
        for (Integer numRound : tournament.getPlannings().keySet()) {
            DatabaseTournamentRCRPlanning dbPlanning = new DatabaseTournamentRCRPlanning(dbTournament, numRound, tournament.getPlannings().get(numRound));
            dbTournament.getPlannings().add(dbPlanning);
        }
        // Create and add players
        Map<TournamentPlayer, DatabaseTournamentRCRPlayer> mapTournamentPlayerToDbTournamentPlayer = new HashMap<>();
        for (TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
			DatabasePlayer dbPlayer = tournamentPlayer.getPlayer() != null ? mapPlayerIdToDbPlayer.get(tournamentPlayer.getPlayer().getId()) : null;
            DatabaseTournamentRCRPlayer dbTournamentPlayer = new DatabaseTournamentRCRPlayer(dbTournament, tournamentPlayer.getTournamentPlayerId(), dbPlayer, tournamentPlayer.getTeamName());
            dbTournament.getTournamentPlayers().add(dbTournamentPlayer);
            mapTournamentPlayerToDbTournamentPlayer.put(tournamentPlayer, dbTournamentPlayer);
        }
        // Add tables
        for (TournamentScoreRCR table : tournament.getTables()) {
            // Scores held by the domain table are not copied; each row starts from fixed initial
            // values with the recorded flag false, and real scores are written later through
            // updateTournamentScore.
            DatabaseTournamentRCRTable dbTable = new DatabaseTournamentRCRTable(dbTournament, table.getNumRound(),
                    table.getNumTable(), table.getNumSeat(), mapTournamentPlayerToDbTournamentPlayer.get(table.getTournamentPlayer()), 0, 1, 0, 0, 0, 0, false, 0, 0, 0);
            dbTournament.getTables().add(dbTable);
        }
        // Save and return if added
        boolean added = this.databaseDataAccess.addTournamentRCR(dbTournament);
        // The cache is cleared only on success, so the next getAllTournament reload includes the
        // new tournament.
        if (added) {
            // Clear cache
            this.tournamentRCRCache.clear();
        }
        return added;
    }

    @Override
    public List<Tournament<TournamentScoreRCR>> getAllTournament() {
        // A rebuild happens only when the cache is empty; otherwise the same list object is
        // returned again.
        if (this.tournamentRCRCache.isEmpty()) {
            // Retrieve players
            Map<Integer, Player> mapPlayerIdToPlayer = new HashMap<>();
            // Goes through the player manager, so tournament players share its Player objects; a
            // stored player id it does not return becomes null.
            List<Player> players = this.getAllPlayers();
            for (Player player : players) {
                mapPlayerIdToPlayer.put(player.getId(), player);
            }
            // Retrieve all tournaments
            List<DatabaseTournamentRCR> dbTournaments = this.databaseDataAccess.getAllTournamentRCR();
            for (DatabaseTournamentRCR dbTournament : dbTournaments) {
                Tournament<TournamentScoreRCR> tournament = new TournamentRuleSetRCR(dbTournament.getId(), dbTournament.getName(),
                        dbTournament.getNbRounds(), dbTournament.getNbTables());
                // Create plannings
                for (DatabaseTournamentRCRPlanning dbPlanning : dbTournament.getPlannings()) {
                    tournament.getPlannings().put(dbPlanning.getNumRound(), dbPlanning.getStartTime());
                }
                // Create players
				Map<DatabaseTournamentRCRPlayer, TournamentPlayer> mapDbTournamentPlayerToTournamentPlayer = new HashMap<>();
                for (DatabaseTournamentRCRPlayer dbTournamentPlayer : dbTournament.getTournamentPlayers()) {
					Player player = dbTournamentPlayer.getPlayer() != null ? mapPlayerIdToPlayer.get(dbTournamentPlayer.getPlayer().getId()) : null;
                    TournamentPlayer tournamentPlayer = new TournamentPlayer(dbTournamentPlayer.getTournament().getId(),
                            dbTournamentPlayer.getTournamentPlayerId(), player, dbTournamentPlayer.getTeamName());
                    tournament.getTournamentPlayers().add(tournamentPlayer);
                    mapDbTournamentPlayerToTournamentPlayer.put(dbTournamentPlayer, tournamentPlayer);
                }
                // Create tables
                for (DatabaseTournamentRCRTable dbTable : dbTournament.getTables()) {
                    // Every score refers to the freshly built tournament object, and all stored
                    // score fields are copied.
                    TournamentScoreRCR score = new TournamentScoreRCR(tournament, dbTable.getNumRound(),
                            dbTable.getNumTable(), dbTable.getNumSeat(), mapDbTournamentPlayerToTournamentPlayer.get(dbTable.getTournamentPlayer()),
                            dbTable.getSubstituted(), dbTable.getRanking(), dbTable.getGameScore(), dbTable.getUmaScore(),
                            dbTable.getPenalty(), dbTable.getFinalScore(), dbTable.isScoreRecorded(), dbTable.getWin(), dbTable.getSelfDraw(), dbTable.getDealIn());
                    tournament.getTables().add(score);
                }
                this.tournamentRCRCache.add(tournament);
            }
        }
        return this.tournamentRCRCache;
    }

    @Override
    public boolean updateTournament(Tournament<TournamentScoreRCR> tournament) {
        boolean updated = false;
        if (tournament != null) {
            // Retrieve db tournament
            DatabaseTournamentRCR dbTournament = this.databaseDataAccess.getTournamentRCR(tournament.getId());
            if (dbTournament != null) {
                // Retrieve players
                Map<Integer, DatabasePlayer> mapPlayerIdToDbPlayer = new HashMap<>();
                List<DatabasePlayer> players = this.databaseDataAccess.getAllPlayers();
                for (DatabasePlayer player : players) {
                    mapPlayerIdToDbPlayer.put(player.getId(), player);
                }
                // Build player map
                Map<Integer, TournamentPlayer> mapTournamentPlayerIdToTournamentPlayer = new HashMap<>();
                for (TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
                    mapTournamentPlayerIdToTournamentPlayer.put(tournamentPlayer.getTournamentPlayerId(), tournamentPlayer);
                }
                // Build db player map
                Map<Integer, DatabaseTournamentRCRPlayer> mapTournamentPlayerIdToDatabaseTournamentPlayer = new HashMap<>();
                for (DatabaseTournamentRCRPlayer databaseTournamentPlayer : dbTournament.getTournamentPlayers()) {
                    mapTournamentPlayerIdToDatabaseTournamentPlayer.put(databaseTournamentPlayer.getTournamentPlayerId(), databaseTournamentPlayer);
                }
                // Build score map
                Map<DatabaseTournamentRCRTableId, TournamentScoreRCR> mapScoreIdToTable = new HashMap<>();
                for (TournamentScoreRCR table : tournament.getTables()) {
                    DatabaseTournamentRCRTableId id = new DatabaseTournamentRCRTableId(tournament.getId(), table.getNumRound(), table.getNumTable(), table.getNumSeat());
                    mapScoreIdToTable.put(id, table);
                }
                // Build db score map
                Map<DatabaseTournamentRCRTableId, DatabaseTournamentRCRTable> mapScoreIdToDatabaseTable = new HashMap<>();
                for (DatabaseTournamentRCRTable table : dbTournament.getTables()) {
                    DatabaseTournamentRCRTableId id = new DatabaseTournamentRCRTableId(tournament.getId(), table.getNumRound(), table.getNumTable(), table.getNumSeat());
                    mapScoreIdToDatabaseTable.put(id, table);
                }
                // Tables in database but no longer in tournament
                Set<DatabaseTournamentRCRTableId> tableToDelete = new HashSet<>(mapScoreIdToDatabaseTable.keySet());
                tableToDelete.removeAll(mapScoreIdToTable.keySet());
                // Tables in tournament but not yet in database
                Set<DatabaseTournamentRCRTableId> tableToAdd = new HashSet<>(mapScoreIdToTable.keySet());
                tableToAdd.removeAll(mapScoreIdToDatabaseTable.keySet());

                // Update info
                dbTournament.setName(tournament.getName());
                // Update plannings
                for (DatabaseTournamentRCRPlanning dbPlanning : dbTournament.getPlannings()) {
                    // Only planning rows that already exist are updated; a round missing from the
                    // domain map gets a null start time, and new rounds get no row.
                    dbPlanning.setStartTime(tournament.getPlannings().get(dbPlanning.getNumRound()));
                }
                // Update tournament players
                for (DatabaseTournamentRCRPlayer dbTournamentPlayer : dbTournament.getTournamentPlayers()) {
                    // Precondition: every stored tournament player id has a domain counterpart,
                    // since tournamentPlayer is used without a null check.
                    TournamentPlayer tournamentPlayer = mapTournamentPlayerIdToTournamentPlayer.get(dbTournamentPlayer.getTournamentPlayerId());
                    DatabasePlayer dbPlayer = tournamentPlayer.getPlayer() != null ? mapPlayerIdToDbPlayer.get(tournamentPlayer.getPlayer().getId()) : null;
                    dbTournamentPlayer.setPlayer(dbPlayer);
                    dbTournamentPlayer.setTeamName(tournamentPlayer.getTeamName());
                }
                // Delete removed tables
                for (DatabaseTournamentRCRTableId id : tableToDelete) {
                    DatabaseTournamentRCRTable databaseTable = mapScoreIdToDatabaseTable.get(id);
                    this.databaseDataAccess.deleteTournamentRCRScore(databaseTable);
                }
                // Add new tables
                for (DatabaseTournamentRCRTableId id : tableToAdd) {
                    TournamentScoreRCR table = mapScoreIdToTable.get(id);
                    DatabaseTournamentRCRTable dbTable = new DatabaseTournamentRCRTable(dbTournament, table.getNumRound(),
                            table.getNumTable(), table.getNumSeat(), mapTournamentPlayerIdToDatabaseTournamentPlayer.get(table.getTournamentPlayer().getTournamentPlayerId()), 0, 1, 0, 0, 0, 0, false, 0, 0, 0);
                    this.databaseDataAccess.addTournamentRCRScore(dbTable);
                }

                // Update in database
                updated = this.databaseDataAccess.updateTournamentRCR(dbTournament);
                // The cache is cleared only when the final save succeeds.
                if (updated) {
                    // Clear cache
                    this.tournamentRCRCache.clear();
                }
            }
        }
        return updated;
    }

    @Override
    public boolean updateTournamentScore(TournamentScoreRCR score) {
        // The row is found by the score's tournament id and its round, table and seat; with no
        // such row nothing is written and false is returned. The cache is not cleared here.
        DatabaseTournamentRCRTableId dbTableId = new DatabaseTournamentRCRTableId(score.getTournament().getId(),
                score.getNumRound(), score.getNumTable(), score.getNumSeat());
        DatabaseTournamentRCRTable dbTable = this.databaseDataAccess.getTournamentRCRScore(dbTableId);
        if (dbTable != null) {
            dbTable.setSubstituted(score.getSubstituted());
            dbTable.setRanking(score.getRanking());
            dbTable.setGameScore(score.getGameScore());
            dbTable.setUmaScore(score.getUmaScore());
            dbTable.setFinalScore(score.getFinalScore());
            dbTable.setPenalty(score.getPenalty());
            dbTable.setScoreRecorded(score.isScoreRecorded());
            dbTable.setWin(score.getWin());
            dbTable.setSelfDraw(score.getSelfDraw());
            dbTable.setDealIn(score.getDealIn());
            return this.databaseDataAccess.updateTournamentRCRScore(dbTable);
        } else {
            return false;
        }
    }

    @Override
    public boolean deleteTournament(Tournament<TournamentScoreRCR> tournament) {
        if (tournament != null) {
            // Retrieve db tournament
            DatabaseTournamentRCR dbTournament = this.databaseDataAccess.getTournamentRCR(tournament.getId());
            if (dbTournament != null) {
                // The cache and context are reset only on success; otherwise the result of the
                // failed delete is returned as is.
                boolean deleted = this.databaseDataAccess.deleteTournamentRCR(dbTournament);
                if (deleted) {
                    // Read the tournaments afresh
                    this.databaseDataAccess.clearContext();
                    // Clear cache
                    this.tournamentRCRCache.clear();
                }
                return deleted;
            }
        }
        // Reached for a null tournament or an id with no stored row.
        return false;
    }

}
