/*
 * Creates one data access and hands it to every manager it builds, so all of them go through the
 * same EntityManager. The factory itself keeps no reference to the data access; it is reachable
 * only through the managers.
 */
package fr.pelsavio.mj.dataaccess.database;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.ConfigurationManager;
import fr.pelsavio.mj.dataaccess.ConnectionManager;
import fr.pelsavio.mj.dataaccess.ManagerFactory;
import fr.pelsavio.mj.dataaccess.PlayerManager;
import fr.pelsavio.mj.dataaccess.TournamentManager;

/**
 * Builds the database managers on one data access. Every getter returns the same instance, and
 * both tournament managers share the player manager, so that the caches stay consistent.
 */
public class DataBaseManagerFactory implements ManagerFactory {

	private final ConnectionManager connectionManager;
	private final ConfigurationManager configurationManager;
	private final PlayerManager playerManager;
	private final TournamentManager<TournamentScoreMCR> tournamentManagerMCR;
	private final TournamentManager<TournamentScoreRCR> tournamentManagerRCR;

	public DataBaseManagerFactory() {
		// A single instance means a write made through one manager is visible to reads made
		// through another within the same persistence context.
		final DataBaseDataAccess databaseDataAccess = new DataBaseDataAccess();
		this.connectionManager = new DataBaseConnectionManager(databaseDataAccess);
		this.configurationManager = new DataBaseConfigurationManager(databaseDataAccess);
		// This must be assigned before the two tournament managers are built. Read any earlier,
		// this.playerManager would still be null and they would receive null.
		this.playerManager = new DataBasePlayerManager(databaseDataAccess);
		this.tournamentManagerMCR = new DataBaseTournamentManagerMCR(databaseDataAccess, this.playerManager);
		this.tournamentManagerRCR = new DataBaseTournamentManagerRCR(databaseDataAccess, this.playerManager);
	}

	@Override
	public ConnectionManager getConnectionManager() {
		return this.connectionManager;
	}

	@Override
	public ConfigurationManager getConfigurationManager() {
		return this.configurationManager;
	}

	@Override
	public PlayerManager getPlayerManager() {
		return this.playerManager;
	}

	@Override
	public TournamentManager<TournamentScoreMCR> getTournamentManagerMCR() {
		return this.tournamentManagerMCR;
	}

	@Override
	public TournamentManager<TournamentScoreRCR> getTournamentManagerRCR() {
		return this.tournamentManagerRCR;
	}
}
