/*
 * Sets up the solo timer panel for RCR with one 75-minute timer and the MINUTE_2_SECOND grouping
 * mode. All timer behavior comes from the inherited solo panel.
 */
package fr.pelsavio.mj.gui.secondary.timer.rcr;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.timer.UITImerNumberGroupMode;
import fr.pelsavio.mj.gui.secondary.timer.UITabPanelTimerSolo;

public class UITabPanelTimerSoloRCR extends UITabPanelTimerSolo {

	private static final long serialVersionUID = -7196462363151639703L;

	private static final int PRIMARY_TIMER_MINUTE = 75;

	public UITabPanelTimerSoloRCR(UIConfig config, UITextTranslator translator) {
		super(config, translator, UITImerNumberGroupMode.MINUTE_2_SECOND, PRIMARY_TIMER_MINUTE);
	}

}
