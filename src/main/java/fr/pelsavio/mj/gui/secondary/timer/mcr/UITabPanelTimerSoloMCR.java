/*
 * Fixes the single-timer panel to the hour-minute-second grouping and a 110-minute starting value,
 * which lies inside the spinner's 1 to 150 range.
 */
package fr.pelsavio.mj.gui.secondary.timer.mcr;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.timer.UITImerNumberGroupMode;
import fr.pelsavio.mj.gui.secondary.timer.UITabPanelTimerSolo;

public class UITabPanelTimerSoloMCR extends UITabPanelTimerSolo {

	private static final long serialVersionUID = 5907152049194971883L;

	private static final int PRIMARY_TIMER_MINUTE = 110;
	
	public UITabPanelTimerSoloMCR(UIConfig config, UITextTranslator translator) {
		super(config, translator, UITImerNumberGroupMode.HOUR_MINUTE_SECOND, PRIMARY_TIMER_MINUTE);
	}

}
