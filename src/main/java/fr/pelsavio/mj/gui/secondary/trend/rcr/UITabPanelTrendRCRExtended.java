package fr.pelsavio.mj.gui.secondary.trend.rcr;

import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;

/**
 * Specific tab panel that displays the tournament results trend for each player for the selected round.
 */
public class UITabPanelTrendRCRExtended extends UITabPanelTrendRCR {

    // SERIAL UID
    private static final long serialVersionUID = 8886799719044551935L;

    // CONSTRUCTOR

    /**
     * Specific tab trend panel to build for extended games.
     *
     * @param dataAccess The data access object.
     * @param config     The configuration the graphical user interface.
     * @param translator The localization translator.
     */
    public UITabPanelTrendRCRExtended(TournamentManager<TournamentScoreRCR> dataAccess, UIConfig config, UITextTranslator translator) {
        // The ranking modes available in this panel are chosen by the UITournamentType.EXTENTED
        // value passed here.
        super(dataAccess, UITournamentType.EXTENTED, config, translator);
    }

}
