package fr.pelsavio.mj.dataaccess.database;

import fr.pelsavio.mj.dataaccess.ConfigurationManager;
import fr.pelsavio.mj.dataaccess.database.entity.DatabaseUIConfig;
import fr.pelsavio.mj.gui.config.UIConfig;

/**
 * The class implementing the <code>ConfigurationManager</code> interface and used to manage different configuration set by the user for the UI. In this
 * database implementation, this class allow managing the UI settings in the database.
 * 
 * 
 */
class DataBaseConfigurationManager implements ConfigurationManager {
    /** Reference to the <CODE>DataBaseDataAccess</CODE> class */
    private final DataBaseDataAccess databaseDataAccess;

    /**
     * The class constructor
     * 
     * @param databaseDataAccess (<code>DataBaseDataAccess</code>) : reference to the <code>DataBaseDataAccess</code> class
     */
    DataBaseConfigurationManager (final DataBaseDataAccess databaseDataAccess) {
        this.databaseDataAccess = databaseDataAccess;
    }

    @Override
    public UIConfig getUIConfig () {
        // A null result means no configuration has been stored yet.
        final DatabaseUIConfig dbConfig = this.databaseDataAccess.getUIConfig();
        if (null != dbConfig)
            return dbConfig.getConfig();
        
        // This default is not saved here, so each call returns a new instance until saveUIConfig
        // stores one.
        return new UIConfig();
    }

    @Override
    public void saveUIConfig (final UIConfig config) {
        final DatabaseUIConfig dbConfig = new DatabaseUIConfig(config);
        this.databaseDataAccess.saveUIConfig(dbConfig);
    }
}
