/*
 * Builds a Swing tab with two forms that each create a tournament, fill it with numbered
 * placeholder players, seat every player at tables of four for each round, and hand it to the
 * tournament manager. The individual form draws seatings from tables that PlanLoader supplies. It
 * records who has met whom, then groups players who never met into teams by a backtracking search.
 * The team form builds its own round-robin rotation of two-player teams, and each table hosts two
 * teams. Listeners on the spinners and combo box recheck the chosen round count against what the
 * plans allow and show a red warning when it is exceeded. Subclasses supply the concrete
 * tournament and score objects through two abstract factory methods.
 */
package fr.pelsavio.mj.gui.primary.newtournament;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.plan.PlanLoader;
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
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * Generic over the score type so that each subclass can produce its own score rows while sharing
 * all the layout, seating and team-building logic below.
 */
public abstract class UITabPanelNewTournamentTeamRoundRobin<ScoreType extends TournamentScore<ScoreType>> extends UITabPanelWithWaterMark {

	private static final long serialVersionUID = -7900738337461387635L;

	/**
	 * Loaded once from PlanLoader; entry i holds the round count for a plan with i + 1 tables, and
	 * 0 marks a table count with no plan, which is never offered in the combo box.
	 */
	private final int[]								maxRounds;

	private final TournamentManager<ScoreType>		tournamentManager;

	private final JTextField						textIndividualNewTournamentName;
	private final JSpinner							spinnerIndividualNbRounds;
	private final JSpinner							spinnerIndividualNbRoundRobinRounds;
	/**
	 * Kept as a field, not only inside its spinner, because synchronizeRoundRobinRoundSpinner
	 * changes its value and its maximum whenever the total round count changes.
	 */
	private final SpinnerNumberModel				spinnerModeleIndividualNbRoundRobinRounds;
	/**
	 * Offers only table counts that have a plan, so checkIndividualPlan can index maxRounds with
	 * the selection less one without meeting a 0 entry.
	 */
	private final JComboBox<Integer>				comboIndividualNbTables;
	/**
	 * Shows the translated collision text in red when the chosen rounds exceed the plan, and stays
	 * empty otherwise; it does not block creation.
	 */
	private final JLabel							labelIndividualCollision;
	private final JButton							buttonIndividualAddTournament;

	private final JTextField						textTeamNewTournamentName;
	private final JSpinner							spinnerTeamNbRounds;
	private final JSpinner							spinnerTeamNbTables;
	private final JLabel							labelTeamCollision;
	private final JButton							buttonTeamAddTournament;

	/**
	 * Lays out both forms, wires their listeners, and runs checkTeamPlan once so the team button
	 * state matches the default spinner values before any user change.
	 */
	protected UITabPanelNewTournamentTeamRoundRobin(final TournamentManager<ScoreType> tournamentManager, final UIConfig config,
			final UITextTranslator translator) {
		super(config, translator);
		this.tournamentManager = tournamentManager;

		final JPanel tournamentPanel = new JPanel();
		{
			tournamentPanel.setOpaque(false);
			tournamentPanel.setLayout(new GridBagLayout());
			final GridBagConstraints tournamentPanelC = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(16, 0, 16, 0), 0, 0);

			// Turns the per-table-count array into 1-based combo items; for example, entries {0,
			// 7, 9} would offer only 2 and 3 tables.
			maxRounds = PlanLoader.getMaxRounds();
			final Vector<Integer> listAvailablePlanForTables = new Vector<>();
			for (int planIndex = 0; planIndex < maxRounds.length; planIndex++) {
				if (maxRounds[planIndex] != 0) {
					listAvailablePlanForTables.add(planIndex + 1);
				}
			}

			{
				final JPanel panelIndividualTournament = new JPanel();
				panelIndividualTournament.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_CREATE_INDIVIDUAL_TOURNAMENT)));
				panelIndividualTournament.setLayout(new ProportionalGridLayout(2, 8, 2, 2));
				// One constraint object is reused for every component; its x, y and gridWidth are
				// reassigned before each add, so each block sets all three even when they look
				// unchanged.
				final ProportionalGridLayoutConstraint northPanelC = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

				{
					northPanelC.y = 0;
					northPanelC.x = 0;
					northPanelC.gridWidth = 1;
					panelIndividualTournament.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_NAME), SwingConstants.RIGHT),
							northPanelC);
					textIndividualNewTournamentName = new JTextField();
					northPanelC.x = 1;
					northPanelC.gridWidth = 5;
					panelIndividualTournament.add(textIndividualNewTournamentName, northPanelC);

					northPanelC.y = 1;
					northPanelC.x = 0;
					northPanelC.gridWidth = 1;
					panelIndividualTournament.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_ROUNDS), SwingConstants.RIGHT),
							northPanelC);
					northPanelC.x = 1;
					northPanelC.gridWidth = 1;
					spinnerIndividualNbRounds = new JSpinner(new SpinnerNumberModel(5, 1, 20, 1));
					panelIndividualTournament.add(spinnerIndividualNbRounds, northPanelC);

					northPanelC.x = 2;
					northPanelC.gridWidth = 1;
					panelIndividualTournament.add(
							new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_ROUND_ROBIN_ROUNDS), SwingConstants.RIGHT),
							northPanelC);
					northPanelC.x = 3;
					northPanelC.gridWidth = 1;
					// The maximum starts at 5 to match the default of the total-rounds spinner,
					// which synchronizeRoundRobinRoundSpinner then keeps in step.
					spinnerModeleIndividualNbRoundRobinRounds = new SpinnerNumberModel(5, 1, 5, 1);
					spinnerIndividualNbRoundRobinRounds = new JSpinner(spinnerModeleIndividualNbRoundRobinRounds);
					panelIndividualTournament.add(spinnerIndividualNbRoundRobinRounds, northPanelC);

					northPanelC.x = 4;
					northPanelC.gridWidth = 1;
					panelIndividualTournament.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TABLES), SwingConstants.RIGHT),
							northPanelC);
					northPanelC.x = 5;
					northPanelC.gridWidth = 1;
					comboIndividualNbTables = new JComboBox<>(listAvailablePlanForTables);
					panelIndividualTournament.add(comboIndividualNbTables, northPanelC);

					northPanelC.x = 6;
					northPanelC.gridWidth = 1;
					labelIndividualCollision = new JLabel("", SwingConstants.CENTER);
					labelIndividualCollision.setForeground(Color.RED);
					panelIndividualTournament.add(labelIndividualCollision, northPanelC);
					northPanelC.x = 7;
					northPanelC.gridWidth = 1;
					buttonIndividualAddTournament = new JButton(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_BUTTON_CREATE));
					panelIndividualTournament.add(buttonIndividualAddTournament, northPanelC);
				}
				tournamentPanelC.gridy = 0;
				tournamentPanel.add(panelIndividualTournament, tournamentPanelC);
			}

			{
				final JPanel panelTeamTournament = new JPanel();
				panelTeamTournament.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_CREATE_TEAM_TOURNAMENT)));
				panelTeamTournament.setLayout(new ProportionalGridLayout(2, 8, 2, 2));
				final ProportionalGridLayoutConstraint teamPanelC = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
				{
					teamPanelC.y = 0;
					teamPanelC.x = 0;
					teamPanelC.gridWidth = 1;
					panelTeamTournament.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_NAME), SwingConstants.RIGHT),
							teamPanelC);
					textTeamNewTournamentName = new JTextField();
					teamPanelC.x = 1;
					teamPanelC.gridWidth = 5;
					panelTeamTournament.add(textTeamNewTournamentName, teamPanelC);

					teamPanelC.y = 1;
					teamPanelC.x = 0;
					teamPanelC.gridWidth = 1;
					panelTeamTournament.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_ROUNDS), SwingConstants.RIGHT),
							teamPanelC);
					teamPanelC.x = 1;
					teamPanelC.gridWidth = 1;
					// Default 9 rounds with 5 tables passes checkTeamPlan, because 10 teams allow
					// at most 2 * 5 - 1 = 9 rounds.
					spinnerTeamNbRounds = new JSpinner(new SpinnerNumberModel(9, 1, 39, 1));
					panelTeamTournament.add(spinnerTeamNbRounds, teamPanelC);

					teamPanelC.x = 4;
					teamPanelC.gridWidth = 1;
					panelTeamTournament.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TABLES), SwingConstants.RIGHT),
							teamPanelC);
					teamPanelC.x = 5;
					teamPanelC.gridWidth = 1;
					spinnerTeamNbTables = new JSpinner(new SpinnerNumberModel(5, 1, 20, 1));
					panelTeamTournament.add(spinnerTeamNbTables, teamPanelC);

					teamPanelC.x = 6;
					teamPanelC.gridWidth = 1;
					labelTeamCollision = new JLabel("", SwingConstants.CENTER);
					labelTeamCollision.setForeground(Color.RED);
					panelTeamTournament.add(labelTeamCollision, teamPanelC);
					teamPanelC.x = 7;
					teamPanelC.gridWidth = 1;
					buttonTeamAddTournament = new JButton(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_BUTTON_CREATE));
					panelTeamTournament.add(buttonTeamAddTournament, teamPanelC);
				}
				tournamentPanelC.gridy = 1;
				tournamentPanel.add(panelTeamTournament, tournamentPanelC);

			}
		}

		// Weight 1 with NORTH anchor and no fill keeps the forms at their preferred size, centred
		// horizontally at the top of the tab instead of stretched.
		final JPanel supportPanel = new JPanel(new GridBagLayout());
		supportPanel.setOpaque(false);
		final GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.NONE;
		supportPanel.add(tournamentPanel, c);

		setLayout(new BorderLayout());
		add(supportPanel, BorderLayout.CENTER);

		// The rounds listener resizes the round-robin spinner before rechecking the plan; the
		// order does not affect the check, which reads only the total rounds and the table count.
		buttonIndividualAddTournament.addActionListener(e -> addIndividualTournament());
		spinnerIndividualNbRounds.addChangeListener(e -> {
			synchronizeRoundRobinRoundSpinner();
			checkIndividualPlan();
		});
		comboIndividualNbTables.addActionListener(e -> checkIndividualPlan());

		buttonTeamAddTournament.addActionListener(e -> addTeamTournament());
		spinnerTeamNbRounds.addChangeListener(e -> checkTeamPlan());
		spinnerTeamNbTables.addChangeListener(e -> checkTeamPlan());
		checkTeamPlan();
	}

	@Override
	public String getTabName() {
		return translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		// nothing to do
	}

	@Override
	public void refresh(final boolean hard) {
		// nothing to do
	}

	@Override
	public void stopRunningThreads() {
		// nothing to do
	}

	/**
	 * Keeps the round-robin spinner the same distance below its maximum while the maximum follows
	 * the total rounds, falling back to 1 when that distance no longer fits. Example: max 5 and
	 * value 3 give a gap of 2; total rounds 4 gives value 2 and max 4, and total rounds 2 gives
	 * value 1 and max 2.
	 */
	private void synchronizeRoundRobinRoundSpinner() {
		final int diff = ((Integer) spinnerModeleIndividualNbRoundRobinRounds.getMaximum())
				- ((Integer) spinnerModeleIndividualNbRoundRobinRounds.getValue());
		final int newMaxValue = (Integer) spinnerIndividualNbRounds.getValue();
		if (newMaxValue > diff) {
			spinnerModeleIndividualNbRoundRobinRounds.setValue(newMaxValue - diff);
		}
		else {
			spinnerModeleIndividualNbRoundRobinRounds.setValue(1);
		}
		spinnerModeleIndividualNbRoundRobinRounds.setMaximum(newMaxValue);
	}

	/**
	 * Flags a collision when the total rounds exceed the plan's round count for the selected table
	 * count; beyond that count, players would meet again.
	 */
	private void checkIndividualPlan() {
		final int nbTables = (Integer) comboIndividualNbTables.getSelectedItem();
		if ((Integer) spinnerIndividualNbRounds.getValue() > maxRounds[nbTables - 1]) {
			labelIndividualCollision.setText(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_COLLISION));
		}
		else {
			labelIndividualCollision.setText("");
		}
	}

	/**
	 * Requires a non-empty name, then builds the tournament in four steps: placeholder players,
	 * seats for the round-robin rounds, teams of players who never met, and a planning date for
	 * every round.
	 */
	private void addIndividualTournament() {
		final String tournamentName = textIndividualNewTournamentName.getText();
		if (tournamentName != null && tournamentName.length() > 0) {
			final int nbRounds = (Integer) spinnerIndividualNbRounds.getValue();
			final int nbRoundRobinRounds = (Integer) spinnerIndividualNbRoundRobinRounds.getValue();
			final int nbTables = (Integer) comboIndividualNbTables.getSelectedItem();
			// Four seats per table, so 3 tables give 12 players with ids 1 to 12.
			final int nbPlayers = nbTables * 4;

			final Tournament<ScoreType> tournament = createTournament(0, tournamentName, nbRounds, nbTables);
			final SortedSet<TournamentPlayer> tournamentPlayerSet = tournament.getTournamentPlayers();
			final TournamentPlayer[] tournamentPlayers = new TournamentPlayer[nbPlayers];
			for (int index = 0; index < nbPlayers; index++) {
				final TournamentPlayer tournamentPlayer = new TournamentPlayer(0, index + 1, null, "");
				tournamentPlayerSet.add(tournamentPlayer);
				tournamentPlayers[index] = tournamentPlayer;
			}

			// Indexed as [plan round][plan table][seat] and yields a position in
			// tournamentPlayers; its first dimension fixes how many distinct rounds one pass of
			// the plan covers.
			final int[][][] planPlayerIndex = PlanLoader.getPlan(nbTables);
			final int nbMaxRounds = planPlayerIndex.length;
			final Integer[] tablePlan = createIndex(nbTables);
			final Integer[] roundPlan = createIndex(nbMaxRounds);
			// encounter[a][b] is true when the players with ids a + 1 and b + 1 shared a table in
			// a round-robin round.
			final boolean[][] encounter = new boolean[nbPlayers][nbPlayers];

			final SortedSet<ScoreType> tables = tournament.getTables();

			// Only the round-robin rounds are seated here, and the plan is reused cyclically when
			// they outnumber its rounds.
			for (int roundIndex = 0; roundIndex < nbRoundRobinRounds; roundIndex++) {
				final int roundPlanIndex = roundIndex % nbMaxRounds;
				// At the start of each pass over the plan, players and plan rounds are reshuffled
				// so that a repeated pass seats different people together, in a different order of
				// rounds.
				if (roundPlanIndex == 0) {
					shuffle(tournamentPlayers);
					shuffle(roundPlan);
				}
				// Table numbers are shuffled every round, so a plan table lands on a different
				// numbered table each time.
				shuffle(tablePlan);
				for (int tableIndex = 0; tableIndex < nbTables; tableIndex++) {
					for (int player1Index = 0; player1Index < 4; player1Index++) {
						// Seat numbers run 1 to 4 in plan order, and round and table numbers are
						// 1-based.
						final ScoreType table = createScore(tournament, roundIndex + 1, tableIndex + 1, player1Index + 1,
								tournamentPlayers[planPlayerIndex[roundPlan[roundPlanIndex]][tablePlan[tableIndex]][player1Index]]);
						tables.add(table);
						for (int player2Index = player1Index + 1; player2Index < 4; player2Index++) {
							// Marks both directions so that encounter stays symmetric. The
							// diagonal is never set, which generateTeam relies on. Players are
							// marked by their id less one, which a reshuffle does not change.
							final int player1 = tournamentPlayers[planPlayerIndex[roundPlan[roundPlanIndex]][tablePlan[tableIndex]][player1Index]].getTournamentPlayerId() - 1;
							final int player2 = tournamentPlayers[planPlayerIndex[roundPlan[roundPlanIndex]][tablePlan[tableIndex]][player2Index]].getTournamentPlayerId() - 1;
							encounter[player1][player2] = true;
							encounter[player2][player1] = true;
						}
					}
				}
			}

			// Caps the team size by the number of players each one is sure not to have met:
			// nbPlayers - 1 - 3 * nbRounds, clamped to 0..4. Example: 32 players and 5 rounds give
			// 32 - 1 - 15 = 16, capped to 4.
			int nbNonEncounteredPlayers = Math.min(Math.max(nbPlayers - 3 * nbRounds - 1, 0), 4);
			int power = 0;
			// Rounds down to a power of two: 4 gives size 4, 2 or 3 give 2, and 0 or 1 give 1.
			while (nbNonEncounteredPlayers > 1) {
				nbNonEncounteredPlayers = nbNonEncounteredPlayers >> 1;
				++power;
			}
			int nbPlayersTeam = 1 << power;
			int[][] teamsIndex = generateTeam(encounter, nbPlayersTeam);
			// Halves the team size until a grouping exists; size 1 always succeeds, because each
			// player forms a team alone, so the loop ends.
			while (teamsIndex == null) {
				nbPlayersTeam = nbPlayersTeam >> 1;
				teamsIndex = generateTeam(encounter, nbPlayersTeam);
			}

			final int nbTeams = nbPlayers / nbPlayersTeam;
			// Shuffled so that the team numbers in the names do not follow the order in which
			// generateTeam built the teams.
			final Integer[] teamPlan = createIndex(nbTeams);
			shuffle(teamPlan);
			// Back in id order, so that index id - 1 holds the player that teamsIndex names.
			Arrays.sort(tournamentPlayers);
			for (int teamIndex = 0; teamIndex < nbTeams; teamIndex++) {
				final String teamName = translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TEAM) + " " + Integer.toString(teamPlan[teamIndex] + 1);
				for (int playerIndex = 0; playerIndex < nbPlayersTeam; playerIndex++) {
					tournamentPlayers[teamsIndex[teamIndex][playerIndex]].setTeamName(teamName);
				}
			}

			// Midnight at the start of the day after creation; every round gets this same date.
			final Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.add(Calendar.DATE, 1);
			final Date today = calendar.getTime();
			// Keys are 1-based round numbers covering all rounds, not only the round-robin ones.
			final SortedMap<Integer, Date> plannings = tournament.getPlannings();
			for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
				plannings.put(roundIndex + 1, today);
			}

			// The manager reports success as a boolean; informChange runs only on success, after
			// the user dismisses the dialog.
			if (tournamentManager.addTournament(tournament)) {
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_MESSAGE),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_TITLE), UIMessageDialog.MESSAGE_TYPE_INFOMATION,
						UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
				informChange();
			}
			else {
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_MESSAGE),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR,
						UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
			}
		}
		else {
			// An empty name stops creation before any tournament object is built.
			new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
					translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_MESSAGE),
					translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR,
					UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
		}
	}

	/**
	 * A single round robin of 2 * nbTables teams has 2 * nbTables - 1 rounds, so more rounds than
	 * that are flagged, and the button is disabled because addTeamTournament cannot seat them.
	 */
	private void checkTeamPlan() {
		final int nbTables = (Integer) spinnerTeamNbTables.getValue();
		if ((Integer) spinnerTeamNbRounds.getValue() > nbTables * 2 - 1) {
			labelTeamCollision.setText(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_COLLISION));
			buttonTeamAddTournament.setEnabled(false);
		}
		else {
			labelTeamCollision.setText("");
			buttonTeamAddTournament.setEnabled(true);
		}
	}

	/**
	 * Seats two-member teams pairwise by a circle-method rotation, one pairing of teams per table,
	 * with every round dated to the next midnight.
	 */
	private void addTeamTournament() {
		final String tournamentName = textTeamNewTournamentName.getText();
		if (tournamentName != null && tournamentName.length() > 0) {
			final int nbRounds = (Integer) spinnerTeamNbRounds.getValue();
			final int nbTables = (Integer) spinnerTeamNbTables.getValue();
			final int nbTeams = nbTables * 2;
			// This local shadows the maxRounds field and holds the round count of the rotation for
			// nbTeams teams.
			final int maxRounds = nbTeams - 1;
			final int nbPlayers = nbTables * 4;
			// teamPlan[round][table] holds the two team indices that meet at that table in that
			// round.
			final int[][][] teamPlan = new int[maxRounds][nbTables][2];
			for (int roundIndex = 0; roundIndex < maxRounds; roundIndex++) {
				// The last team stays fixed and meets team roundIndex, which is the one team left
				// out of the rotation below in that round.
				teamPlan[roundIndex][0][0] = nbTeams - 1;
				teamPlan[roundIndex][0][1] = roundIndex;
				for (int tableIndex = 1; tableIndex < nbTables; tableIndex++) {
					// Pairs (r + t) with (r - t) mod m for t from 1 up, so each pair sums to 2r
					// mod m. Example with 6 teams (m = 5), round 0: tables pair 5-0, 1-4 and 2-3;
					// round 1: 5-1, 2-0 and 3-4.
					teamPlan[roundIndex][tableIndex][0] = (roundIndex + tableIndex) % maxRounds;
					teamPlan[roundIndex][tableIndex][1] = (maxRounds + roundIndex - tableIndex) % maxRounds;
				}
			}
			final Tournament<ScoreType> tournament = createTournament(0, tournamentName, nbRounds, nbTables);
			final SortedSet<TournamentPlayer> tournamentPlayerSet = tournament.getTournamentPlayers();
			final TournamentPlayer[] tournamentPlayers = new TournamentPlayer[nbPlayers];
			for (int playerIndex = 0; playerIndex < nbPlayers; playerIndex++) {
				// Players 2k and 2k + 1 form team k + 1, so the player for a team index is found
				// as index * 2 and index * 2 + 1.
				final TournamentPlayer tournamentPlayer = new TournamentPlayer(0, playerIndex + 1, null,
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TEAM) + " " + (playerIndex / 2 + 1));
				tournamentPlayerSet.add(tournamentPlayer);
				tournamentPlayers[playerIndex] = tournamentPlayer;
			}

			// Shuffled once, so each round uses a different rotation round; this relies on
			// nbRounds never exceeding maxRounds, which checkTeamPlan enforces by disabling the
			// button.
			final Integer[] roundPlan = createIndex(maxRounds);
			final Integer[] tablePlan = createIndex(nbTables);
			shuffle(roundPlan);
			final SortedSet<ScoreType> tables = tournament.getTables();
			for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
				shuffle(tablePlan);
				for (int tableIndex = 0; tableIndex < nbTables; tableIndex++) {
					// The first team's two players take seats 1 and 3 and the second team's take
					// seats 2 and 4, so partners alternate around the table.
					final ScoreType score1 = createScore(tournament, roundIndex + 1, tableIndex + 1, 1,
							tournamentPlayers[teamPlan[roundPlan[roundIndex]][tablePlan[tableIndex]][0] * 2]);
					tables.add(score1);
					final ScoreType score3 = createScore(tournament, roundIndex + 1, tableIndex + 1, 3,
							tournamentPlayers[teamPlan[roundPlan[roundIndex]][tablePlan[tableIndex]][0] * 2 + 1]);
					tables.add(score3);
					final ScoreType score2 = createScore(tournament, roundIndex + 1, tableIndex + 1, 2,
							tournamentPlayers[teamPlan[roundPlan[roundIndex]][tablePlan[tableIndex]][1] * 2]);
					tables.add(score2);
					final ScoreType score4 = createScore(tournament, roundIndex + 1, tableIndex + 1, 4,
							tournamentPlayers[teamPlan[roundPlan[roundIndex]][tablePlan[tableIndex]][1] * 2 + 1]);
					tables.add(score4);
				}
			}

			// Same date logic as the individual form: midnight of the next day, shared by all
			// rounds.
			final Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.add(Calendar.DATE, 1);
			final Date today = calendar.getTime();
			final SortedMap<Integer, Date> plannings = tournament.getPlannings();
			for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
				plannings.put(roundIndex + 1, today);
			}

			if (tournamentManager.addTournament(tournament)) {
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_MESSAGE),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_TITLE), UIMessageDialog.MESSAGE_TYPE_INFOMATION,
						UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
				informChange();
			}
			else {
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_MESSAGE),
						translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR,
						UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
			}
		}
		else {
			new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
					translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_MESSAGE),
					translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR,
					UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
		}

	}

	/**
	 * Subclasses return an empty tournament whose player set, table set and plannings map are then
	 * filled in place by the add methods.
	 */
	protected abstract Tournament<ScoreType> createTournament(final int id, final String name, final int nbRounds, final int nbTables);

	/**
	 * Called once per seat, with round, table and seat numbers all 1-based.
	 */
	protected abstract ScoreType createScore(final Tournament<ScoreType> tournament, final int round, final int table, final int player,
			final TournamentPlayer tournamentPlayer);

	/**
	 * Returns the teams as arrays of player indices (id less one) in which no two members met, or
	 * null when the players cannot be split evenly or the search finds no grouping.
	 */
	private int[][] generateTeam(final boolean[][] encounter, final int nbPlayersTeam) {
		final int nbPlayers = encounter.length;
		// For example, 12 players cannot form teams of 8, so that size is rejected at once.
		if (nbPlayers % nbPlayersTeam != 0) {
			return null;
		}
		final int nbTeams = nbPlayers / nbPlayersTeam;
		final int[][] teams = new int[nbTeams][nbPlayersTeam];
		final List<Integer> availablePlayers = new ArrayList<>();
		for (int player = 0; player < nbPlayers; player++) {
			availablePlayers.add(player);
		}
		if (recursiveGenerateTeam(availablePlayers, encounter, teams, 0)) {
			return teams;
		}
		return null;
	}

	/**
	 * Fills teams[currentTeamIndex] and recurses on the remaining players, backtracking to the
	 * next combination when a deeper level fails; success at the last index means every team is
	 * filled.
	 */
	private boolean recursiveGenerateTeam(final List<Integer> availablePlayers, final boolean[][] encounter, final int[][] teams, final int currentTeamIndex) {
		if (currentTeamIndex == teams.length) {
			return true;
		}
		final int teamSize = teams[currentTeamIndex].length;

		// availablePlayers stays in ascending order, so this is the lowest remaining index; it
		// must join some team, and putting it in this one avoids trying each equivalent grouping
		// many times.
		final int basePlayer = availablePlayers.get(0);
		final List<Integer> suitablePlayers = new ArrayList<>();
		// Because the diagonal of encounter is never set, the base player lists itself first, so
		// suitablePlayers[0] is always the base player.
		for (int player = 0; player < encounter[basePlayer].length; player++) {
			if (!encounter[basePlayer][player] && availablePlayers.contains(player)) {
				suitablePlayers.add(player);
			}
		}

		// With fewer candidates than seats, no team can include the base player, and the method
		// returns false.
		if (suitablePlayers.size() >= teamSize) {
			// Walks the combinations of teamSize candidate positions in lexicographic order, with
			// position 0 fixed on the base player.
			final int[] combinationIndex = new int[teamSize];
			for (int index = 0; index < teamSize; index++) {
				combinationIndex[index] = index;
			}

			boolean finished = false;
			final List<Integer> newAvailablePlayers = new ArrayList<>();
			while (!finished) {
				boolean noCollision = true;
				// Starts at 1 because every candidate is already known not to have met the base
				// player; only pairs among the others need checking.
				for (int index1 = 1; index1 < teamSize - 1; index1++) {
					for (int index2 = index1 + 1; index2 < teamSize; index2++) {
						if (encounter[suitablePlayers.get(combinationIndex[index1])][suitablePlayers.get(combinationIndex[index2])]) {
							noCollision = false;
						}
					}
				}

				if (noCollision) {
					// Each trial starts from a fresh copy, so a failed branch leaves
					// availablePlayers untouched for the caller.
					newAvailablePlayers.addAll(availablePlayers);
					for (int index = 0; index < teamSize; index++) {
						final Integer player = suitablePlayers.get(combinationIndex[index]);
						teams[currentTeamIndex][index] = player;
						// player is a boxed Integer, so this removes that value rather than the
						// element at that position.
						newAvailablePlayers.remove(player);
					}
					if (recursiveGenerateTeam(newAvailablePlayers, encounter, teams, currentTeamIndex + 1)) {
						return true;
					}
					// Emptied so the next combination's copy does not stack on the previous one.
					newAvailablePlayers.clear();
				}

				// Finds the rightmost position not yet at its highest value, size - (teamSize -
				// i). Example with 5 candidates and teams of 3: [0,1,2], [0,1,3], [0,1,4],
				// [0,2,3], [0,2,4], [0,3,4], then done.
				int recursifIndex = teamSize - 1;
				while (recursifIndex > 0 && combinationIndex[recursifIndex] == suitablePlayers.size() - (teamSize - recursifIndex)) {
					--recursifIndex;
				}
				// Position 0 is never advanced, so reaching it means every combination that
				// includes the base player has been tried.
				if (recursifIndex == 0) {
					finished = true;
				}
				else {
					combinationIndex[recursifIndex]++;
					for (int index = recursifIndex + 1; index < teamSize; index++) {
						combinationIndex[index] = combinationIndex[index - 1] + 1;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the identity permutation 0..n-1, which callers shuffle and use to remap rounds,
	 * tables or team numbers.
	 */
	private Integer[] createIndex(final int nbElements) {
		final Integer[] array = new Integer[nbElements];
		for (int index = 0; index < nbElements; index++) {
			array[index] = index;
		}
		return array;
	}

	/**
	 * Fisher-Yates shuffle in place: each step swaps the last unshuffled slot with a random slot
	 * at or before it, and arrays of length 0 or 1 are left unchanged.
	 */
	private <T> void shuffle(final T[] array) {
		final Random random = new Random();
		for (int index = array.length; index > 1; index--) {
			final int index1 = index - 1;
			final int index2 = random.nextInt(index);

			final T e = array[index1];
			array[index1] = array[index2];
			array[index2] = e;
		}
	}
}
