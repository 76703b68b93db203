package fr.pelsavio.mj.dataaccess;

import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;

/**
 * Factory interface allowing obtaining other interface to manage data
 * 
 *
 */
public interface ManagerFactory {

	/**
	 * Return the connection manager
	 * 
	 * @return
	 */
	public ConnectionManager getConnectionManager();

	/**
	 * Return the configuration manager
	 * 
	 * @return
	 */
	public ConfigurationManager getConfigurationManager();

	/**
	 * Return the player manager
	 * 
	 * @return
	 */
	public PlayerManager getPlayerManager();

	/**
	 * Return the MCR tournament manager
	 * 
	 * @return
	 */
	public TournamentManager<TournamentScoreMCR> getTournamentManagerMCR();

	/**
	 * Return the RCR tournament manager
	 * 
	 * @return
	 */
	public TournamentManager<TournamentScoreRCR> getTournamentManagerRCR();

}
