package fr.pelsavio.mj.gui.secondary.trend.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

/**
 * Trend tab panel for the standard RCR tournaments.
 * 
 * @see UITabPanelTrendRCR
 */
public class UITabPanelTrendRCRStandard extends UITabPanelTrendRCR {

	/** Identifies a particular version of serialized form for the class. */
	private static final long serialVersionUID = -6777994982826751488L;
	
	
	/**
     * Create the {@link UITabPanelTrendRCRStandard} GUI containers and components.
	 * 
	 * @param dataAccess  the data access
	 * @param config  the configuration management
     * @param translator the UI text translator
	 */
    public UITabPanelTrendRCRStandard(TournamentManager<TournamentScoreRCR> dataAccess,
    		UIConfig config, UITextTranslator translator) {
    	/* Runs superclass. */
    	super(dataAccess,UITournamentType.STANDARD,config,translator);
    }
	
}
