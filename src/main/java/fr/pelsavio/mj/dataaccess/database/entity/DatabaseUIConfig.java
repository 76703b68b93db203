/*
 * Stores the application's user interface settings as one CONFIG row of eight enum columns. To
 * save, the UIConfig constructor copies each item from a UIConfig and always sets the id to
 * DEFAULT_ID, so every configuration built this way maps to the same row. To load, the row is read
 * back and getConfig rebuilds a UIConfig from the stored items.
 */
package fr.pelsavio.mj.dataaccess.database.entity;

import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigColorProfile;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.config.item.UIConfigFontSize;
import fr.pelsavio.mj.gui.config.item.UIConfigRuleSet;
import fr.pelsavio.mj.gui.config.item.UIConfigTimerMode;
import fr.pelsavio.mj.gui.config.item.UIConfigTournamentMode;
import fr.pelsavio.mj.gui.config.item.UIConfigVoiceGender;
import fr.pelsavio.mj.gui.config.item.UIConfigVoiceLanguage;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "UIConfig")
@Table(name = "CONFIG")
public class DatabaseUIConfig {

	/**
	 * The one primary key that the UIConfig constructor assigns, which keeps a single
	 * configuration row in the table.
	 */
	public static final int DEFAULT_ID = 1;
	
	@Id
	@Column(name = "ID", nullable = false, updatable = false)
	private int id;
	
	/**
	 * Each item here and below is stored as its enum ordinal, so changing the order of constants
	 * in any of these enum types changes how existing rows are read back.
	 */
	@Column(name = "DISPLAY_LANGUAGE", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigDisplayLanguage displayLanguage;
	
	@Column(name = "TOURNAMENT_MODE", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigTournamentMode tournamentMode;
	
	@Column(name = "RULE_SET", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigRuleSet ruleSet;

	@Column(name = "TIMER_MODE", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigTimerMode timerMode;
	
	@Column(name = "COLOR_PROFILE", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigColorProfile colorProfile;
	
	@Column(name = "FONT_SIZE", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigFontSize fontSize;
	
	@Column(name = "VOICE_LANGUAGE", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigVoiceLanguage voiceLanguage;
	
	@Column(name = "VOICE_GENDER", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	private UIConfigVoiceGender voiceGender;
	
	public DatabaseUIConfig() {
		/*For JPA*/
	}
	
	/**
	 * A null config throws NullPointerException at the first getter call, before any field is set.
	 */
	public DatabaseUIConfig(final UIConfig config) {
		this.id = DEFAULT_ID;
		
		this.displayLanguage = config.getDisplayLanguage();
		this.tournamentMode = config.getTournamentMode();
		this.ruleSet = config.getRuleSet();
		this.timerMode = config.getTimerMode();
		this.colorProfile = config.getColorProfile();
		this.fontSize = config.getFontSize();
		this.voiceLanguage = config.getVoiceLanguage();
		this.voiceGender = config.getVoiceGender();
	}
	
	/**
	 * Builds a new UIConfig on every call from the eight stored items, passed in the same order
	 * the constructor reads them.
	 */
	public UIConfig getConfig() {
		return new UIConfig(this.displayLanguage, this.tournamentMode, this.ruleSet, this.timerMode, this.colorProfile, this.fontSize, this.voiceLanguage, this.voiceGender);
	}
}
