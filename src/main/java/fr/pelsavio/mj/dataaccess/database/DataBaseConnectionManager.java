package fr.pelsavio.mj.dataaccess.database;

import fr.pelsavio.mj.dataaccess.ConnectionManager;

/**
 * The class implementing the <code>ConnectionManager</code> interface and used to manage the connection and disconnection to the database
 * 
 *
 */
class DataBaseConnectionManager implements ConnectionManager {
	/** Reference to the <CODE>DataBaseDataAccess</CODE> class */
	private final DataBaseDataAccess databaseDataAccess;

	/**
	 * The class constructor
	 * 
	 * @param databaseDataAccess
	 *            (
	 *            <code>DataBaseDataAccess</code>) : reference to the <code>DataBaseDataAccess</code> class
	 */
	DataBaseConnectionManager(final DataBaseDataAccess databaseDataAccess) {
		this.databaseDataAccess = databaseDataAccess;
	}

	@Override
	public void connect() {
		// Both operations only pass through to DataBaseDataAccess, and this class keeps no
		// connection state of its own.
		this.databaseDataAccess.connect();
	}

	@Override
	public void disconnect() {
		this.databaseDataAccess.disconnect();
	}

}
