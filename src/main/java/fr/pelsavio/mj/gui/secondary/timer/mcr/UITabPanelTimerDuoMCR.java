/*
 * Fixes the two-timer panel to the hour-minute-second grouping, with a 110-minute primary timer
 * and a 0-minute secondary timer, leaving all behaviour to UITabPanelTimerDuo.
 */
package fr.pelsavio.mj.gui.secondary.timer.mcr;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.timer.UITImerNumberGroupMode;
import fr.pelsavio.mj.gui.secondary.timer.UITabPanelTimerDuo;

public class UITabPanelTimerDuoMCR extends UITabPanelTimerDuo {

	private static final long serialVersionUID = -4775058146531595777L;

	private static final int PRIMARY_TIMER_MINUTE = 110;
	private static final int SECONDARY_TIMER_MINUTE = 0;
	
	public UITabPanelTimerDuoMCR(UIConfig config, UITextTranslator translator) {
		super(config, translator, UITImerNumberGroupMode.HOUR_MINUTE_SECOND, PRIMARY_TIMER_MINUTE, SECONDARY_TIMER_MINUTE);
	}

}
