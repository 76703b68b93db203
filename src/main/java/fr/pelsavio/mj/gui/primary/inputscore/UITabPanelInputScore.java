/*
 * Lets the user enter the scores of one table, for one round of a chosen tournament, and saves
 * them through the tournament manager. Choosing a tournament refills the round and table boxes;
 * choosing a round or table loads that table's seats into the grid. Subclasses supply the rule
 * set: the column titles, which columns are entered, the computation, the checks, and the mapping
 * between a score and its columns. Listeners are detached while code changes a box, so only a
 * user's choice triggers a reload or a substitution prompt.
 */
package fr.pelsavio.mj.gui.primary.inputscore;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.SelectAllTextFocusListener;
import fr.pelsavio.mj.gui.common.UITabPanelWithWaterMark;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Score input of one table: its four seats, the values entered for each, and the values computed
 * from them by the rule set. Calculate fills the computed values and runs the rule set's checks;
 * Save does the same, then records the four seats. The extended type adds the win, self-draw and
 * deal-in columns, always the last three.
 */
public abstract class UITabPanelInputScore<ScoreType extends TournamentScore<ScoreType>> extends UITabPanelWithWaterMark {

	private static final long serialVersionUID = 1L;

	/**
	 * The grid always has four seat rows, and calculateTable refuses any table without exactly
	 * four stored seats.
	 */
	private static final int NB_SEATS = 4;

	private final TournamentManager<ScoreType> tournamentManager;
	protected final UITournamentType tournamentType;

	private final JComboBox<String> comboTournament;
	private final JComboBox<Integer> comboRound;
	private final JComboBox<Integer> comboTable;
	private final JTextField textInitialScore;
	private final JLabel[] labelRanking;
	private final JLabel[] labelPlayer;
	private final List<JComboBox<String>> listComboSubstitution;
	private final JTextField[][] textValues;
	private final ActionListener tournamentActionListener;
	private final ActionListener tableActionListener;
	private final ActionListener substitutionActionListener;

	/**
	 * Kept in the same order as the items of comboTournament, so a box index is also a list index.
	 */
	private final List<Tournament<ScoreType>> listTournament;
	/**
	 * The scores of the chosen round and table, in the order tournament.getTables() gives them;
	 * grid row i shows listSeat[i].
	 */
	private final List<ScoreType> listSeat;

	protected UITabPanelInputScore(final TournamentManager<ScoreType> tournamentManager, final UITournamentType tournamentType,
			final UIConfig config, final UITextTranslator translator) {
		super(config, translator);
		this.tournamentManager = tournamentManager;
		this.tournamentType = tournamentType;
		this.listTournament = new ArrayList<>();
		this.listSeat = new ArrayList<>();
		this.setLayout(new BorderLayout());

		// North: tournament, round, table and, where the rule set has one, the initial score
		final JPanel panelNorth = new JPanel(new ProportionalGridLayout(1, 8, 8, 2));
		panelNorth.setBorder(BorderFactory.createLoweredBevelBorder());
		final ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		this.comboTournament = new JComboBox<>();
		this.comboRound = new JComboBox<>();
		this.comboTable = new JComboBox<>();
		// Filled before hasInitialScore is checked. When the field is not shown it keeps this
		// default, which getInitialScore then reads.
		this.textInitialScore = new JTextField(Integer.toString(getDefaultInitialScore()), 8);
		final UIText[] northTitles = { UIText.GUI_PRIMARY_INPUT_SCORE_TITLE_TOURNAMENT, UIText.GUI_PRIMARY_INPUT_SCORE_TITLE_ROUND,
				UIText.GUI_PRIMARY_INPUT_SCORE_TITLE_TABLE, UIText.GUI_PRIMARY_INPUT_SCORE_TITLE_INITIAL_SCORE };
		final Component[] northFields = { this.comboTournament, this.comboRound, this.comboTable, this.textInitialScore };
		// Three pairs, or four with the initial score. Each pair takes a label column and a field
		// column, so index 2 sits in columns 4 and 5.
		for (int index = 0; index < (hasInitialScore() ? 4 : 3); index++) {
			c.x = 2 * index;
			panelNorth.add(new JLabel(translator.translate(northTitles[index]), SwingConstants.RIGHT), c);
			c.x = 2 * index + 1;
			panelNorth.add(northFields[index], c);
		}
		this.add(panelNorth, BorderLayout.NORTH);

		// Center: a title row, then one row a seat
		final UIText[] titles = getTitles();
		final boolean[] entered = getEnteredColumns();
		final int nbColumns = getNbColumns();
		// One title row plus one row per seat; three fixed columns (ranking, player, substitution)
		// come before the value columns.
		final JPanel panelCenter = new JPanel(new ProportionalGridLayout(NB_SEATS + 1, 3 + nbColumns, 4, 4));
		panelCenter.setOpaque(false);
		// Width weights are ranking 2, player 5, substitution 3 and each value column 2. With six
		// value columns that gives 2, 5, 3, 2, 2, 2, 2, 2, 2.
		final double[] weights = new double[3 + nbColumns];
		Arrays.fill(weights, 2);
		weights[1] = 5;
		weights[2] = 3;
		((ProportionalGridLayout) panelCenter.getLayout()).setWeightX(weights);
		for (int column = 0; column < 3 + nbColumns; column++) {
			c.x = column;
			c.y = 0;
			// getTitles must give at least 3 + nbColumns titles; fewer throws
			// ArrayIndexOutOfBoundsException.
			panelCenter.add(new JLabel(translator.translate(titles[column]), SwingConstants.CENTER), c);
		}
		this.labelRanking = new JLabel[NB_SEATS];
		this.labelPlayer = new JLabel[NB_SEATS];
		this.listComboSubstitution = new ArrayList<>();
		this.textValues = new JTextField[NB_SEATS][nbColumns];
		// Translated once for all rows. A box's index is the stored substitution code, so the
		// items must follow that code's order.
		final String[] substitutionItems = Arrays.stream(getSubstitutionItems()).map(translator::translate).toArray(String[]::new);
		for (int seat = 0; seat < NB_SEATS; seat++) {
			c.y = seat + 1;
			c.x = 0;
			this.labelRanking[seat] = new JLabel("", SwingConstants.CENTER);
			panelCenter.add(this.labelRanking[seat], c);
			c.x = 1;
			this.labelPlayer[seat] = new JLabel();
			panelCenter.add(this.labelPlayer[seat], c);
			c.x = 2;
			final JComboBox<String> comboSubstitution = new JComboBox<>(substitutionItems);
			this.listComboSubstitution.add(comboSubstitution);
			panelCenter.add(comboSubstitution, c);
			for (int column = 0; column < nbColumns; column++) {
				c.x = 3 + column;
				final JTextField text = new JTextField();
				text.setHorizontalAlignment(SwingConstants.RIGHT);
				// Computed columns are read-only; calculateTable overwrites them and reads only
				// the entered ones.
				text.setEditable(entered[column]);
				text.addFocusListener(new SelectAllTextFocusListener(0, 0));
				this.textValues[seat][column] = text;
				panelCenter.add(text, c);
			}
		}
		final JPanel panelCenterSupport = new JPanel(new BorderLayout());
		panelCenterSupport.setOpaque(false);
		// In the north of a BorderLayout, the grid keeps its preferred height instead of
		// stretching down the tab.
		panelCenterSupport.add(panelCenter, BorderLayout.NORTH);
		this.add(panelCenterSupport, BorderLayout.CENTER);

		// South: the buttons
		final JPanel panelSouth = new JPanel(new ProportionalGridLayout(1, 5, 8, 2));
		panelSouth.setOpaque(false);
		final UIText[] buttons = { UIText.GUI_PRIMARY_INPUT_SCORE_BUTTON_CALCULATE, UIText.GUI_PRIMARY_INPUT_SCORE_BUTTON_SAVE,
				UIText.GUI_PRIMARY_INPUT_SCORE_BUTTON_RESET };
		// Matched by position with buttons. They take columns 1 to 3 of the five, leaving the two
		// outer columns empty.
		final Runnable[] actions = { this::calculate, this::save, this::reset };
		for (int index = 0; index < buttons.length; index++) {
			final JButton button = new JButton(translator.translate(buttons[index]));
			final Runnable action = actions[index];
			button.addActionListener(e -> action.run());
			c.x = index + 1;
			c.y = 0;
			panelSouth.add(button, c);
		}
		this.add(panelSouth, BorderLayout.SOUTH);

		// Kept in fields so they can be removed and added back around changes made by code. The
		// round, table and substitution listeners are first attached in changeTournament and
		// displayTable.
		this.tableActionListener = e -> displayTable();
		this.substitutionActionListener = e -> changeSubstitution((JComboBox<?>) e.getSource());
		this.tournamentActionListener = e -> changeTournament();
		this.comboTournament.addActionListener(this.tournamentActionListener);
	}

	// Rule set

	/** Headers of the ranking, player and substitution columns, then of each value column. */
	protected abstract UIText[] getTitles();

	/** For each value column, whether it is entered (true) or computed (false). */
	protected abstract boolean[] getEnteredColumns();

	protected abstract UIText[] getSubstitutionItems();

	protected abstract boolean hasInitialScore();

	protected abstract int getDefaultInitialScore();

	protected abstract int getSubstituted(ScoreType score);

	protected abstract int getRanking(ScoreType score);

	/** The value columns of a seat as stored. */
	protected abstract int[] getValues(ScoreType score, int initialScore);

	/** Stores a seat's substitution, ranking and value columns. */
	protected abstract void setValues(ScoreType score, int substituted, int ranking, int[] values);

	/** Fills the computed columns of the four seats and gives their rankings. */
	protected abstract int[] calculate(int[][] values, int initialScore);

	/** The title and message of the first check that fails, or null. */
	protected abstract UIText[] check(int[][] values, int initialScore);

	/**
	 * One value column per flag of getEnteredColumns, so that array sets the width of every value
	 * array.
	 */
	protected int getNbColumns() {
		return getEnteredColumns().length;
	}

	protected boolean isExtended() {
		return tournamentType == UITournamentType.EXTENTED;
	}

	/** Place of each value among the four, 1 for the highest; equal values share a place. */
	protected static int[] rank(int[] values) {
		// For each value, counts the values strictly greater and adds one. {300, 200, 300, 100}
		// gives {1, 3, 1, 4}: the tie takes place 1, and place 2 is skipped.
		final int[] ranks = new int[values.length];
		for (int index = 0; index < values.length; index++) {
			ranks[index] = 1;
			for (int value : values) {
				if (value > values[index]) {
					ranks[index]++;
				}
			}
		}
		return ranks;
	}

	/** What each place earns, tied seats sharing the sum of the places they hold. */
	protected static int[] share(int[] ranks, int[] placeValues) {
		// Counts the seats on the same place, then averages the place values they cover. Ranks {1,
		// 3, 1, 4} with place values {15, 5, -5, -15} give 10 to each tied seat ((15+5)/2), then
		// -5 and -15.
		final int[] shares = new int[ranks.length];
		for (int index = 0; index < ranks.length; index++) {
			int tied = 0;
			for (int rank : ranks) {
				if (rank == ranks[index]) {
					tied++;
				}
			}
			int sum = 0;
			// placeValues needs one entry per place; ranks from rank never exceed the number of
			// values, so that length is enough.
			for (int place = ranks[index] - 1; place < ranks[index] - 1 + tied; place++) {
				sum += placeValues[place];
			}
			// Integer division truncates toward zero, so a sum of 5 over two tied seats gives 2
			// each.
			shares[index] = sum / tied;
		}
		return shares;
	}

	/**
	 * The extended checks, on the last three columns (win, self-draw, deal-in): no seat has more
	 * self-draws than wins, and the table's wins equal its self-draws plus its deal-ins.
	 */
	protected UIText[] checkWins(int[][] values, UIText[] selfDrawCheck, UIText[] winsCheck) {
		if (isExtended()) {
			// Index of the win column. Self-draw and deal-in follow it, so the extended type must
			// keep these three columns last.
			final int win = getNbColumns() - 3;
			int balance = 0;
			for (int[] seat : values) {
				// The first seat with more self-draws than wins stops the check.
				if (seat[win + 1] > seat[win]) {
					return selfDrawCheck;
				}
				// Wins {2,1,0,0}, self-draws {1,0,0,0} and deal-ins {0,0,1,1} add up to 1 + 1 - 1
				// - 1 = 0, so they pass.
				balance += seat[win] - seat[win + 1] - seat[win + 2];
			}
			if (balance != 0) {
				return winsCheck;
			}
		}
		return null;
	}

	// Tab

	@Override
	public String getTabName() {
		return translator.translate(UIText.GUI_PRIMARY_INPUT_SCORE_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		// A change made elsewhere reloads the list the same way, keeping the current choice.
		refresh(false);
	}

	@Override
	public void stopRunningThreads() {
	}

	/**
	 * Reloads the tournaments and keeps the chosen tournament, round and table.
	 */
	@Override
	public void refresh(boolean hard) {
		// Read before the list is cleared, since afterwards the old index no longer matches.
		final int tournamentIndex = comboTournament.getSelectedIndex();
		final Tournament<ScoreType> selected = tournamentIndex >= 0 && tournamentIndex < listTournament.size() ? listTournament.get(tournamentIndex) : null;
		final Object round = comboRound.getSelectedItem();
		final Object table = comboTable.getSelectedItem();
		listTournament.clear();
		listTournament.addAll(tournamentManager.getAllTournament());
		Collections.sort(listTournament);
		// Detached so that removing and adding items does not run changeTournament once per item;
		// it runs once below instead.
		comboTournament.removeActionListener(tournamentActionListener);
		comboTournament.removeAllItems();
		for (Tournament<ScoreType> tournament : listTournament) {
			comboTournament.addItem(tournament.getName());
		}
		// Keeps the previous tournament if indexOf finds it by equals; otherwise falls back to the
		// first. An empty list gives -1, no selection. If the previous one is gone from three,
		// max(-1, 0) = 0.
		comboTournament.setSelectedIndex(Math.max(listTournament.indexOf(selected), listTournament.isEmpty() ? -1 : 0));
		comboTournament.addActionListener(tournamentActionListener);
		changeTournament();
		// Round and table come back only for the same tournament; setSelectedItem fires the table
		// listener, which reloads the seats.
		if (selected != null && selected.equals(getSelectedTournament())) {
			comboRound.setSelectedItem(round);
			comboTable.setSelectedItem(table);
		}
	}

	private Tournament<ScoreType> getSelectedTournament() {
		final int index = comboTournament.getSelectedIndex();
		// null when nothing is chosen or the box is out of step with the list.
		return index >= 0 && index < listTournament.size() ? listTournament.get(index) : null;
	}

	private void changeTournament() {
		// Detached during the refill, so displayTable runs once at the end rather than for each
		// item added.
		comboRound.removeActionListener(tableActionListener);
		comboTable.removeActionListener(tableActionListener);
		comboRound.removeAllItems();
		comboTable.removeAllItems();
		final Tournament<ScoreType> tournament = getSelectedTournament();
		if (tournament != null) {
			// Rounds run from 1 to getNbExistingRounds and tables from 1 to getNbTables; adding to
			// an empty box selects its first item.
			for (int round = 1; round <= tournament.getNbExistingRounds(); round++) {
				comboRound.addItem(round);
			}
			for (int table = 1; table <= tournament.getNbTables(); table++) {
				comboTable.addItem(table);
			}
		}
		comboRound.addActionListener(tableActionListener);
		comboTable.addActionListener(tableActionListener);
		displayTable();
	}

	/** Shows the stored values of the chosen table's seats. */
	private void displayTable() {
		// Cleared first, so a tournament with no round or table shows four empty rows.
		listSeat.clear();
		final Tournament<ScoreType> tournament = getSelectedTournament();
		if (tournament != null && comboRound.getSelectedItem() != null && comboTable.getSelectedItem() != null) {
			for (ScoreType score : tournament.getTables()) {
				// Seats match on round and table number; their order in getTables decides which
				// grid row shows each one.
				if (score.getNumRound() == (Integer) comboRound.getSelectedItem() && score.getNumTable() == (Integer) comboTable.getSelectedItem()) {
					listSeat.add(score);
				}
			}
		}
		final int initialScore = getInitialScore();
		for (int seat = 0; seat < NB_SEATS; seat++) {
			final JComboBox<String> comboSubstitution = listComboSubstitution.get(seat);
			// Detached while the stored index is set, so the prompt in changeSubstitution is not
			// triggered. It is attached back only on rows that hold a seat.
			comboSubstitution.removeActionListener(substitutionActionListener);
			if (seat < listSeat.size()) {
				final ScoreType score = listSeat.get(seat);
				labelRanking[seat].setText(Integer.toString(getRanking(score)));
				labelPlayer[seat].setText(score.getTournamentPlayer().getPlayerName(translator.translate(UIText.GUI_PRIMARY_INPUT_SCORE_TITLE_PLAYER_EMPTY)));
				comboSubstitution.setSelectedIndex(getSubstituted(score));
				comboSubstitution.addActionListener(substitutionActionListener);
				showValues(seat, getValues(score, initialScore));
			} else {
				labelRanking[seat].setText("");
				labelPlayer[seat].setText("");
				comboSubstitution.setSelectedIndex(0);
				// A row without a seat shows zero in every value column and index 0 in its
				// substitution box.
				showValues(seat, new int[getNbColumns()]);
			}
		}
	}

	private void showValues(int seat, int[] values) {
		for (int column = 0; column < values.length; column++) {
			textValues[seat][column].setText(format(column, values[column]));
		}
	}

	/** A value column as shown; the rule set may write it otherwise than as an integer. */
	protected String format(int column, int value) {
		return Integer.toString(value);
	}

	private int getInitialScore() {
		try {
			// Leading and trailing spaces are allowed. Text that is not an integer, such as "abc",
			// is replaced in the field by the default, which is then used.
			return Integer.parseInt(textInitialScore.getText().trim());
		} catch (NumberFormatException e) {
			textInitialScore.setText(Integer.toString(getDefaultInitialScore()));
			return getDefaultInitialScore();
		}
	}

	/**
	 * Reads the entered columns (a value that is not a number counts as 0), fills the computed ones
	 * and runs the checks. The rankings, or null when a check fails, after its message.
	 */
	private int[] calculateTable(int[][] values) {
		// No message here: a table without exactly four stored seats is left untouched.
		if (listSeat.size() != NB_SEATS) {
			return null;
		}
		final boolean[] entered = getEnteredColumns();
		// values is filled in place and kept by the caller, so save stores exactly what was
		// calculated and shown.
		for (int seat = 0; seat < NB_SEATS; seat++) {
			for (int column = 0; column < values[seat].length; column++) {
				if (entered[column]) {
					try {
						values[seat][column] = Integer.parseInt(textValues[seat][column].getText().trim());
					} catch (NumberFormatException e) {
						// An empty field, for example, counts as 0.
						values[seat][column] = 0;
					}
				}
			}
		}
		final int initialScore = getInitialScore();
		// calculate writes the computed columns into values and returns one ranking per seat.
		final int[] ranks = calculate(values, initialScore);
		// The grid is updated before the checks, so a failed check still shows the computed values
		// and rankings.
		for (int seat = 0; seat < NB_SEATS; seat++) {
			labelRanking[seat].setText(Integer.toString(ranks[seat]));
			showValues(seat, values[seat]);
		}
		final UIText[] failedCheck = check(values, initialScore);
		if (failedCheck != null) {
			// check gives the title first and the message second, while showMessage takes the
			// message first.
			showMessage(failedCheck[1], failedCheck[0], UIMessageDialog.MESSAGE_TYPE_WARNING, UIMessageDialog.OPTIONS_TYPE_OK);
			return null;
		}
		return ranks;
	}

	private void calculate() {
		calculateTable(new int[NB_SEATS][getNbColumns()]);
	}

	private void save() {
		final int[][] values = new int[NB_SEATS][getNbColumns()];
		final int[] ranks = calculateTable(values);
		if (ranks != null) {
			boolean saved = true;
			for (int seat = 0; seat < NB_SEATS; seat++) {
				// calculateTable returned rankings, so listSeat holds exactly four seats here.
				final ScoreType score = listSeat.get(seat);
				setValues(score, listComboSubstitution.get(seat).getSelectedIndex(), ranks[seat], values[seat]);
				score.setScoreRecorded(true);
				// &= still evaluates each update, so all four seats are sent even after one fails;
				// any failure gives the error message.
				saved &= tournamentManager.updateTournamentScore(score);
			}
			// The change is announced whether or not every update succeeded.
			informChange();
			if (saved) {
				showMessage(UIText.GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_SAVED_MESSAGE, UIText.GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_SAVED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
			} else {
				showMessage(UIText.GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_NOT_SAVED_MESSAGE, UIText.GUI_PRIMARY_INPUT_SCORE_SAVE_RESULT_SCORE_NOT_SAVED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			}
		}
	}

	/** Puts the table's seats back to their unrecorded defaults and saves them. */
	private void reset() {
		// Needs at least one seat shown and a yes from the user; it then works on however many
		// seats were found.
		if (!listSeat.isEmpty() && showMessage(UIText.GUI_PRIMARY_INPUT_SCORE_RESET_SCORE_CONFIRM_MESSAGE,
				UIText.GUI_PRIMARY_INPUT_SCORE_RESET_SCORE_CONFIRM_TITLE, UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO) == UIMessageDialog.OPTION_YES) {
			for (ScoreType score : listSeat) {
				// Substitution 0, ranking 1 and zero in every column, marked unrecorded; the
				// update results are not checked.
				setValues(score, 0, 1, new int[getNbColumns()]);
				score.setScoreRecorded(false);
				tournamentManager.updateTournamentScore(score);
			}
			informChange();
			// Reloads from the stored scores, so the grid shows the reset values.
			displayTable();
		}
	}

	private void changeSubstitution(JComboBox<?> comboSubstitution) {
		// The box's position in listComboSubstitution is its seat. Its listener is attached only
		// on rows holding a seat, so the index falls within listSeat.
		final ScoreType score = listSeat.get(listComboSubstitution.indexOf(comboSubstitution));
		if (showMessage(UIText.GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_QUESTION_MESSAGE, UIText.GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_QUESTION_TITLE, UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO) == UIMessageDialog.OPTION_YES) {
			// Only the substitution is taken from the box; the stored ranking and the values from
			// getValues are written back with it. Values typed in the grid but not saved are
			// ignored.
			setValues(score, comboSubstitution.getSelectedIndex(), getRanking(score), getValues(score, getInitialScore()));
			if (tournamentManager.updateTournamentScore(score)) {
				showMessage(UIText.GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_CHANGED_MESSAGE, UIText.GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_CHANGED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
			} else {
				showMessage(UIText.GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_NOT_CHANGED_MESSAGE, UIText.GUI_PRIMARY_INPUT_SCORE_SUBSTITUTION_SUBSTITUTION_NOT_CHANGED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			}
		} else {
			// On no, the stored index is put back with the listener detached, so the question is
			// not asked again.
			comboSubstitution.removeActionListener(substitutionActionListener);
			comboSubstitution.setSelectedIndex(getSubstituted(score));
			comboSubstitution.addActionListener(substitutionActionListener);
		}
	}
}
