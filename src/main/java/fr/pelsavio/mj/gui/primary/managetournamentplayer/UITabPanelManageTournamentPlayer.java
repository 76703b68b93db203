/*
 * A Swing tab for assigning a registered player and a team name to each player slot of a chosen
 * tournament, then saving the tournament. refresh reloads the tournaments and the selectable
 * players and rebuilds the player-name array, then calls refreshPlayer to rebuild one grid row per
 * slot of the selected tournament. Every player combo calls checkDuplicatePlayerChoices, which
 * colours the ID labels and disables saving while two rows pick the same player. saveAll copies
 * each row back into its TournamentPlayer by row index and stores the tournament. refresh has to
 * run before any rows exist, because it builds playerNames.
 */
package fr.pelsavio.mj.gui.primary.managetournamentplayer;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITabPanelWithWaterMark;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * Generic over the tournament score type, so the same panel works with a TournamentManager of any
 * score type.
 */
public abstract class UITabPanelManageTournamentPlayer<ScoreType extends TournamentScore<ScoreType>> extends
		UITabPanelWithWaterMark {

	private static final long			serialVersionUID						= 152885416769127031L;

	/**
	 * Alpha 127 makes the team-name fields half-transparent white, so the watermark still shows
	 * through them.
	 */
	private static final Color			TRANSPARENT_BACKGROUD_COLOR				= new Color(255, 255, 255, 127);

	/**
	 * The ID label's background shows the row's state: white for no player, green for a unique
	 * player and red for a player picked in more than one row.
	 */
	private static final Color			DUPLICATE_COLOR_EMPTY					= new Color(255, 255, 255);
	private static final Color			DUPLICATE_COLOR_OK						= new Color(127, 255, 127);
	private static final Color			DUPLICATE_COLOR_KO						= new Color(255, 127, 127);

	private final TournamentManager<ScoreType>		dataAccessAdaptor;
	private final JComboBox<String>		comboTournament;
	private final JButton				buttonSaveAll;
	private final JPanel				centerPanel;

	/**
	 * These three lists and listTournamentPlayer run in parallel, so index i in each of them is
	 * grid row i.
	 */
	private final List<JLabel>			listLabelId;
	private final List<JComboBox<String>>		listComboPlayer;
	private final List<JTextField>		listTextTeamName;

	/**
	 * The listener is kept in a field so that refresh can detach it while it repopulates the combo
	 * and attach it again afterwards.
	 */
	private final ActionListener		tournamentComboBoxActionListener;

	private final List<Player>			listPlayer;
	/**
	 * Combo indexes are offset by one, because index 0 is the "none" entry.
	 */
	private final Map<Player, Integer>	mapPlayerToComboIndex;
	/**
	 * Entry 0 is the translated "none" label and entry i+1 describes listPlayer.get(i).
	 */
	private String[]					playerNames;
	private final List<Tournament<ScoreType>>		listTournament;
	/**
	 * The selection is kept across refreshes so that the same tournament, matched with equals, is
	 * selected again.
	 */
	private Tournament<ScoreType>					selectedTournament;
	private final List<TournamentPlayer>			listTournamentPlayer;

	protected UITabPanelManageTournamentPlayer(final TournamentManager<ScoreType> dataAccessAdaptor, final UIConfig config,
			final UITextTranslator translator) {
		super(config, translator);
		this.dataAccessAdaptor = dataAccessAdaptor;
		this.setLayout(new BorderLayout());

		// BEGIN: init panel north
		final JPanel panelNorth = new JPanel();
		final ProportionalGridLayout northLayout = new ProportionalGridLayout(1, 8, 8, 2);
		panelNorth.setLayout(northLayout);
		panelNorth.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(panelNorth, BorderLayout.NORTH);

		// Only columns 2, 3 to 5 and 7 are used, which leaves columns 0, 1 and 6 as spacing.
		ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		c.y = 0;
		c.x = 2;
		c.gridWidth = 1;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_TOURNAMENT),
				SwingConstants.RIGHT), c);

		comboTournament = new JComboBox<>();
		comboTournament.setEditable(false);
		c.x = 3;
		c.gridWidth = 3;
		panelNorth.add(comboTournament, c);

		c.x = 7;
		c.gridWidth = 1;
		buttonSaveAll = new JButton(translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_BUTTON_SAVE));
		panelNorth.add(buttonSaveAll, c);
		// END: init panel north

		// BEGIN: init panel center
		final JPanel panelCenterSupport = new JPanel(new GridBagLayout());
		panelCenterSupport.setOpaque(false);
		// With weighty 1 and a NORTH anchor the rows sit at the top of the viewport at their
		// preferred height, and the HORIZONTAL fill stretches them to the full width.
		final GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		centerPanel = new JPanel();
		centerPanel.setOpaque(false);
		panelCenterSupport.add(centerPanel, constraints);
		// Rows scroll only vertically; making the pane and the viewport non-opaque lets the
		// watermark show behind them.
		final JScrollPane scroll = new JScrollPane(panelCenterSupport, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Each arrow click or wheel step moves the view 16 pixels instead of the default single
		// pixel.
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		this.add(scroll, BorderLayout.CENTER);
		// END: init panel center

		// BEGIN: init final variables
		listLabelId = new ArrayList<>();
		listComboPlayer = new ArrayList<>();
		listTextTeamName = new ArrayList<>();
		tournamentComboBoxActionListener = e -> refreshPlayer();
		// END: init final variables

		// BEGIN: init listeners
		buttonSaveAll.addActionListener(e -> {
			saveAll();
		});
		// END: init listeners

		// BEGIN: init internal variables
		listPlayer = new ArrayList<>();
		mapPlayerToComboIndex = new HashMap<>();
		listTournament = new ArrayList<>();
		listTournamentPlayer = new ArrayList<>();
		// END: init internal variables

	}

	@Override
	public String getTabName() {
		return translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		refresh(false);
	}

	@Override
	public void stopRunningThreads() {
	}

	@Override
	public void refresh(final boolean hard) {
		// removeAllItems, addItem and setSelectedIndex all fire action events, and without this
		// the rows would be rebuilt once per change.
		comboTournament.removeActionListener(tournamentComboBoxActionListener);

		comboTournament.removeAllItems();
		listTournament.clear();
		final List<Tournament<ScoreType>> newTournaments = dataAccessAdaptor.getAllTournament();
		final Set<Player> existingPlayerSet = new HashSet<>();
		if (newTournaments.size() > 0) {
			listTournament.addAll(newTournaments);
			// Uses Tournament's natural ordering, so the combo indexes match the indexes in
			// listTournament.
			Collections.sort(listTournament);
			int selectedTournamentIndex = 0;
			for (int index = 0; index < listTournament.size(); ++index) {
				final Tournament<ScoreType> tournament = listTournament.get(index);
				// If the previously selected tournament is no longer present, the selection falls
				// back to index 0.
				if (tournament.equals(selectedTournament)) {
					selectedTournamentIndex = index;
				}
				comboTournament.addItem(tournament.getName());
				// Players already assigned in any tournament stay selectable even when they are
				// not marked frequent.
				for (final TournamentPlayer tournamentPlayer : tournament.getTournamentPlayers()) {
					if (tournamentPlayer.getPlayer() != null) {
						existingPlayerSet.add(tournamentPlayer.getPlayer());
					}
				}
			}
			comboTournament.setSelectedIndex(selectedTournamentIndex);
		}

		listPlayer.clear();
		for (final Player player : dataAccessAdaptor.getAllPlayers()) {
			if (player.isFrequent() || existingPlayerSet.contains(player)) {
				listPlayer.add(player);
			}
		}
		// Sorts by first name only; Collections.sort is stable, so players with the same first
		// name keep the order they came back in.
		Collections.sort(listPlayer, (p1, p2) -> p1.getPlayerFirstName().compareTo(p2.getPlayerFirstName()));
		// The extra slot is for "none"; with three players the array has four entries, and
		// listPlayer.get(2) is at index 3.
		playerNames = new String[listPlayer.size() + 1];
		playerNames[0] = translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_PLAYER_NONE);
		for (int index = 0; index < listPlayer.size(); ++index) {
			final Player player = listPlayer.get(index);
			playerNames[index + 1] = player.getPlayerFirstName() + " " + player.getPlayerLastName() + " - "
					+ player.getLicense();
			mapPlayerToComboIndex.put(player, index + 1);
		}

		// Rows are rebuilt with the new names before the listener is attached again, so each
		// refresh rebuilds them once.
		refreshPlayer();
		comboTournament.addActionListener(tournamentComboBoxActionListener);
	}

	private void refreshPlayer() {
		// invalidate and validate bracket the rebuild so the layout is recomputed once for the new
		// set of components.
		invalidate();
		centerPanel.removeAll();
		listLabelId.clear();
		listComboPlayer.clear();
		listTextTeamName.clear();
		listTournamentPlayer.clear();

		final int selectedTournamentIndex = comboTournament.getSelectedIndex();
		// Guards both an empty tournament list and a combo that has no selection (index -1).
		if (listTournament.size() > 0 && selectedTournamentIndex >= 0) {
			selectedTournament = listTournament.get(selectedTournamentIndex);
			listTournamentPlayer.addAll(selectedTournament.getTournamentPlayers());

			// One header row plus one row per slot; the player and team columns get three times
			// the weight, and columns 0 and 4 stay empty as margins.
			final ProportionalGridLayout layout = new ProportionalGridLayout(listTournamentPlayer.size() + 1, 5, 0, 8);
			layout.setWeightX(1.0, 1.0, 3.0, 3.0, 1.0);
			centerPanel.setLayout(layout);

			final ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
			constraints.y = 0;

			final JLabel labelTitleTournamentPlayerID = new JLabel(
					translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_PLAYER_ID), SwingConstants.CENTER);
			constraints.x = 1;
			centerPanel.add(labelTitleTournamentPlayerID, constraints);

			final JLabel labelTitlePlayer = new JLabel(
					translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_PLAYER), SwingConstants.CENTER);
			constraints.x = 2;
			centerPanel.add(labelTitlePlayer, constraints);

			final JLabel labelTitleTeamName = new JLabel(
					translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_TITLE_TEAM_NAME), SwingConstants.CENTER);
			constraints.x = 3;
			centerPanel.add(labelTitleTeamName, constraints);

			// A single listener is shared by all the combos, because every change needs the full
			// pairwise check.
			final ActionListener comboPlayerListener = e -> checkDuplicatePlayerChoices();
			for (int index = 0; index < listTournamentPlayer.size(); ++index) {
				final TournamentPlayer tournamentPlayer = listTournamentPlayer.get(index);
				constraints.y = index + 1;

				final JLabel labelTournamentPlayerID = new JLabel(Integer.toString(tournamentPlayer.getTournamentPlayerId()),
						SwingConstants.CENTER);
				labelTournamentPlayerID.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				// Without opaque the label would not paint the background colours set in
				// checkDuplicatePlayerChoices.
				labelTournamentPlayerID.setOpaque(true);
				constraints.x = 1;
				centerPanel.add(labelTournamentPlayerID, constraints);
				listLabelId.add(labelTournamentPlayerID);

				final JComboBox<String> comboPlayer = new JComboBox<>(playerNames);
				if (tournamentPlayer.getPlayer() != null) {
					// The lookup depends on Player equals and hashCode, and works because assigned
					// players were put into listPlayer through existingPlayerSet.
					comboPlayer.setSelectedIndex(mapPlayerToComboIndex.get(tournamentPlayer.getPlayer()));
				} else {
					comboPlayer.setSelectedIndex(0);
				}
				comboPlayer.addActionListener(comboPlayerListener);
				constraints.x = 2;
				centerPanel.add(comboPlayer, constraints);
				listComboPlayer.add(comboPlayer);

				final JTextField textPlayerTeam = new JTextField(tournamentPlayer.getTeamName());
				textPlayerTeam.setBackground(TRANSPARENT_BACKGROUD_COLOR);
				constraints.x = 3;
				centerPanel.add(textPlayerTeam, constraints);
				listTextTeamName.add(textPlayerTeam);
			}
		} else {
			// A null selection makes saveAll do nothing.
			selectedTournament = null;
		}
		validate();
		// Sets the starting colours and the save button state for the rows just built.
		checkDuplicatePlayerChoices();
	}

	private void checkDuplicatePlayerChoices() {
		// Every row starts green, and the loop below turns rows red or white.
		for (int index = 0; index < listLabelId.size(); ++index) {
			listLabelId.get(index).setBackground(DUPLICATE_COLOR_OK);
		}

		boolean noDuplicate = true;
		// Pairwise comparison of the chosen players; index 0 means no player
		for (int index1 = 0; index1 < listComboPlayer.size(); ++index1) {
			final JComboBox<String> comboPlayer1 = listComboPlayer.get(index1);
			// Rows without a player are not compared; for choices 2, 0, 2 rows 0 and 2 turn red,
			// row 1 turns white and saving is disabled.
			if (comboPlayer1.getSelectedIndex() != 0) {
				for (int index2 = index1 + 1; index2 < listComboPlayer.size(); ++index2) {
					final JComboBox<String> comboPlayer2 = listComboPlayer.get(index2);
					if (comboPlayer2.getSelectedIndex() != 0
							&& comboPlayer1.getSelectedIndex() == comboPlayer2.getSelectedIndex()) {
						listLabelId.get(index1).setBackground(DUPLICATE_COLOR_KO);
						listLabelId.get(index2).setBackground(DUPLICATE_COLOR_KO);
						noDuplicate = false;
						// Stopping at the first match is enough: with three rows all on index 2,
						// the outer pass for row 1 still marks row 2.
						break;
					}
				}
			} else {
				listLabelId.get(index1).setBackground(DUPLICATE_COLOR_EMPTY);
			}
		}

		// Saving stays disabled for as long as any duplicate remains.
		buttonSaveAll.setEnabled(noDuplicate);

		this.repaint();
	}

	private void saveAll() {
		if (selectedTournament != null) {
			// listComboPlayer and listTextTeamName were filled in the same loop as
			// listTournamentPlayer, so the same index refers to the same row.
			for (int index = 0; index < listTournamentPlayer.size(); ++index) {
				final TournamentPlayer tournamentPlayer = listTournamentPlayer.get(index);
				final JComboBox<String> comboPlayer = listComboPlayer.get(index);
				if (comboPlayer.getSelectedIndex() == 0) {
					tournamentPlayer.setPlayer(null);
				} else {
					// Subtracting 1 removes the offset for the "none" entry.
					tournamentPlayer.setPlayer(listPlayer.get(comboPlayer.getSelectedIndex() - 1));
				}
				final JTextField textTeamName = listTextTeamName.get(index);
				tournamentPlayer.setTeamName(textTeamName.getText());
			}
			// The TournamentPlayer objects have already been changed in memory by this point,
			// whatever the result of the update.
			final boolean result = dataAccessAdaptor.updateTournament(selectedTournament);
			if (result) {
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_SAVED_MESSAGE),
						translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_SAVED_TITLE),
						UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
				// Other tabs are told about the change only when the update succeeded.
				informChange();
			} else {
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_NOT_SAVED_MESSAGE),
						translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_PLAYER_SAVE_RESULT_TOURNAMENT_NOT_SAVED_TITLE),
						UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
			}
		}
	}
}
