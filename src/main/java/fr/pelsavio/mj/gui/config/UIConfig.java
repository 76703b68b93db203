/*
 * Holds the eight user settings and two flags that tell a reader what kind of change happened
 * since the flags were last reset. Each setter compares the new value to the old one by identity,
 * which for these enum settings means by constant. Only a different value raises its flag. Flags
 * accumulate until resetChanges clears both, so the reader must reset after acting on them.
 */
package fr.pelsavio.mj.gui.config;

import fr.pelsavio.mj.gui.config.item.UIConfigColorProfile;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.config.item.UIConfigFontSize;
import fr.pelsavio.mj.gui.config.item.UIConfigRuleSet;
import fr.pelsavio.mj.gui.config.item.UIConfigTimerMode;
import fr.pelsavio.mj.gui.config.item.UIConfigTournamentMode;
import fr.pelsavio.mj.gui.config.item.UIConfigVoiceGender;
import fr.pelsavio.mj.gui.config.item.UIConfigVoiceLanguage;

/**
 * The user's settings, shared by every panel. Each setter records whether it made a major change
 * (display language, rule set, tournament mode, timer mode: every tab is rebuilt) or a minor one
 * (colour profile, font size, voice language, voice gender: the extra tabs are refreshed). A new
 * configuration reports a major change, so that the tabs are built at start.
 */
public class UIConfig {

	private UIConfigDisplayLanguage displayLanguage;
	private UIConfigTournamentMode tournamentMode;
	private UIConfigRuleSet ruleSet;
	private UIConfigTimerMode timerMode;
	private UIConfigColorProfile colorProfile;
	private UIConfigFontSize fontSize;
	private UIConfigVoiceLanguage voiceLanguage;
	private UIConfigVoiceGender voiceGender;

	private boolean majorChange = true;
	private boolean minorChange = false;

	public UIConfig() {
		this(UIConfigDisplayLanguage.ENGLISH, UIConfigTournamentMode.STANDARD, UIConfigRuleSet.MCR,
				UIConfigTimerMode.SOLO, UIConfigColorProfile.BLACK_ON_WHITE, UIConfigFontSize.MEDIUM,
				UIConfigVoiceLanguage.ENGLISH, UIConfigVoiceGender.FEMALE);
	}

	/**
	 * Takes each setting as given, with no null check; the flags keep their initial values.
	 */
	public UIConfig(UIConfigDisplayLanguage displayLanguage, UIConfigTournamentMode tournamentMode,
			UIConfigRuleSet ruleSet, UIConfigTimerMode timerMode, UIConfigColorProfile colorProfile,
			UIConfigFontSize fontSize, UIConfigVoiceLanguage voiceLanguage, UIConfigVoiceGender voiceGender) {
		this.displayLanguage = displayLanguage;
		this.tournamentMode = tournamentMode;
		this.ruleSet = ruleSet;
		this.timerMode = timerMode;
		this.colorProfile = colorProfile;
		this.fontSize = fontSize;
		this.voiceLanguage = voiceLanguage;
		this.voiceGender = voiceGender;
	}

	/**
	 * Clears both flags; the next check then reports only changes made after this call.
	 */
	public void resetChanges() {
		majorChange = false;
		minorChange = false;
	}

	/**
	 * True from construction until resetChanges, and true again after any major setter receives a
	 * different value.
	 */
	public boolean isMajorChange() {
		return majorChange;
	}

	public boolean isMinorChange() {
		return minorChange;
	}

	public UIConfigDisplayLanguage getDisplayLanguage() {
		return displayLanguage;
	}

	public void setDisplayLanguage(UIConfigDisplayLanguage displayLanguage) {
		// |= keeps a raised flag raised. Switching the language and then switching it back leaves
		// majorChange true, though the value is as before.
		majorChange |= this.displayLanguage != displayLanguage;
		this.displayLanguage = displayLanguage;
	}

	public UIConfigTournamentMode getTournamentMode() {
		return tournamentMode;
	}

	public void setTournamentMode(UIConfigTournamentMode tournamentMode) {
		majorChange |= this.tournamentMode != tournamentMode;
		this.tournamentMode = tournamentMode;
	}

	public UIConfigRuleSet getRuleSet() {
		return ruleSet;
	}

	public void setRuleSet(UIConfigRuleSet ruleSet) {
		majorChange |= this.ruleSet != ruleSet;
		this.ruleSet = ruleSet;
	}

	public UIConfigTimerMode getTimerMode() {
		return timerMode;
	}

	public void setTimerMode(UIConfigTimerMode timerMode) {
		majorChange |= this.timerMode != timerMode;
		this.timerMode = timerMode;
	}

	public UIConfigColorProfile getColorProfile() {
		return colorProfile;
	}

	public void setColorProfile(UIConfigColorProfile colorProfile) {
		// Only minorChange moves here. Setting the colour profile it already has leaves both flags
		// as they were.
		minorChange |= this.colorProfile != colorProfile;
		this.colorProfile = colorProfile;
	}

	public UIConfigFontSize getFontSize() {
		return fontSize;
	}

	public void setFontSize(UIConfigFontSize fontSize) {
		minorChange |= this.fontSize != fontSize;
		this.fontSize = fontSize;
	}

	public UIConfigVoiceLanguage getVoiceLanguage() {
		return voiceLanguage;
	}

	public void setVoiceLanguage(UIConfigVoiceLanguage voiceLanguage) {
		minorChange |= this.voiceLanguage != voiceLanguage;
		this.voiceLanguage = voiceLanguage;
	}

	public UIConfigVoiceGender getVoiceGender() {
		return voiceGender;
	}

	public void setVoiceGender(UIConfigVoiceGender voiceGender) {
		minorChange |= this.voiceGender != voiceGender;
		this.voiceGender = voiceGender;
	}
}
