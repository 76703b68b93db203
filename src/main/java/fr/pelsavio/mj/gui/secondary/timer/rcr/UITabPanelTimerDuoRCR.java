/*
 * Sets up the duo timer panel for RCR: a 75-minute primary timer and a 10-minute secondary timer,
 * both using the MINUTE_2_SECOND grouping mode. All timer behavior comes from the inherited duo
 * panel.
 */
package fr.pelsavio.mj.gui.secondary.timer.rcr;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.timer.UITImerNumberGroupMode;
import fr.pelsavio.mj.gui.secondary.timer.UITabPanelTimerDuo;

public class UITabPanelTimerDuoRCR extends UITabPanelTimerDuo {

	private static final long serialVersionUID = -1205271631099899011L;

	private static final int PRIMARY_TIMER_MINUTE = 75;
	private static final int SECONDARY_TIMER_MINUTE = 10;

	public UITabPanelTimerDuoRCR(UIConfig config, UITextTranslator translator) {
		super(config, translator, UITImerNumberGroupMode.MINUTE_2_SECOND, PRIMARY_TIMER_MINUTE, SECONDARY_TIMER_MINUTE);
	}

}
