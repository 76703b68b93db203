package fr.pelsavio.mj.dataaccess;

import fr.pelsavio.mj.gui.config.UIConfig;

/**
 * Interface representing a class which manage the UI configuration.
 *
 */
public interface ConfigurationManager {
    /**
     * Return the actual user UI configuration
     * 
     * @return <code>UIConfig</code>
     */
    UIConfig getUIConfig ();
    
    /**
     * Save the configuration passed in argument
     * 
     * @param config (<code>UIConfig</code>) : the configuration to save
     */
    void saveUIConfig (final UIConfig config);
}
