/*
 * Builds a modal dialog with one label and one choice box per setting, laid out in two columns,
 * plus Save and Cancel buttons. Each addSetting call adds its row and queues an action. When Save
 * is pressed, that action reads the box's current index and passes the matching enum constant to
 * the configuration's setter. Save runs the queued actions in the order the settings were added,
 * then disposes the dialog.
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
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The modal settings dialog: one choice for each setting. Save writes the chosen values through
 * the configuration's setters, which record whether the change is major or minor; Cancel or
 * closing changes nothing.
 */
public class UIConfigDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final UITextTranslator translator;
	private final JPanel panelSettings;
	/** What Save does: one setter call a setting, with the value chosen. */
	private final List<Runnable> saveActions;

	/**
	 * Every text is translated once, here, in the display language current at construction.
	 */
	public UIConfigDialog(final JFrame parent, final UIConfig config, final UITextTranslator translator) {
		super(parent, translator.translate(UIText.GUI_CONFIG_DIALOG_TITLE), true);
		this.translator = translator;
		this.saveActions = new ArrayList<>();
		this.panelSettings = new JPanel(new GridLayout(0, 2, 8, 8));
		this.panelSettings.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		// Rows appear in this order, and Save calls the setters in this same order.
		addSetting("DISPLAY_LANGUAGE", UIConfigDisplayLanguage.values(), config.getDisplayLanguage(), config::setDisplayLanguage);
		addSetting("RULE_SET", UIConfigRuleSet.values(), config.getRuleSet(), config::setRuleSet);
		addSetting("TOURNAMENT_MODE", UIConfigTournamentMode.values(), config.getTournamentMode(), config::setTournamentMode);
		addSetting("TIMER_MODE", UIConfigTimerMode.values(), config.getTimerMode(), config::setTimerMode);
		addSetting("COLOR_PROFILE", UIConfigColorProfile.values(), config.getColorProfile(), config::setColorProfile);
		addSetting("FONT_SIZE", UIConfigFontSize.values(), config.getFontSize(), config::setFontSize);
		addSetting("VOICE_LANGUAGE", UIConfigVoiceLanguage.values(), config.getVoiceLanguage(), config::setVoiceLanguage);
		addSetting("VOICE_GENDER", UIConfigVoiceGender.values(), config.getVoiceGender(), config::setVoiceGender);

		final JButton buttonSave = new JButton(translator.translate(UIText.GUI_CONFIG_DIALOG_BUTTON_SAVE));
		// The setters run only here, so a choice changed and then cancelled leaves the
		// configuration untouched.
		buttonSave.addActionListener(e -> {
			saveActions.forEach(Runnable::run);
			dispose();
		});
		final JButton buttonCancel = new JButton(translator.translate(UIText.GUI_CONFIG_DIALOG_BUTTON_CANCEL));
		buttonCancel.addActionListener(e -> dispose());
		final JPanel panelButtons = new JPanel(new GridLayout(1, 2, 8, 8));
		panelButtons.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panelButtons.add(buttonSave);
		panelButtons.add(buttonCancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(this.panelSettings, BorderLayout.CENTER);
		getContentPane().add(panelButtons, BorderLayout.SOUTH);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * A label and a choice for one setting, worded by its GUI_CONFIG_setting_NAME and
	 * GUI_CONFIG_setting_VALUE_value keys (the value's name without its underscores).
	 */
	private <E extends Enum<E>> void addSetting(String setting, E[] values, E current, Consumer<E> setter) {
		// UIText.valueOf throws IllegalArgumentException when no constant carries the built name,
		// so each setting and each value needs its own UIText entry.
		panelSettings.add(new JLabel(translator.translate(UIText.valueOf("GUI_CONFIG_" + setting + "_NAME"))));
		final JComboBox<String> combo = new JComboBox<>();
		for (E value : values) {
			// The underscores go, e.g. COLOR_PROFILE with BLACK_ON_WHITE builds
			// GUI_CONFIG_COLOR_PROFILE_VALUE_BLACKONWHITE.
			combo.addItem(translator.translate(UIText.valueOf("GUI_CONFIG_" + setting + "_VALUE_" + value.name().replace("_", ""))));
		}
		// Items are added in values() order, which is ordinal order, so the current value's
		// ordinal is its index in the box.
		combo.setSelectedIndex(current.ordinal());
		panelSettings.add(combo);
		// The box index is read when Save runs, not now, and values[index] turns it back into the
		// constant.
		saveActions.add(() -> setter.accept(values[combo.getSelectedIndex()]));
	}

	/**
	 * Shows the dialog and returns when it is closed.
	 */
	public void showDialog() {
		// The dialog is modal, so setVisible blocks until a button or the close box disposes it.
		setVisible(true);
	}
}
