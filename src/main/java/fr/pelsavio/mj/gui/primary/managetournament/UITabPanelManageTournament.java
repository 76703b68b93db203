/*
 * Provides a Swing tab for editing stored tournaments of one score type: choosing one, renaming
 * it, changing the planned date and time of each round, adding a round seeded from the current
 * ranking, deleting the last round, or deleting the whole tournament. refresh loads the
 * tournaments from the TournamentManager into a sorted list whose positions match the combo box
 * items, and displayTournament rebuilds the form from the combo selection. Date edits stay in an
 * in-memory planning array until the modify button writes them back. Round changes and deletions
 * are saved through the manager at once, then refresh and informChange are called. Subclasses
 * supply the ranking calculator and the way one score entry is built.
 */
package fr.pelsavio.mj.gui.primary.managetournament;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.ranking.calculator.RankingCalculator;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITabPanelWithWaterMark;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;
import fr.pelsavio.swing.JDatePickerYearMonthTime;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * Abstract so each score type supplies its own ranking calculator and score creation; the
 * self-bounded ScoreType keeps the tournament, manager and calculator working on the same concrete
 * score class.
 */
public abstract class UITabPanelManageTournament<ScoreType extends TournamentScore<ScoreType>>
		extends UITabPanelWithWaterMark {

	private static final long serialVersionUID = -4672708084220612872L;
	/**
	 * Source of the tournament list in refresh and target of every update and delete made from
	 * this tab.
	 */
	private final TournamentManager<ScoreType> tournamentManager;

	/**
	 * Used for every planning label, both when the rows are built and after a date is picked, so
	 * all dates show as year-month-day hours:minutes.
	 */
	private final SimpleDateFormat dateFormat;

	/**
	 * Items are tournament names in the same order as listTournament, so a combo index is used
	 * directly as an index into that list.
	 */
	private final JComboBox<String> comboTournament;
	/**
	 * Kept in a field so refresh can detach and reattach this exact instance while it rebuilds the
	 * combo items.
	 */
	private final ActionListener comboBoxTournamentActionListener;

	private final JTextField textModifyTournamentName;

	/**
	 * Shows the total number of rounds the tournament has, while the next label shows how many
	 * rounds already exist.
	 */
	private final JLabel labelNbRounds;
	private final JLabel labelNbExistingRound;
	private final JButton buttonAddRankingBasedRound;
	private final JButton buttonDeleteLastRound;

	/**
	 * Its rows are rebuilt by displayTournament, one per round, with no layout set here.
	 */
	private final JPanel panelTournamentPlanning;
	/**
	 * Index i holds the date label of round i + 1, so changeDateTime can update a round and its
	 * neighbours by index.
	 */
	private final List<JLabel> listLabelDateTime;
	private final List<JButton> listButtonChangeDateTime;

	/**
	 * Working copy of the round dates, index = round number - 1, filled by displayTournament,
	 * edited by changeDateTime and written to the tournament only by modifyTournament.
	 */
	private Date[] tournamentPlanning;

	private final JButton buttonModifyTournament;
	private final JButton buttonDeleteTournament;

	/**
	 * Sorted copy of the manager's tournaments, parallel to the combo items; it must stay in step
	 * with the combo for the index lookups in every action method.
	 */
	private final List<Tournament<ScoreType>> listTournament;

	protected UITabPanelManageTournament(final TournamentManager<ScoreType> tournamentManager,
			final UIConfig config, final UITextTranslator translator) {
		super(config, translator);

		this.tournamentManager = tournamentManager;

		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		final JPanel tournamentPanel = new JPanel();
		tournamentPanel.setOpaque(false);
		tournamentPanel.setLayout(new GridBagLayout());
		// The 800 pixel minimum width keeps the sections from shrinking below a usable size.
		tournamentPanel.setMinimumSize(new Dimension(800, 0));
		// One shared constraint: each section is placed by changing only gridy, and the 16 pixel
		// top and bottom insets space the sections apart.
		final GridBagConstraints tournamentPanelC = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(16, 0, 16, 0), 0, 0);

		// Combo tournament
		final JPanel tournamentSelectPanel = new JPanel();
		tournamentSelectPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_SELECT_TOURNAMENT)));
		tournamentSelectPanel.setLayout(new ProportionalGridLayout(1, 5, 2, 2));
		final ProportionalGridLayoutConstraint tournamentC = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		tournamentC.y = 0;
		tournamentC.x = 0;
		tournamentC.gridWidth = 1;
		tournamentSelectPanel.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_TOURNAMENT),
				SwingConstants.RIGHT), tournamentC);
		// The label takes column 0 and the combo spans the remaining four columns of the row.
		tournamentC.x = 1;
		tournamentC.gridWidth = 4;
		this.comboTournament = new JComboBox<>();
		tournamentSelectPanel.add(this.comboTournament, tournamentC);

		tournamentPanelC.gridy = 0;
		tournamentPanel.add(tournamentSelectPanel, tournamentPanelC);

		// Text modify tournament name
		final JPanel tournamentNamePanel = new JPanel();
		tournamentNamePanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_MODIFY_TOURNAMENT_NAME)));
		tournamentNamePanel.setLayout(new ProportionalGridLayout(1, 5, 2, 2));
		final ProportionalGridLayoutConstraint tournamentC1 = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		tournamentC1.y = 0;
		tournamentC1.x = 0;
		tournamentC1.gridWidth = 1;
		tournamentNamePanel.add(
				new JLabel(translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_TOURNAMENT_NAME),
						SwingConstants.RIGHT),
				tournamentC1);
		tournamentC1.x = 1;
		tournamentC1.gridWidth = 4;
		this.textModifyTournamentName = new JTextField();
		tournamentNamePanel.add(this.textModifyTournamentName, tournamentC1);
		tournamentPanelC.gridy = 1;
		tournamentPanel.add(tournamentNamePanel, tournamentPanelC);

		// Tournament rounds
		final JPanel tournamentRoundPanel = new JPanel();
		tournamentRoundPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_MODIFY_TOURNAMENT_ROUND)));
		tournamentRoundPanel.setLayout(new ProportionalGridLayout(2, 6, 2, 2));
		final ProportionalGridLayoutConstraint tournamentC2 = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		tournamentC2.y = 0;
		tournamentC2.x = 0;
		tournamentC2.gridWidth = 1;
		tournamentRoundPanel.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_ROUNDS),
				SwingConstants.RIGHT), tournamentC2);
		tournamentC2.x = 1;
		tournamentC2.gridWidth = 1;
		this.labelNbRounds = new JLabel();
		tournamentRoundPanel.add(this.labelNbRounds, tournamentC2);
		// The existing-round pair sits in columns 4 and 5, leaving columns 2 and 3 empty between
		// the two counts.
		tournamentC2.x = 4;
		tournamentC2.gridWidth = 1;
		tournamentRoundPanel.add(
				new JLabel(translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_EXISTINGS_ROUNDS),
						SwingConstants.RIGHT),
				tournamentC2);
		tournamentC2.x = 5;
		tournamentC2.gridWidth = 1;
		this.labelNbExistingRound = new JLabel();
		tournamentRoundPanel.add(this.labelNbExistingRound, tournamentC2);
		// Second row: delete button across columns 0-1 and add button across columns 4-5, under
		// the matching counts.
		tournamentC2.y = 1;
		tournamentC2.x = 0;
		tournamentC2.gridWidth = 2;
		this.buttonDeleteLastRound = new JButton(
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_DELETE_LAST_ROUND));
		tournamentRoundPanel.add(this.buttonDeleteLastRound, tournamentC2);
		tournamentC2.x = 4;
		tournamentC2.gridWidth = 2;
		this.buttonAddRankingBasedRound = new JButton(
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_ADD_NEW_ROUND));
		tournamentRoundPanel.add(this.buttonAddRankingBasedRound, tournamentC2);
		tournamentPanelC.gridy = 2;
		tournamentPanel.add(tournamentRoundPanel, tournamentPanelC);

		// Tournament Planning
		this.panelTournamentPlanning = new JPanel();
		this.panelTournamentPlanning.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_MODIFY_PLANNING)));
		tournamentPanelC.gridy = 3;
		tournamentPanel.add(this.panelTournamentPlanning, tournamentPanelC);

		// Save / Delete Tournament
		final JPanel panelSaveDeleteTournament = new JPanel();
		panelSaveDeleteTournament.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// Delete sits in column 0 and modify in column 3, with two empty columns between them.
		panelSaveDeleteTournament.setLayout(new ProportionalGridLayout(1, 4, 2, 2));
		final ProportionalGridLayoutConstraint tournamentC3 = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		tournamentC3.y = 0;
		tournamentC3.x = 0;
		tournamentC3.gridWidth = 1;
		this.buttonDeleteTournament = new JButton(
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_DELETE_TOURNAMENT));
		panelSaveDeleteTournament.add(this.buttonDeleteTournament, tournamentC3);
		tournamentC3.x = 3;
		tournamentC3.gridWidth = 1;
		this.buttonModifyTournament = new JButton(
				translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_MODIFY_TOURNAMENT));
		panelSaveDeleteTournament.add(this.buttonModifyTournament, tournamentC3);
		tournamentPanelC.gridy = 4;
		tournamentPanel.add(panelSaveDeleteTournament, tournamentPanelC);
		// With fill NONE, anchor NORTH and full weights, the form keeps its preferred size and
		// sits at the top centre while extra space goes around it.
		final JPanel supportPanel = new JPanel(new GridBagLayout());
		supportPanel.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 1;
		c.weighty = 1;
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.NONE; 
		supportPanel.add(tournamentPanel, c);
		
		// Vertical scrolling only, so a tournament with many round rows can grow downward; the 16
		// pixel unit increment speeds wheel scrolling, and both layers are non-opaque so the
		// watermark shows through.
		final JScrollPane scroll = new JScrollPane(supportPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		
		this.setLayout(new BorderLayout());
		this.add(scroll, BorderLayout.CENTER);

		// Registered only after every component exists, because displayTournament touches all of
		// them.
		this.comboBoxTournamentActionListener = e -> displayTournament();
		this.comboTournament.addActionListener(this.comboBoxTournamentActionListener);
		this.buttonModifyTournament.addActionListener(e -> modifyTournament());
		this.buttonDeleteTournament.addActionListener(e -> deleteTournament());
		this.buttonAddRankingBasedRound.addActionListener(e -> addRankingBasedRound());
		this.buttonDeleteLastRound.addActionListener(e -> deleteLastRound());

		this.listLabelDateTime = new ArrayList<>();
		this.listButtonChangeDateTime = new ArrayList<>();

		this.listTournament = new ArrayList<>();
	}

	@Override
	public String getTabName() {
		return this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		this.refresh(false);
	}

	@Override
	public void refresh(boolean hard) {
		// On récupère l'index du tournoi sélectionné
		int selectedTournamentIndex = this.comboTournament.getSelectedIndex();
		Tournament<ScoreType> selectedTournament = null;
		// The old selection is read before the list is cleared, since the index is only meaningful
		// against the list that filled the combo.
		if (selectedTournamentIndex >= 0) {
			selectedTournament = this.listTournament.get(selectedTournamentIndex);
		}

		this.listTournament.clear();
		// Detached so that removing and adding items, which changes the combo selection, does not
		// trigger displayTournament on a half-built list.
		this.comboTournament.removeActionListener(this.comboBoxTournamentActionListener);
		this.comboTournament.removeAllItems();
		final List<Tournament<ScoreType>> newTournaments = this.tournamentManager.getAllTournament();
		if (newTournaments.size() > 0) {
			this.listTournament.addAll(newTournaments);

			// Uses the natural order of Tournament, so it requires Tournament to be Comparable;
			// the combo then shows the names in that order.
			Collections.sort(this.listTournament);

			// Falls back to the first tournament, for example after the selected one was deleted
			// and no longer appears in the new list.
			selectedTournamentIndex = 0;
			for (int index = 0; index < this.listTournament.size(); index++) {
				final Tournament<ScoreType> tournament = this.listTournament.get(index);
				// Matched by object identity, so the selection is kept only when the manager
				// returns the same Tournament instance as before.
				if (tournament == selectedTournament) {
					selectedTournamentIndex = index;
				}
				this.comboTournament.addItem(tournament.getName());
			}

			this.comboTournament.setSelectedIndex(selectedTournamentIndex);
		}
		// Called once explicitly, while the listener is still detached; with no tournaments the
		// combo is empty, the index is -1 and the form is left cleared.
		this.displayTournament();
		this.comboTournament.addActionListener(this.comboBoxTournamentActionListener);
	}

	@Override
	public void stopRunningThreads() {
	}

	/**
	 * Resets every field and the planning rows, then, if a tournament is selected, fills in its
	 * name, round counts and one planning row per round, and enables the round buttons according
	 * to the tournament state.
	 */
	private void displayTournament() {
		final int selectedTournamentIndex = this.comboTournament.getSelectedIndex();
		// invalidate here and validate plus repaint at the end are needed because planning rows
		// are removed and added, which changes the layout.
		this.invalidate();
		this.textModifyTournamentName.setText("");
		this.labelNbRounds.setText("");
		this.labelNbExistingRound.setText("");
		this.buttonDeleteLastRound.setEnabled(false);
		this.buttonAddRankingBasedRound.setEnabled(false);

		// Plannings
		this.panelTournamentPlanning.removeAll();
		this.listLabelDateTime.clear();
		this.listButtonChangeDateTime.clear();

		// Index -1 means an empty combo; the form then stays blank with both round buttons
		// disabled.
		if (selectedTournamentIndex != -1) {
			final Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);
			this.textModifyTournamentName.setText(tournament.getName());
			// Plannings map keys are taken as round numbers starting at 1, so each key must lie
			// between 1 and getNbRounds(); a round missing from the map leaves a null entry in the
			// array.
			this.tournamentPlanning = new Date[tournament.getNbRounds()];
			for (final Integer numRound : tournament.getPlannings().keySet()) {
				this.tournamentPlanning[numRound - 1] = tournament.getPlannings().get(numRound);
			}

			// One grid row per round, each split into a round label (column 0), a date label
			// (columns 1-4) and a change button (column 5).
			this.panelTournamentPlanning.setLayout(new ProportionalGridLayout(tournament.getNbRounds(), 6, 2, 2));

			final ProportionalGridLayoutConstraint planningC = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

			for (int round = 0; round < tournament.getNbRounds(); round++) {
				planningC.y = round;
				planningC.x = 0;
				planningC.gridWidth = 1;
				final JLabel labelRoundNumber = new JLabel(
						this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_TITLE_ROUND) + " "
								+ Integer.toString(round + 1),
						SwingConstants.RIGHT);
				this.panelTournamentPlanning.add(labelRoundNumber, planningC);

				planningC.x = 1;
				planningC.gridWidth = 4;
				final JLabel labelRoundDateTime = new JLabel(this.dateFormat.format(this.tournamentPlanning[round]),
						SwingConstants.CENTER);
				this.panelTournamentPlanning.add(labelRoundDateTime, planningC);
				this.listLabelDateTime.add(labelRoundDateTime);

				planningC.x = 5;
				planningC.gridWidth = 1;
				final JButton buttonChangeDateTime = new JButton(
						this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_BUTTON_MODIFY_PLANNING));
				this.panelTournamentPlanning.add(buttonChangeDateTime, planningC);
				this.listButtonChangeDateTime.add(buttonChangeDateTime);

				// The loop variable is not effectively final, so a final copy is captured by the
				// button's listener.
				final int roundIndex = round;
				buttonChangeDateTime.addActionListener(e -> changeDateTime(roundIndex, buttonChangeDateTime));
			}

			// Nombre de rounds
			this.labelNbRounds.setText(Integer.toString(tournament.getNbRounds()));
			this.labelNbExistingRound.setText(Integer.toString(tournament.getNbExistingRounds()));
			// Enabled only when at least two rounds exist, so the first round can never be removed
			// from this tab.
			this.buttonDeleteLastRound.setEnabled(tournament.getNbExistingRounds() > 1);

			// All tables must have scores; an empty table list leaves this true.
			boolean allScoreRecorded = true;
			for (final ScoreType table : tournament.getTables()) {
				allScoreRecorded = allScoreRecorded && table.isScoreRecorded();
			}

			// For example, with 4 rounds planned, 2 existing and every score recorded, the add
			// button is enabled; with 4 of 4 existing it stays disabled.
			this.buttonAddRankingBasedRound
					.setEnabled(allScoreRecorded && tournament.getNbExistingRounds() < tournament.getNbRounds());
		}
		this.validate();
		this.repaint();
	}

	/**
	 * Opens a date picker near the given button, stores the chosen date for the round and pushes
	 * neighbouring rounds so the planning never runs backwards around it; nothing is saved to the
	 * tournament until modifyTournament.
	 */
	private void changeDateTime(final int round, final JComponent component) {
		final JDatePickerYearMonthTime datePicker = new JDatePickerYearMonthTime(
				SwingUtilities.getWindowAncestor(this), Calendar.MONDAY,
				this.tournamentPlanning[round]);

		// On empêche d'avoir le "popup" en dehors de l'écran
		final Rectangle bounds = component.getGraphicsConfiguration().getBounds();
		final Point labelDateScreenLocation = component.getLocationOnScreen();
		// Example: screen from x 0 with width 1920, picker width 300 and button at x 1800 gives
		// min(1800, 1620) = 1620, so the picker ends at the screen edge; y is clamped the same
		// way.
		final int x = Math.min(labelDateScreenLocation.x, bounds.x + bounds.width - datePicker.getWidth());
		final int y = Math.min(labelDateScreenLocation.y, bounds.y + bounds.height - datePicker.getHeight());
		datePicker.setLocation(x, y);
		datePicker.setVisible(true);
		// Read as soon as setVisible returns; null leaves the planning and labels unchanged.
		final Date selectedDate = datePicker.getSelectedDate();
		if (selectedDate != null) {
			this.tournamentPlanning[round] = selectedDate;
			this.listLabelDateTime.get(round).setText(this.dateFormat.format(selectedDate));

			// On modifie aussi les dates des rounds suivants et précédants
			int roundIndex = round - 1;
			// Earlier rounds later than the new date are pulled back to it, stopping at the first
			// earlier round that is not later. Example: 10:00, 12:00, 14:00 with round 3 set to
			// 11:00 gives 10:00, 11:00, 11:00.
			while (roundIndex >= 0 && this.tournamentPlanning[roundIndex].after(selectedDate)) {
				this.tournamentPlanning[roundIndex] = selectedDate;
				this.listLabelDateTime.get(roundIndex).setText(this.dateFormat.format(selectedDate));
				roundIndex--;
			}
			roundIndex = round + 1;

			// Later rounds are moved forward in the same way. Example: 10:00, 12:00, 14:00 with
			// round 1 set to 13:00 gives 13:00, 13:00, 14:00.
			while (roundIndex < this.tournamentPlanning.length && this.tournamentPlanning[roundIndex].before(selectedDate)) {
				this.tournamentPlanning[roundIndex] = selectedDate;
				this.listLabelDateTime.get(roundIndex).setText(this.dateFormat.format(selectedDate));
				roundIndex++;
			}
		}
	}

	/**
	 * After a yes answer, ranks the players over the rounds played so far, seats them at tables of
	 * four in ranking order as a new round, and saves the tournament.
	 */
	private void addRankingBasedRound() {
		final int selectedTournamentIndex = this.comboTournament.getSelectedIndex();

		if (selectedTournamentIndex != -1) {
			int answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
					this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_CONFIRM_MESSAGE),
					this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_CONFIRM_TITLE),
					UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO, this.translator).showOptionDialog();

			// The round is built only when the answer is yes.
			if (answer == UIMessageDialog.OPTION_YES) {
				final Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);
				// The new round follows the last existing one, so rounds stay numbered without
				// gaps.
				final int newRoundNumber = tournament.getNbExistingRounds() + 1;
				// The count of existing rounds is passed so the ranking covers the rounds already
				// played.
				final List<RankingScoreIndividual> rankingList = this.getCalculator()
						.getRankingScoreIndividual(tournament, tournament.getNbExistingRounds());
				for (int rankingIndex = 0; rankingIndex < rankingList.size(); rankingIndex++) {
					// Tables and seats are 1-based and filled four at a time. Example: ranking
					// index 5 gives table 5 / 4 + 1 = 2 and position 5 % 4 + 1 = 2; indexes 0-3
					// fill table 1.
					final ScoreType score = this.createScore(tournament, newRoundNumber, rankingIndex / 4 + 1,
							rankingIndex % 4 + 1, rankingList.get(rankingIndex).getTournamentPlayer());
					tournament.getTables().add(score);
				}

				// The new round is saved at once, then the form and the other tabs are refreshed.
				if (this.tournamentManager.updateTournament(tournament)) {
					new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
							this.translator.translate(
									UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_RESULT_ROUND_ADDED_MESSAGE),
							this.translator
									.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_ADD_NEW_ROUND_RESULT_ROUND_ADDED_TITLE),
							UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
					this.refresh(false);
					this.informChange();
				} else {
					showMessage(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_MESSAGE,
							UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
				}
			}
		}
	}

	/**
	 * After two confirmations, removes every score of the highest existing round number from the
	 * tournament and saves it.
	 */
	private void deleteLastRound() {
		final int selectedTournamentIndex = this.comboTournament.getSelectedIndex();

		if (selectedTournamentIndex != -1) {
			// Confirmations
			int answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
					this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_1_MESSAGE),
					this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_1_TITLE),
					UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO, this.translator).showOptionDialog();
			// Two successive answers of yes are required before anything is removed.
			if (answer == UIMessageDialog.OPTION_YES) {

				answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_2_MESSAGE),
						this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_CONFIRM_2_TITLE),
						UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO, this.translator).showOptionDialog();
				if (answer == UIMessageDialog.OPTION_YES) {
					final Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);
					// The round count is taken as the number of the last round, so scores are
					// matched by that round number.
					final int lastRound = tournament.getNbExistingRounds();
					// Scores are gathered first and removed in one call afterwards, since removing
					// from the table list while iterating over it would throw a
					// ConcurrentModificationException.
					final List<ScoreType> scoreToDelete = new ArrayList<>();
					for (final ScoreType score : tournament.getTables()) {
						if (score.getNumRound() == lastRound) {
							scoreToDelete.add(score);
						}
					}

					tournament.getTables().removeAll(scoreToDelete);
					// The removal is saved at once, then the form and the other tabs are
					// refreshed.
					if (this.tournamentManager.updateTournament(tournament)) {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								this.translator.translate(
										UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_RESULT_ROUND_DELETED_MESSAGE),
								this.translator.translate(
										UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_LAST_ROUND_RESULT_ROUND_DELETED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
						this.refresh(false);
						this.informChange();
					} else {
						showMessage(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_MESSAGE,
								UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
					}
				}
			}
		}
	}

	/**
	 * Supplies the ranking used by addRankingBasedRound to order players for a new round.
	 */
	protected abstract RankingCalculator<ScoreType> getCalculator();

	/**
	 * Builds one score entry for the given round, 1-based table number and 1-based seat position,
	 * as called by addRankingBasedRound.
	 */
	protected abstract ScoreType createScore(final Tournament<ScoreType> tournament, final int numRound,
			final int numTable, final int position, final TournamentPlayer tournamentPlayer);

	/**
	 * Writes the edited name and every round date from the planning array into the selected
	 * tournament, saves it and reports the result; an empty name stops it before anything is
	 * changed.
	 */
	private void modifyTournament() {
		final int selectedTournamentIndex = this.comboTournament.getSelectedIndex();

		if (selectedTournamentIndex != -1) {
			final Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);
			final String tournamentName = this.textModifyTournamentName.getText();
			// Only a non-empty name is accepted; otherwise an error dialog is shown and neither
			// name nor planning is touched.
			if (tournamentName != null && tournamentName.length() > 0) {
				tournament.setName(tournamentName);
				// Each planning entry is stored under its 1-based round number, replacing any date
				// already in the map for that round.
				for (int roundIndex = 0; roundIndex < this.tournamentPlanning.length; roundIndex++) {
					tournament.getPlannings().put(roundIndex + 1, this.tournamentPlanning[roundIndex]);
				}
				final boolean result = this.tournamentManager.updateTournament(tournament);
				if (result) {
					new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
							this.translator
									.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_MODIFIED_MESSAGE),
							this.translator.translate(
									UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_MODIFIED_TITLE),
							UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
					this.refresh(false);
					this.informChange();
				} else {
					new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
							this.translator.translate(
									UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_MESSAGE),
							this.translator.translate(
									UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NOT_MODIFIED_TITLE),
							UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
				}
			} else {
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						this.translator.translate(
								UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NAME_EMPTY_MESSAGE),
						this.translator.translate(
								UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_MODIFY_RESULT_TOURNAMENT_NAME_EMPTY_TITLE),
						UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
			}
		}
	}

	/**
	 * After two confirmations, asks the manager to delete the selected tournament and reports
	 * whether it succeeded.
	 */
	private void deleteTournament() {
		final int selectedTournamentIndex = this.comboTournament.getSelectedIndex();

		if (selectedTournamentIndex != -1) {
			// Confirmations
			int answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
					this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_1_MESSAGE),
					this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_1_TITLE),
					UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO, this.translator).showOptionDialog();
			// As with round deletion, two confirmations answered yes are needed.
			if (answer == UIMessageDialog.OPTION_YES) {

				answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_2_MESSAGE),
						this.translator.translate(UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_CONFIRM_2_TITLE),
						UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO, this.translator).showOptionDialog();
				if (answer == UIMessageDialog.OPTION_YES) {
					// On supprime le tournoi
					final Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);
					// The tournament object itself is passed, so the manager decides how to
					// identify it.
					if (this.tournamentManager.deleteTournament(tournament)) {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								this.translator.translate(
										UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_DELETED_MESSAGE),
								this.translator.translate(
										UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_DELETED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
						// The deleted tournament is no longer in the reloaded list, so refresh
						// falls back to selecting the first remaining tournament, or to a blank
						// form if none remain.
						this.refresh(false);
						this.informChange();
					} else {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								this.translator.translate(
										UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_NOT_DELETED_MESSAGE),
								this.translator.translate(
										UIText.GUI_PRIMARY_MANAGE_TOURNAMENT_DELETE_RESULT_TOURNAMENT_NOT_DELETED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, this.translator)
										.showOptionDialog();
					}
				}
			}
		}
	}
}
