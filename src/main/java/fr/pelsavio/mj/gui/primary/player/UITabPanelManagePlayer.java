/*
 * Builds the players tab: an add form, a search-and-modify section, and batch buttons for CSV
 * files, all acting through the PlayerManager. refresh filters and sorts the manager's players
 * into listPlayer and mirrors them as labels in comboPlayer. The combo's selected index picks the
 * player shown in the modify form, so the list and the combo must stay in the same order. Each
 * successful single add, modify or delete, and every delete-all, import or update run, goes
 * through changed, which reloads the list before calling informChange. Import parses every row
 * before writing any, and export writes columns in CSV_HEADER order.
 */
package fr.pelsavio.mj.gui.primary.player;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.country.CountryCode;
import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.gender.Gender;
import fr.pelsavio.mj.dataaccess.PlayerManager;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;
import fr.pelsavio.mj.utils.CSVReader;
import fr.pelsavio.mj.utils.CSVWriter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The players: add one, find and modify or delete one, and export, import, update or delete them
 * all through CSV files whose columns are id, first name, last name, gender, nationality (alpha-3),
 * licence and frequent.
 */
public class UITabPanelManagePlayer extends UITabPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Header of exported files. Its size, seven, is also the exact cell count parsePlayer accepts
	 * on import.
	 */
	private static final List<String> CSV_HEADER = Arrays.asList("Id", "First name", "Last name", "Gender", "Nationality", "License", "Frequent");

	private final PlayerManager playerManager;

	/** The fields of one player: the add form and the modify form each have theirs. */
	private final class PlayerForm {
		private final JTextField textFirstName = new JTextField();
		private final JTextField textLastName = new JTextField();
		private final JComboBox<String> comboGender = new JComboBox<>();
		private final JTextField textLicense = new JTextField();
		private final JComboBox<CountryCode> comboNationality = new JComboBox<>();
		private final JCheckBox checkFrequent = new JCheckBox();

		/**
		 * Genders are added in Gender.values() order, so a combo index equals the enum ordinal.
		 * Countries flagged dummy are left out of the nationality list.
		 */
		private PlayerForm(JPanel panel, int y) {
			for (Gender gender : Gender.values()) {
				comboGender.addItem(translator.translate(gender.getText()));
			}
			for (CountryCode country : CountryCode.values()) {
				if (!country.isDummy()) {
					comboNationality.addItem(country);
				}
			}
			final UIText[] titles = { UIText.GUI_PRIMARY_PLAYER_TITLE_FIRST_NAME, UIText.GUI_PRIMARY_PLAYER_TITLE_LAST_NAME,
					UIText.GUI_PRIMARY_PLAYER_TITLE_GENDER, UIText.GUI_PRIMARY_PLAYER_TITLE_LICENSE,
					UIText.GUI_PRIMARY_PLAYER_TITLE_NATIONALITY, UIText.GUI_PRIMARY_PLAYER_TITLE_FREQUENT };
			final Component[] fields = { textFirstName, textLastName, comboGender, textLicense, comboNationality, checkFrequent };
			final ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
			// Each of the six fields gets a column from 0 to 5, with its label on row y and the
			// field on row y + 1. One constraint is reused, its x and y moved for every cell.
			for (int index = 0; index < titles.length; index++) {
				c.x = index;
				c.y = y;
				panel.add(new JLabel(translator.translate(titles[index]), SwingConstants.CENTER), c);
				c.y = y + 1;
				panel.add(fields[index], c);
			}
		}

		/** The player of the form, or null when a name is empty. */
		private Player getPlayer(int id) {
			final String firstName = textFirstName.getText().trim();
			final String lastName = textLastName.getText().trim();
			if (firstName.isEmpty() || lastName.isEmpty()) {
				return null;
			}
			final String license = textLicense.getText().trim();
			// Gender is taken by index because the combo holds translated text. The license stays
			// as trimmed text, so it can be empty but never null.
			return new Player(id, firstName, lastName, Gender.values()[comboGender.getSelectedIndex()],
					(CountryCode) comboNationality.getSelectedItem(), license, checkFrequent.isSelected());
		}

		/**
		 * A null player clears the form to empty texts, the first gender, FRA and unchecked
		 * frequent. A null license shows as an empty field.
		 */
		private void setPlayer(Player player) {
			textFirstName.setText(player == null ? "" : player.getPlayerFirstName());
			textLastName.setText(player == null ? "" : player.getPlayerLastName());
			comboGender.setSelectedIndex(player == null ? 0 : player.getGender().ordinal());
			textLicense.setText(player == null || player.getLicense() == null ? "" : player.getLicense());
			comboNationality.setSelectedItem(player == null ? CountryCode.FRA : player.getPlayerNationality());
			checkFrequent.setSelected(player != null && player.isFrequent());
		}
	}

	private final PlayerForm addForm;
	private final PlayerForm modifyForm;
	private final JTextField textSearch;
	private final JComboBox<String> comboPlayer;
	/**
	 * Holds the filtered players in the same order as comboPlayer's items, so a combo index is a
	 * list index.
	 */
	private final List<Player> listPlayer;

	public UITabPanelManagePlayer(final PlayerManager playerManager, final UIConfig config, final UITextTranslator translator) {
		super(config, translator);
		this.playerManager = playerManager;
		this.listPlayer = new ArrayList<>();
		this.setLayout(new BorderLayout());
		// Three stacked rows: add, modify, then the batch buttons.
		final JPanel panelForms = new JPanel(new GridLayout(3, 1, 0, 8));
		this.add(panelForms, BorderLayout.NORTH);
		final ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

		// Add a player
		final JPanel panelAdd = new JPanel(new ProportionalGridLayout(2, 7, 8, 2));
		panelAdd.setBorder(BorderFactory.createTitledBorder(translator.translate(UIText.GUI_PRIMARY_PLAYER_TITLE_ADD_PLAYER)));
		// The add form takes rows 0 and 1 of the seven-column grid, leaving column 6 of row 1 for
		// the Add button.
		this.addForm = new PlayerForm(panelAdd, 0);
		final JButton buttonAdd = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_ADD));
		buttonAdd.addActionListener(e -> addPlayer());
		c.x = 6;
		c.y = 1;
		panelAdd.add(buttonAdd, c);
		panelForms.add(panelAdd);

		// Find, modify or delete a player
		final JPanel panelModify = new JPanel(new ProportionalGridLayout(3, 7, 8, 2));
		panelModify.setBorder(BorderFactory.createTitledBorder(translator.translate(UIText.GUI_PRIMARY_PLAYER_TITLE_MODIFY_PLAYER)));
		c.x = 0;
		c.y = 0;
		panelModify.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_PLAYER_TITLE_SEARCH), SwingConstants.RIGHT), c);
		this.textSearch = new JTextField();
		c.x = 1;
		panelModify.add(this.textSearch, c);
		final JButton buttonFilter = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_FILTER));
		buttonFilter.addActionListener(e -> refresh(false));
		c.x = 2;
		panelModify.add(buttonFilter, c);
		c.x = 3;
		panelModify.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_PLAYER_TITLE_PLAYER), SwingConstants.RIGHT), c);
		this.comboPlayer = new JComboBox<>();
		c.x = 4;
		// The player combo spans columns 4 to 6. The width is set back to 1 before the shared
		// constraint is used again.
		c.gridWidth = 3;
		panelModify.add(this.comboPlayer, c);
		c.gridWidth = 1;
		// The modify form sits on rows 1 and 2 under the search row, with its buttons at column 6
		// of row 2.
		this.modifyForm = new PlayerForm(panelModify, 1);
		// A selection change loads that player into the modify form, or clears the form when
		// getSelectedPlayer gives null.
		this.comboPlayer.addActionListener(e -> this.modifyForm.setPlayer(getSelectedPlayer()));
		final JPanel panelModifyButtons = new JPanel(new GridLayout(1, 2, 8, 0));
		final JButton buttonModify = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_MODIFY));
		buttonModify.addActionListener(e -> modifyPlayer());
		panelModifyButtons.add(buttonModify);
		final JButton buttonDelete = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_DELETE));
		buttonDelete.addActionListener(e -> deletePlayer());
		panelModifyButtons.add(buttonDelete);
		c.x = 6;
		c.y = 2;
		panelModify.add(panelModifyButtons, c);
		panelForms.add(panelModify);

		// All players
		final JPanel panelBatch = new JPanel(new GridLayout(1, 4, 8, 0));
		panelBatch.setBorder(BorderFactory.createTitledBorder(translator.translate(UIText.GUI_PRIMARY_PLAYER_TITLE_BATCH)));
		final JButton buttonImport = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_IMPORT_PLAYERS));
		buttonImport.addActionListener(e -> readPlayers(false));
		panelBatch.add(buttonImport);
		final JButton buttonUpdate = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_UPDATE_PLAYERS));
		buttonUpdate.addActionListener(e -> readPlayers(true));
		panelBatch.add(buttonUpdate);
		final JButton buttonExport = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_EXPORT_PLAYERS));
		buttonExport.addActionListener(e -> exportPlayers());
		panelBatch.add(buttonExport);
		final JButton buttonDeleteAll = new JButton(translator.translate(UIText.GUI_PRIMARY_PLAYER_BUTTON_DELETE_PLAYERS));
		buttonDeleteAll.addActionListener(e -> deleteAllPlayers());
		panelBatch.add(buttonDeleteAll);
		panelForms.add(panelBatch);

		// Starts the add form empty, with the default gender and nationality selected.
		this.addForm.setPlayer(null);
	}

	@Override
	public String getTabName() {
		return translator.translate(UIText.GUI_PRIMARY_PLAYER_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		refresh(false);
	}

	@Override
	public void stopRunningThreads() {
	}

	/**
	 * Reloads the players that match the search text, sorted by first name, and keeps the chosen
	 * player by id.
	 */
	@Override
	public void refresh(boolean hard) {
		// Read before the list is cleared, since getSelectedPlayer indexes listPlayer.
		final Player selectedPlayer = getSelectedPlayer();
		// Matching is a case-insensitive substring test on first and last name joined by a space.
		// An empty search keeps every player, and "e d" matches a first name ending in e followed
		// by a last name starting with d.
		final String search = textSearch.getText().trim().toLowerCase(Locale.ROOT);
		listPlayer.clear();
		for (Player player : playerManager.getAllPlayers()) {
			if ((player.getPlayerFirstName() + " " + player.getPlayerLastName()).toLowerCase(Locale.ROOT).contains(search)) {
				listPlayer.add(player);
			}
		}
		// Sorting is by first name only, with case-sensitive compareTo. Equal first names keep the
		// manager's order because Collections.sort is stable.
		Collections.sort(listPlayer, (p1, p2) -> p1.getPlayerFirstName().compareTo(p2.getPlayerFirstName()));
		comboPlayer.removeAllItems();
		for (Player player : listPlayer) {
			comboPlayer.addItem(player.getPlayerFirstName() + " " + player.getPlayerLastName() + " - " + player.getLicense());
		}
		final int index = listPlayer.indexOf(selectedPlayer);
		// The old player keeps its place if still listed. Otherwise the first entry is chosen, or
		// -1 when the filter leaves nothing, and the form is then set from that choice.
		comboPlayer.setSelectedIndex(index >= 0 ? index : listPlayer.isEmpty() ? -1 : 0);
		modifyForm.setPlayer(getSelectedPlayer());
	}

	private Player getSelectedPlayer() {
		final int index = comboPlayer.getSelectedIndex();
		// An index outside the list, such as -1 with nothing selected, gives null, which every
		// caller treats as no selection.
		return index >= 0 && index < listPlayer.size() ? listPlayer.get(index) : null;
	}

	/** Reloads the list and tells the listeners, after a successful write. */
	private void changed() {
		// The list is reloaded first, so this tab already shows the change when informChange runs.
		refresh(false);
		informChange();
	}

	private void addPlayer() {
		// A new player is built with id 0. The form is cleared only when the manager accepts the
		// player, so a refused entry can be corrected.
		final Player player = addForm.getPlayer(0);
		if (player == null) {
			showMessage(UIText.GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NAME_EMPTY_MESSAGE, UIText.GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NAME_EMPTY_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
		} else if (playerManager.addPlayer(player)) {
			addForm.setPlayer(null);
			changed();
			showMessage(UIText.GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_ADDED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_ADDED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
		} else {
			showMessage(UIText.GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NOT_ADDED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_ADD_RESULT_PLAYER_NOT_ADDED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
		}
	}

	private void modifyPlayer() {
		final Player selectedPlayer = getSelectedPlayer();
		if (selectedPlayer != null) {
			// The selected player's id is kept, so the update targets that player whatever names
			// the form now holds. With no selection nothing happens.
			final Player player = modifyForm.getPlayer(selectedPlayer.getId());
			if (player == null) {
				showMessage(UIText.GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NAME_EMPTY_MESSAGE, UIText.GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NAME_EMPTY_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			} else if (playerManager.updatePlayer(player)) {
				changed();
				showMessage(UIText.GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_MODIFIED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_MODIFIED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
			} else {
				showMessage(UIText.GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NOT_MODIFIED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_MODIFY_RESULT_PLAYER_NOT_MODIFIED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			}
		}
	}

	private void deletePlayer() {
		final Player selectedPlayer = getSelectedPlayer();
		if (selectedPlayer != null) {
			if (playerManager.deletePlayer(selectedPlayer)) {
				changed();
				showMessage(UIText.GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_DELETED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_DELETED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
			} else {
				showMessage(UIText.GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_NOT_DELETED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_DELETE_RESULT_PLAYER_NOT_DELETED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			}
		}
	}

	private void deleteAllPlayers() {
		// Two yes answers are needed in turn; a no to the first skips the second question.
		if (showMessage(UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_1_MESSAGE, UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_1_TITLE, UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO) == UIMessageDialog.OPTION_YES
				&& showMessage(UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_2_MESSAGE, UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_CONFIRM_2_TITLE, UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO) == UIMessageDialog.OPTION_YES) {
			boolean deleted = true;
			// getAllPlayers is the manager's cache, which each delete clears: walk a copy.
			for (Player player : new ArrayList<>(playerManager.getAllPlayers())) {
				// Using &= lets the loop go on after a failure, so each player is still tried and
				// any single failure leads to the error message.
				deleted &= playerManager.deletePlayer(player);
			}
			// The list is reloaded even after failures, since some players may already be gone.
			changed();
			if (deleted) {
				showMessage(UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_DELETED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_DELETED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
			} else {
				showMessage(UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_NOT_DELETED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_DELETE_ALL_RESULT_PLAYER_NOT_DELETED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			}
		}
	}

	private void exportPlayers() {
		final File exportFile = chooseSaveFile("Players.csv", UIText.GUI_PRIMARY_PLAYER_EXPORT_OVERWRITE_CONFIRM_MESSAGE,
				UIText.GUI_PRIMARY_PLAYER_EXPORT_OVERWRITE_CONFIRM_TITLE);
		// Without a chosen file nothing is written.
		if (exportFile != null) {
			final List<List<String>> rows = new ArrayList<>();
			for (Player player : playerManager.getAllPlayers()) {
				// One row per player, in CSV_HEADER order. Gender is written as its enum name,
				// which parsePlayer reads back with Gender.valueOf. Frequent is true or false, and
				// a missing license is an empty cell.
				rows.add(Arrays.asList(Integer.toString(player.getId()), player.getPlayerFirstName(), player.getPlayerLastName(),
						player.getGender().name(), player.getPlayerNationality().getCountryCodeAlpha3(),
						player.getLicense() == null ? "" : player.getLicense(), Boolean.toString(player.isFrequent())));
			}
			if (CSVWriter.write(exportFile, rows, CSV_DELIMITER, CSV_HEADER)) {
				showMessage(UIText.GUI_PRIMARY_PLAYER_EXPORT_RESULT_PLAYER_EXPORTED_MESSAGE, UIText.GUI_PRIMARY_PLAYER_EXPORT_RESULT_PLAYER_EXPORTED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
			} else {
				showMessage(UIText.GUI_PRIMARY_PLAYER_EXPORT_RESULT_WRITE_ERROR_MESSAGE, UIText.GUI_PRIMARY_PLAYER_EXPORT_RESULT_WRITE_ERROR_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			}
		}
	}

	/** A player of a CSV row, or null when the row cannot be read as one. */
	private static Player parsePlayer(List<String> row) {
		try {
			// License and frequent are read before the size test. A row shorter than seven cells
			// throws IndexOutOfBoundsException and ends as null, while a longer row fails the size
			// test.
			final String license = row.get(5).trim();
			final String frequent = row.get(6).trim();
			// Frequent must be true or false in any letter case, because Boolean.parseBoolean
			// would silently turn "yes" or any other text into false.
			if (row.size() != CSV_HEADER.size() || row.get(1).isBlank() || row.get(2).isBlank()
					|| !(frequent.equalsIgnoreCase("true") || frequent.equalsIgnoreCase("false"))) {
				return null;
			}
			// A bad id, gender or country throws NumberFormatException or
			// IllegalArgumentException, both caught below and turned into null.
			return new Player(Integer.parseInt(row.get(0).trim()), row.get(1).trim(), row.get(2).trim(), Gender.valueOf(row.get(3).trim()),
					CountryCode.valueOf(row.get(4).trim()), license, Boolean.parseBoolean(frequent));
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Imports (adds) or updates (by id) the players of a chosen CSV file. Nothing is written when a
	 * row cannot be read.
	 */
	private void readPlayers(boolean update) {
		final JFileChooser fileChooser = new JFileChooser(lastChoosenFolder);
		if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// The folder is remembered for the next file chooser of this tab.
		lastChoosenFolder = fileChooser.getCurrentDirectory();
		final List<List<String>> rows = CSVReader.read(fileChooser.getSelectedFile(), CSV_DELIMITER, true);
		if (rows == null) {
			showMessage(update ? UIText.GUI_PRIMARY_PLAYER_UPDATE_RESULT_READ_ERROR_MESSAGE : UIText.GUI_PRIMARY_PLAYER_IMPORT_RESULT_READ_ERROR_MESSAGE,
					update ? UIText.GUI_PRIMARY_PLAYER_UPDATE_RESULT_READ_ERROR_TITLE : UIText.GUI_PRIMARY_PLAYER_IMPORT_RESULT_READ_ERROR_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			return;
		}
		final List<Player> players = new ArrayList<>();
		// Every row is parsed before any write, so one unreadable row stops the whole run with no
		// player added or updated.
		for (List<String> row : rows) {
			final Player player = parsePlayer(row);
			if (player == null) {
				showMessage(update ? UIText.GUI_PRIMARY_PLAYER_UPDATE_RESULT_FILE_FORMAT_MESSAGE : UIText.GUI_PRIMARY_PLAYER_IMPORT_RESULT_FILE_FORMAT_MESSAGE,
						update ? UIText.GUI_PRIMARY_PLAYER_UPDATE_RESULT_FILE_FORMAT_TITLE : UIText.GUI_PRIMARY_PLAYER_IMPORT_RESULT_FILE_FORMAT_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
				return;
			}
			players.add(player);
		}
		int count = 0;
		// Players the manager refuses are neither counted nor named; only the number of successes
		// is reported.
		for (Player player : players) {
			if (update ? playerManager.updatePlayer(player) : playerManager.addPlayer(player)) {
				count++;
			}
		}
		// The list is reloaded even when count is 0.
		changed();
		if (update) {
			// The message is built from two translated halves around the count.
			showMessage(translator.translate(UIText.GUI_PRIMARY_PLAYER_UPDATE_RESULT_PLAYER_UPDATED_MESSAGE_1) + count
					+ translator.translate(UIText.GUI_PRIMARY_PLAYER_UPDATE_RESULT_PLAYER_UPDATED_MESSAGE_2), UIText.GUI_PRIMARY_PLAYER_UPDATE_RESULT_PLAYER_UPDATED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
		} else {
			showMessage(translator.translate(UIText.GUI_PRIMARY_PLAYER_IMPORT_RESULT_PLAYER_IMPORTED_MESSAGE_1) + count
					+ translator.translate(UIText.GUI_PRIMARY_PLAYER_IMPORT_RESULT_PLAYER_IMPORTED_MESSAGE_2), UIText.GUI_PRIMARY_PLAYER_IMPORT_RESULT_PLAYER_IMPORTED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
		}
	}
}
