/*
 * Builds the form that sets up a new round-robin tournament: a name, the total rounds, the
 * round-robin rounds, a table count offered only where a seating plan exists, and a check box for
 * each frequent player. Any change to the rounds spinner, the table combo or a check box runs
 * checkPlan, which updates the warning, the counter and the create button. addTournament shuffles
 * the chosen players and seats them round by round from the loaded plan, recording who met whom.
 * It then groups players who never met into teams, dates every round and hands the result to the
 * manager.
 */
package fr.pelsavio.mj.gui.primary.newtournament;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Player;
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
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Generic over the score type so that one form serves every scoring variant; subclasses build the
 * concrete objects through createTournament and createScore.
 */
public abstract class UITabPanelNewTournamentPlayerRoundRobin<ScoreType extends TournamentScore<ScoreType>>
      extends
      UITabPanelWithWaterMark {

   private static final long      serialVersionUID = 2130268926885175752L;

   /**
    * Entry i holds the round limit for i + 1 tables, and 0 means no plan exists for that table
    * count.
    */
   private final int[]            maxRounds;

   private final TournamentManager<ScoreType>  tournamentManager;

   private final JTextField       textNewTournamentName;
   private final JSpinner         spinnerNbRounds;
   private final JSpinner         spinnerNbRoundRobinRounds;
   private final SpinnerNumberModel spinnerModeleNbRoundRobinRounds;
   private final JComboBox<Integer> comboNbTables;
   private final JLabel           labelCollision;
   private final JLabel           labelSelectedPlayers;
   private final JButton          buttonAddTournament;
   private final JPanel           centerPanel;

   /**
    * Kept in the same order as listPlayer: check box i stands for player i, and addTournament
    * relies on that to find the chosen players.
    */
   private final List<JCheckBox>  checkBoxPlayers;
   /**
    * One listener shared by every check box that refreshPlayer creates, so ticking any player runs
    * checkPlan again.
    */
   private final ActionListener   checkPlayerListener;

   private final List<Player>     listPlayer;

   protected UITabPanelNewTournamentPlayerRoundRobin(final TournamentManager<ScoreType> tournamentManager,
         final UIConfig config,
         final UITextTranslator translator) {
      super(config, translator);

      this.tournamentManager = tournamentManager;

      this.maxRounds = PlanLoader.getMaxRounds();
      // Example: if the loader returns {0, 7, 0, 11}, the combo offers 2 and 4 tables.
      final Vector<Integer> listAvailablePlanForTables = new Vector<>();
      for (int planIndex = 0; planIndex < this.maxRounds.length; planIndex++) {
         if (this.maxRounds[planIndex] != 0) {
            listAvailablePlanForTables.add(planIndex + 1);
         }
      }
      setLayout(new BorderLayout());
      final JPanel panelNorth = new JPanel();
      add(panelNorth, BorderLayout.NORTH);

      ProportionalGridLayoutConstraint northPanelC;

      // The layout has nine columns over two rows: the name field spans columns 1 to 6 of row 0,
      // and row 1 holds the spinners, the table combo, the warning, the counter and the create
      // button.
      panelNorth.setLayout(new ProportionalGridLayout(2, 9, 2, 2));

      /** name tournament **/
      northPanelC = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
      northPanelC.y = 0;
      northPanelC.x = 0;
      northPanelC.gridWidth = 1;
      panelNorth.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_NAME), SwingConstants.RIGHT), northPanelC);
      this.textNewTournamentName = new JTextField();
      northPanelC.x = 1;
      northPanelC.gridWidth = 6;
      panelNorth.add(this.textNewTournamentName, northPanelC);

      /** nb rounds **/
      northPanelC.y = 1;
      northPanelC.x = 0;
      northPanelC.gridWidth = 1;
      panelNorth.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_ROUNDS), SwingConstants.RIGHT), northPanelC);
      northPanelC.x = 1;
      northPanelC.gridWidth = 1;
      // Total rounds, 5 by default and limited to 1 to 20; addTournament dates each of these
      // rounds and uses the total to choose the team size.
      this.spinnerNbRounds = new JSpinner(new SpinnerNumberModel(5, 1, 20, 1));
      panelNorth.add(this.spinnerNbRounds, northPanelC);
      /** nb rounds round-robin **/
      northPanelC.x = 2;
      northPanelC.gridWidth = 1;
      panelNorth.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_ROUND_ROBIN_ROUNDS), SwingConstants.RIGHT),
            northPanelC);
      northPanelC.x = 3;
      northPanelC.gridWidth = 1;
      // The maximum starts at 5, the same as the default total, and
      // synchronizeRoundRobinRoundSpinner keeps the maximum equal to the total rounds afterwards.
      this.spinnerModeleNbRoundRobinRounds = new SpinnerNumberModel(5, 1, 5, 1);
      this.spinnerNbRoundRobinRounds = new JSpinner(this.spinnerModeleNbRoundRobinRounds);
      panelNorth.add(this.spinnerNbRoundRobinRounds, northPanelC);
      /** nb tables **/
      northPanelC.x = 4;
      northPanelC.gridWidth = 1;
      panelNorth.add(new JLabel(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TABLES), SwingConstants.RIGHT), northPanelC);
      northPanelC.x = 5;
      northPanelC.gridWidth = 1;
      // The items are table counts, not plan indexes, so checkPlan subtracts one before it reads
      // maxRounds.
      this.comboNbTables = new JComboBox<>(listAvailablePlanForTables);
      panelNorth.add(this.comboNbTables, northPanelC);
      /** labelCollision **/
      northPanelC.x = 6;
      northPanelC.gridWidth = 1;
      // Shows a red warning when checkPlan finds more rounds than the plan allows, and is empty
      // otherwise.
      this.labelCollision = new JLabel("", SwingConstants.CENTER);
      this.labelCollision.setForeground(Color.RED);
      panelNorth.add(this.labelCollision, northPanelC);
      /** labelSelectedPlayers **/
      northPanelC.x = 7;
      northPanelC.gridWidth = 1;
      this.labelSelectedPlayers = new JLabel("", SwingConstants.CENTER);
      panelNorth.add(this.labelSelectedPlayers, northPanelC);
      /** add tournament **/
      northPanelC.x = 8;
      northPanelC.gridWidth = 1;
      this.buttonAddTournament = new JButton(translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_BUTTON_CREATE));
      panelNorth.add(this.buttonAddTournament, northPanelC);

      /** player list panel **/
      final JPanel panelCenterSupport = new JPanel(new GridBagLayout());
      panelCenterSupport.setOpaque(false);
      final GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 0;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTH;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(8, 8, 8, 8);

      this.centerPanel = new JPanel();
      this.centerPanel.setOpaque(false);
      panelCenterSupport.add(this.centerPanel, c);
      final JScrollPane scroll = new JScrollPane(panelCenterSupport,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scroll.getVerticalScrollBar().setUnitIncrement(16);
      // The scroll pane and its viewport are both transparent, so the tab's own background shows
      // behind the player list.
      scroll.setOpaque(false);
      scroll.getViewport().setOpaque(false);
      add(scroll, BorderLayout.CENTER);

      this.checkBoxPlayers = new ArrayList<>();

      this.buttonAddTournament.addActionListener((e) -> addTournament());
      this.checkPlayerListener = (e) -> checkPlan();

      // A change to the total rounds first rescales the round-robin spinner, then recomputes the
      // warning and the counter.
      this.spinnerNbRounds.addChangeListener((e) -> {
         synchronizeRoundRobinRoundSpinner();
         checkPlan();
      });
      this.comboNbTables.addActionListener((e) -> checkPlan());

      this.listPlayer = new ArrayList<>();
      // This first call runs before any check box exists, so the counter reads 0 out of the first
      // table count times 4; players appear only after a refresh.
      checkPlan();
   }

   @Override
   public String getTabName() {
      return this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TAB_NAME);
   }

   @Override
   public void remoteRefresh() {
      // A remote change takes the same path as a soft refresh.
      refresh(false);
   }

   @Override
   public void refresh(final boolean hard) {
      // Rebuilding the player list drops every checkbox selection, whatever the value of hard, so
      // the count and the create button are computed again.
      refreshPlayer();
      checkPlan();
   }

   @Override
   public void stopRunningThreads() {
   }

   /**
    * Rebuilds the grid from scratch, keeping only frequent players sorted by first name. It places
    * four players per row in columns 1 to 4, while columns 0 and 5 get half the weight and act as
    * side margins.
    */
   private void refreshPlayer() {
      this.listPlayer.clear();
      this.checkBoxPlayers.clear();
      this.centerPanel.removeAll();
      for (final Player player : this.tournamentManager.getAllPlayers()) {
         if (player.isFrequent()) {
            this.listPlayer.add(player);
         }
      }
      Collections.sort(this.listPlayer, (p1, p2) -> p1.getPlayerFirstName().compareTo(p2.getPlayerFirstName()));

      // invalidate and validate surround the rebuild, so the layout is computed again once every
      // box is in place.
      invalidate();
      if (this.listPlayer.size() > 0) {
         // Rows are the player count divided by 4, rounded up: 10 players give (10 + 3) / 4 = 3
         // rows.
         final ProportionalGridLayout layout = new ProportionalGridLayout((this.listPlayer.size() + 3) / 4,
               6,
               0,
               8);
         layout.setWeightX(1.0, 2.0, 2.0, 2.0, 2.0, 1.0);
         this.centerPanel.setLayout(layout);
         final ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
         for (int index = 0; index < this.listPlayer.size(); index++) {
            final Player player = this.listPlayer.get(index);
            final JCheckBox checkBoxPlayer = new JCheckBox(player.getPlayerFirstName() + " " + player.getPlayerLastName());
            checkBoxPlayer.setSelected(false);
            checkBoxPlayer.addActionListener(this.checkPlayerListener);
            // Example: index 9 lands on row 9 / 4 = 2 and column 9 % 4 + 1 = 2.
            constraints.y = index / 4;
            constraints.x = (index % 4) + 1;
            this.centerPanel.add(checkBoxPlayer, constraints);
            this.checkBoxPlayers.add(index, checkBoxPlayer);
         }
      }
      validate();
   }

   /**
    * Keeps the round-robin value the same distance below its maximum while the maximum follows the
    * total rounds, with a floor of 1. Example: maximum 5 and value 3 give a distance of 2. Raising
    * the total to 6 sets the value to 4 and the maximum to 6, and lowering it to 2 sets the value
    * to 1 and the maximum to 2.
    */
   private void synchronizeRoundRobinRoundSpinner() {
      final int diff = (Integer) this.spinnerModeleNbRoundRobinRounds.getMaximum() - (Integer) this.spinnerModeleNbRoundRobinRounds.getValue();
      final int newMaxValue = (int) this.spinnerNbRounds.getValue();
      if (newMaxValue > diff) {
         this.spinnerModeleNbRoundRobinRounds.setValue(newMaxValue - diff);
      } else {
         this.spinnerModeleNbRoundRobinRounds.setValue(1);
      }
      this.spinnerModeleNbRoundRobinRounds.setMaximum(newMaxValue);
   }

   private void checkPlan() {
      final int nbTables = (Integer) this.comboNbTables.getSelectedItem();
      // maxRounds is indexed by tables less one; a total above the limit shows the warning but
      // does not change the button.
      if ((int) this.spinnerNbRounds.getValue() > this.maxRounds[nbTables - 1]) {
         this.labelCollision.setText(this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_COLLISION));
      } else {
         this.labelCollision.setText("");
      }
      final int nbPlayers = nbTables * 4;
      int nbSelectedPlayers = 0;
      for (int index = 0; index < this.checkBoxPlayers.size(); index++) {
         if (this.checkBoxPlayers.get(index).isSelected()) {
            nbSelectedPlayers++;
         }
      }
      this.labelSelectedPlayers.setText(Integer.toString(nbSelectedPlayers)
            + " / "
            + Integer.toString(nbPlayers)
            + " "
            + this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_PLAYERS_SELECTED));
      // Each table seats 4. Example: with 2 tables and 5 ticked players the label reads 5 / 8 and
      // the button stays enabled; with 9 ticked the button is disabled.
      this.buttonAddTournament.setEnabled(nbSelectedPlayers <= nbPlayers);
   }

   /**
    * With an empty name it only shows a warning. Otherwise the ticked players go, in list order,
    * into an array sized for the tables. The array is shuffled, and array order then gives
    * tournament player ids 1 to nbPlayers.
    */
   private void addTournament() {
      final String tournamentName = this.textNewTournamentName.getText();
      if ((tournamentName != null) && (tournamentName.length() > 0)) {
         final int nbRounds = (int) this.spinnerNbRounds.getValue();
         final int nbRoundRobinRounds = (int) this.spinnerNbRoundRobinRounds.getValue();
         final int nbTables = (Integer) this.comboNbTables.getSelectedItem();
         final int nbPlayers = nbTables * 4;
         final Player[] selectedPlayers = new Player[nbPlayers];
         int selectedPlayerIndex = 0;
         for (int index = 0; index < this.listPlayer.size(); index++) {
            if (this.checkBoxPlayers.get(index).isSelected()) {
               selectedPlayers[selectedPlayerIndex] = this.listPlayer.get(index);
               selectedPlayerIndex++;
            }
         }

         shuffle(selectedPlayers);

         /** create a new tournament **/
         final Tournament<ScoreType> tournament = createTournament(0, tournamentName, nbRounds, nbTables);

         /** create new tournament player **/
         final SortedSet<TournamentPlayer> tournamentPlayerSet = tournament.getTournamentPlayers();
         final TournamentPlayer[] tournamentPlayers = new TournamentPlayer[nbPlayers];
         for (int index = 0; index < nbPlayers; index++) {
            final TournamentPlayer tournamentPlayer = new TournamentPlayer(0,
                  index + 1,
                  selectedPlayers[index],
                  "");
            tournamentPlayerSet.add(tournamentPlayer);
            tournamentPlayers[index] = tournamentPlayer;
         }

         // The plan is indexed as [plan round][table][seat] and gives a position in
         // tournamentPlayers; nbMaxRounds is the number of plan rounds available for this table
         // count.
         final int[][][] planPlayerIndex = PlanLoader.getPlan(nbTables);
         final int nbMaxRounds = planPlayerIndex.length;
         // tablePlan and roundPlan are shuffled permutations that change which plan table becomes
         // which real table, and the order in which plan rounds are used.
         final Integer[] tablePlan = createIndex(nbTables);
         final Integer[] roundPlan = createIndex(nbMaxRounds);
         final boolean[][] encounter = new boolean[nbPlayers][nbPlayers];

         final SortedSet<ScoreType> tables = tournament.getTables();
         for (int roundIndex = 0; roundIndex < nbRoundRobinRounds; roundIndex++) {
            // A new cycle starts each time the round-robin rounds pass through all plan rounds,
            // and players and round order are reshuffled then; table order is reshuffled every
            // round. Example: with 7 plan rounds and 10 round-robin rounds, cycles start at rounds
            // 0 and 7.
            final int roundPlanIndex = roundIndex % nbMaxRounds;
            if (roundPlanIndex == 0) {
               shuffle(tournamentPlayers);
               shuffle(roundPlan);
            }
            shuffle(tablePlan);
            for (int tableIndex = 0; tableIndex < nbTables; tableIndex++) {
               for (int player1Index = 0; player1Index < 4; player1Index++) {
                  // Rounds, tables and seats are passed numbered from 1.
                  final ScoreType table = createScore(
                        tournament,
                        roundIndex + 1,
                        tableIndex + 1,
                        player1Index + 1,
                        tournamentPlayers[planPlayerIndex[roundPlan[roundPlanIndex]][tablePlan[tableIndex]][player1Index]]);
                  tables.add(table);
                  for (int player2Index = player1Index + 1; player2Index < 4; player2Index++) {
                     // The matrix is symmetric and records which players shared a table, by their
                     // id less one, which a reshuffle does not change. Teams are later built only
                     // from players never marked together.
                     final int player1 = tournamentPlayers[planPlayerIndex[roundPlan[roundPlanIndex]][tablePlan[tableIndex]][player1Index]].getTournamentPlayerId() - 1;
                     final int player2 = tournamentPlayers[planPlayerIndex[roundPlan[roundPlanIndex]][tablePlan[tableIndex]][player2Index]].getTournamentPlayerId() - 1;
                     encounter[player1][player2] = true;
                     encounter[player2][player1] = true;
                  }
               }
            }
         }

         // Trace of the team size: nbPlayers - 3 * nbRounds - 1 is clamped to 0 to 4, and the loop
         // then takes the largest power of two not above it. Example: 16 players and 3 rounds give
         // min(6, 4) = 4, so teams of 4; 4 rounds give 3, so teams of 2; 0 or 1 gives teams of 1.
         int nbNonEncounteredPlayers = Math.min(Math.max(nbPlayers - (3 * nbRounds) - 1, 0), 4);
         int power = 0;
         while (nbNonEncounteredPlayers > 1) {
            nbNonEncounteredPlayers >>= 1;
            power++;
         }
         int nbPlayersTeam = 1 << power;
         // When no split exists for a size, the size is halved and the search runs again.
         int[][] teamsIndex = generateTeam(encounter, nbPlayersTeam);
         while (teamsIndex == null) {
            nbPlayersTeam >>= 1;
            teamsIndex = generateTeam(encounter, nbPlayersTeam);
         }

         final int nbTeams = nbPlayers / nbPlayersTeam;
         // Team numbers are shuffled, so the number in a team's name does not follow the order in
         // which the teams were found.
         final Integer[] teamPlan = createIndex(nbTeams);
         shuffle(teamPlan);
         // Back in id order, so that index id - 1 holds the player that teamsIndex names.
         Arrays.sort(tournamentPlayers);
         for (int teamIndex = 0; teamIndex < nbTeams; teamIndex++) {
            final String teamName = this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_TITLE_TEAM) + " " + Integer.toString(teamPlan[teamIndex] + 1);
            for (int playerIndex = 0; playerIndex < nbPlayersTeam; playerIndex++) {
               tournamentPlayers[teamsIndex[teamIndex][playerIndex]].setTeamName(teamName);
            }
         }

         // Every round is dated at midnight, starting the day after creation.
         final Calendar calendar = Calendar.getInstance();
         calendar.set(Calendar.MILLISECOND, 0);
         calendar.set(Calendar.SECOND, 0);
         calendar.set(Calendar.MINUTE, 0);
         calendar.set(Calendar.HOUR_OF_DAY, 0);
         calendar.add(Calendar.DAY_OF_MONTH, 1);
         final Date today = calendar.getTime();
         final SortedMap<Integer, Date> plannings = tournament.getPlannings();
         for (int roundIndex = 0; roundIndex < nbRounds; roundIndex++) {
            plannings.put(roundIndex + 1, today);
         }
         // On success the check boxes are cleared, while the name and the spinners keep their
         // values, and the change is reported; on failure the form stays as it was.
         if (this.tournamentManager.addTournament(tournament)) {
            new UIMessageDialog(
                  (JFrame) SwingUtilities.getWindowAncestor(this),
                  this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_MESSAGE),
                  this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_ADDED_TITLE),
                  UIMessageDialog.MESSAGE_TYPE_INFOMATION,
                  UIMessageDialog.OPTIONS_TYPE_OK,
                  this.translator).showOptionDialog();
            reset();
            informChange();
         } else {
            new UIMessageDialog(
                  (JFrame) SwingUtilities.getWindowAncestor(this),
                  this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_MESSAGE),
                  this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NOT_ADDED_TITLE),
                  UIMessageDialog.MESSAGE_TYPE_ERROR,
                  UIMessageDialog.OPTIONS_TYPE_OK,
                  this.translator).showOptionDialog();
         }
      } else {
         new UIMessageDialog(
               (JFrame) SwingUtilities.getWindowAncestor(this),
               this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_MESSAGE),
               this.translator.translate(UIText.GUI_PRIMARY_NEW_TOURNAMENT_ADD_RESULT_TOURNAMENT_NAME_EMPTY_TITLE),
               UIMessageDialog.MESSAGE_TYPE_ERROR,
               UIMessageDialog.OPTIONS_TYPE_OK,
               this.translator).showOptionDialog();
      }
   }

   /**
    * Builds the concrete tournament for the subclass's scoring; addTournament then fills its
    * player set, its table set and its planning map.
    */
   protected abstract Tournament<ScoreType> createTournament(final int id, final String name, final int nbRounds, final int nbTables);

   /**
    * Builds one seat at one table in one round; addTournament adds the result to the tournament's
    * table set.
    */
   protected abstract ScoreType createScore(final Tournament<ScoreType> tournament, final int round, final int table, final int seat, final TournamentPlayer player);

   /**
    * Splits all players into teams of nbPlayersTeam in which no two members met. Returns null
    * when nbPlayers is not a multiple of the team size or when no such split exists.
    */
   private int[][] generateTeam(final boolean[][] encounter, final int nbPlayersTeam) {
      final int nbPlayers = encounter.length;
      if ((nbPlayers % nbPlayersTeam) == 0) {
         final int nbTeams = nbPlayers / nbPlayersTeam;
         final int[][] teams = new int[nbTeams][nbPlayersTeam];
         // Kept in ascending order, because the recursion takes the first entry as the fixed first
         // member of the next team.
         final List<Integer> availablePlayers = new ArrayList<>();
         for (int player = 0; player < nbPlayers; player++) {
            availablePlayers.add(player);
         }
         if (recursiveGenerateTeam(availablePlayers, encounter, teams, 0)) {
            return teams;
         }
         return null;
      }
      return null;
   }

   /**
    * Backtracking search for the teams from currentTeamIndex onward. Candidates are the available
    * players not marked as having met the lowest available player. Each combination of teamSize
    * candidates is tried, position 0 stays on the first candidate, and only pairs among the other
    * positions are checked against encounter. A compatible team removes its members from a copy of
    * the list, and the search recurses; if that fails, the copy is cleared and the next
    * combination is tried.
    */
   private boolean recursiveGenerateTeam(
         final List<Integer> availablePlayers,
         final boolean[][] encounter,
         final int[][] teams,
         final int currentTeamIndex) {
      if (currentTeamIndex == teams.length) {
         return true;
      }
      final int teamSize = teams[currentTeamIndex].length;
      final int basePlayer = availablePlayers.get(0);
      final List<Integer> suitablePlayers = new ArrayList<>();
      for (int player = 0; player < encounter[basePlayer].length; player++) {
         if (!encounter[basePlayer][player] && availablePlayers.contains(player)) {
            suitablePlayers.add(player);
         }
      }
      if (suitablePlayers.size() >= teamSize) {
         final int[] combinationIndex = new int[teamSize];
         for (int index = 0; index < teamSize; index++) {
            combinationIndex[index] = index;
         }
         boolean finished = false;
         final List<Integer> newAvailablePlayers = new ArrayList<>();
         while (!finished) {
            boolean noCollision = true;
            for (int index1 = 1; index1 < (teamSize - 1); index1++) {
               for (int index2 = index1 + 1; index2 < teamSize; index2++) {
                  if (encounter[suitablePlayers.get(combinationIndex[index1])][suitablePlayers.get(combinationIndex[index2])]) {
                     noCollision = false;
                  }
               }
            }
            if (noCollision) {
               newAvailablePlayers.addAll(availablePlayers);
               for (int index = 0; index < teamSize; index++) {
                  final Integer player = suitablePlayers.get(combinationIndex[index]);
                  teams[currentTeamIndex][index] = player;
                  newAvailablePlayers.remove(player);
               }
               if (recursiveGenerateTeam(newAvailablePlayers, encounter, teams, currentTeamIndex + 1)) {
                  return true;
               }
               newAvailablePlayers.clear();
            }
            /** generate next combination **/
            int recursifIndex = teamSize - 1;
            while (recursifIndex > 0) {
               // Position i can go no higher than size - (teamSize - i), which leaves room for the
               // positions after it.
               if (combinationIndex[recursifIndex] == (suitablePlayers.size() - (teamSize - recursifIndex))) {
                  recursifIndex--;
               } else {
                  combinationIndex[recursifIndex]++;
                  for (int index = recursifIndex + 1; index < teamSize; index++) {
                     combinationIndex[index] = combinationIndex[index - 1] + 1;
                  }
                  break;
               }
            }
            if (recursifIndex == 0) {
               finished = true;
            }
         }
      }
      return false;
   }

   /**
    * Returns 0 to nbElements - 1 as boxed values, so the generic shuffle can permute them.
    */
   private Integer[] createIndex(final int nbElements) {
      final Integer[] array = new Integer[nbElements];
      for (int index = 0; index < nbElements; index++) {
         array[index] = index;
      }
      return array;
   }

   /**
    * Fisher-Yates shuffle in place: working from the end, each slot swaps with a random slot at or
    * before it. Example: for length 3, slot 2 swaps with one of slots 0 to 2, then slot 1 swaps
    * with slot 0 or 1.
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

   /**
    * Unticks every player and recomputes the counter; the name, the spinners and the table choice
    * keep their values.
    */
   private void reset() {
      for (int index = 0; index < this.checkBoxPlayers.size(); index++) {
         this.checkBoxPlayers.get(index).setSelected(false);
      }
      checkPlan();
   }

}
