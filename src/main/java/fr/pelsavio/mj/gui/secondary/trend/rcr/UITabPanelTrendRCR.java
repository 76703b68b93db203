/*
 * Builds the RCR trend tab, where the tournament, round and ranking-mode combo boxes drive
 * displayTrend. That method works in two passes: it first recomputes the ranking for every round
 * from 1 up to the selected one, gathering each player's or team's scores into shared maps, then
 * lays out a header and one chart row per entry in the final ranking order. exportCSV reuses those
 * maps and order lists, so it writes whatever the last displayTrend call left in them. The lists
 * of ranking modes come from the tournament type given to the constructor.
 */
package fr.pelsavio.mj.gui.secondary.trend.rcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.calculator.rcr.RankingCalculatorRCRFactory;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.config.item.UIConfigFontSize;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;
import fr.pelsavio.mj.gui.secondary.ranking.rcr.UIRankingModeRCR;
import fr.pelsavio.mj.gui.secondary.trend.UITabPanelTrend;
import fr.pelsavio.mj.gui.secondary.trend.UITrendChartTitle;
import fr.pelsavio.mj.gui.secondary.trend.UITrendColorProfile;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;
import fr.pelsavio.mj.utils.CSVWriter;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Specific tab panel that displays the tournament results trend for each player for the selected round.
 */
public abstract class UITabPanelTrendRCR extends UITabPanelTrend<TournamentScoreRCR, ScoreRCR> {

    // SERIAL UID
    private static final long serialVersionUID = -2777129076191424760L;

    // CONSTRUCTOR

    /**
     * Specific trend panel to build for RCR games.
     *
     * @param dataAccess     The data access object.
     * @param tournamentType The tournament type for which the tab panel is built.
     * @param config         The configuration the graphical user interface.
     * @param translator     The localization translator.
     */
    protected UITabPanelTrendRCR(TournamentManager<TournamentScoreRCR> dataAccess, UITournamentType tournamentType, UIConfig config, UITextTranslator translator) {
        // The ranking modes handed to the superclass depend on the tournament type, and
        // displayTrend and exportCSV later index this array with the position selected in
        // comboMode.
        super(dataAccess, UIRankingModeRCR.getRankingModes(tournamentType), config, translator);
    }

    // SUPER-CLASS METHODS (PROTECTED)

    /**
     * Gives the ranking by player for the round, or the ranking by team if this was a team tournament.
     */
    @Override
    protected void displayTrend() {

        // Prepare the trend panel
        UITrendColorProfile trendColorProfile = getColorProfile();
        // The panel is invalidated before its children are replaced and validated again at the
        // end, so the layout is recomputed once for the whole rebuild.
        this.invalidate();
        panelCenterSupport.setBackground(trendColorProfile.getBackground());
        // The previous rows are always removed, so when nothing is selected the chart ends up
        // empty, with only the background recolored.
        panelTrend.removeAll();

        // Get the selected tournament and round
        int selectedTournamentIndex = comboTournament.getSelectedIndex();
        // A selected index of -1 means that combo box has no selection, and in that case nothing
        // is built.
        int selectedRoundIndex = comboRound.getSelectedIndex();
        if (selectedTournamentIndex != -1 && selectedRoundIndex != -1) {

            // Get the selected ranking mode
            Tournament<TournamentScoreRCR> tournament = listTournament.get(selectedTournamentIndex);
            int nbRounds = tournament.getNbRounds();
            // comboMode positions line up with rankingModes, so the selected index picks the
            // matching mode.
            UIRankingMode<ScoreRCR> ranking = rankingModes[comboMode.getSelectedIndex()];
            // The round is the number held by the selected item, not the combo index; it gives the
            // last round computed and the count of score columns filled.
            int round = (Integer) comboRound.getSelectedItem();

            // Loop on all rounds to get result list by team or individual player
            switch (ranking.getRankingModeTeamType()) {
                // Individual mode: each player is mapped to the list of their ranking scores, one
                // entry per round, with round 1 first.
                case INDIVIDUAL: {

                    // Prepare structures
                    mapPlayerToListScoreIndividual.clear();
                    // Round 1 is computed on its own, because its result creates each player's
                    // list; the rounds after it only add to lists that already exist.
                    List<RankingScoreIndividual> scoreListIndividual = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreIndividual(tournament, 1);
                    listScoreIndividualOrder.clear();
                    // The order list holds the latest round computed, and it is replaced on every
                    // later round, so rows follow the ranking of the selected round.
                    listScoreIndividualOrder.addAll(scoreListIndividual);
                    for (RankingScoreIndividual rankingScore : scoreListIndividual) {
                        List<RankingScoreIndividual> playerScoreIndividual = new ArrayList<RankingScoreIndividual>();
                        playerScoreIndividual.add(rankingScore);
                        mapPlayerToListScoreIndividual.put(rankingScore.getTournamentPlayer(), playerScoreIndividual);
                    }

                    // Fill the map
                    for (int roundIndex = 2; roundIndex <= round; roundIndex++) {
                        // The ranking is recomputed from scratch for each round up to the selected
                        // one. For round 3 the calculator runs for rounds 1, 2 and 3, which leaves
                        // three scores in each player's list.
                        List<RankingScoreIndividual> scoreListIndividualRound = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreIndividual(tournament, roundIndex);
                        listScoreIndividualOrder.clear();
                        listScoreIndividualOrder.addAll(scoreListIndividualRound);
                        for (RankingScoreIndividual rankingScore : scoreListIndividualRound) {
                            // A player's list is found by the TournamentPlayer seen in round 1, so
                            // the entry added here is the score for roundIndex, at position
                            // roundIndex - 1.
                            mapPlayerToListScoreIndividual.get(rankingScore.getTournamentPlayer()).add(rankingScore);
                        }
                    }
                    // The player count comes from the map, so it counts distinct players, and it
                    // sizes both the grid and the scale handed to each row.
                    int nbPlayers = mapPlayerToListScoreIndividual.size();

                    // Calculate dimensions
                    Font labelFont = (CUSTOM_FONT != null ? CUSTOM_FONT : this.getFont()).deriveFont(Font.PLAIN, getFontSize(UIConfigFontSize.SMALL));

                    // Prepare layout
                    ProportionalGridLayout layout = new ProportionalGridLayout(nbPlayers + 1, 1, 0, 2);
                    // The grid has one column and nbPlayers + 1 rows, because the header takes the
                    // first row.
                    panelTrend.setLayout(layout);

                    // Declare the grid box constraints, sizes and default fill mode
                    ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
                    constraint.x = 0;

                    // Add the header
                    UITrendChartTitle title = new UITrendChartTitle(nbRounds, trendColorProfile, labelFont, TeamMode.INDIVIDUAL, translator);
                    // Row 0 holds the title. Player rows therefore start at y = 1, which is why
                    // index + 1 is used below.
                    constraint.y = 0;
                    panelTrend.add(title, constraint);

                    // Create the averages and add all players
                    List<Integer> averages = new ArrayList<Integer>(round);
                    // The averages list gets one zero for each round up to the selected one. For
                    // round 3 it is [0, 0, 0].
                    for (int roundIndex = 0; roundIndex < round; roundIndex++) {
                        averages.add(0);
                    }
                    // Every row asks for a height of 24 pixels; its width is left to the grid
                    // layout.
                    Dimension rowSize = new Dimension(0, 24);
                    for (int index = 0; index < listScoreIndividualOrder.size(); index++) {
                        TournamentPlayer player = listScoreIndividualOrder.get(index).getTournamentPlayer();
                        // Even indexes, starting with the leader at index 0, get the darker
                        // background, so rows alternate.
                        boolean darken = index % 2 == 0;
                        // The translated empty-name text is the fallback passed to getPlayerName,
                        // and the same player's score list is looked up in the map built above.
                        UITrendChartRowRCR row = new UITrendChartRowRCR(ranking, player.getPlayerName(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY)), nbRounds, nbPlayers,
                                mapPlayerToListScoreIndividual.get(player), averages, trendColorProfile, labelFont, darken);
                        row.setPreferredSize(rowSize);
                        // The row goes at index + 1, so player index 0 sits just under the header.
                        constraint.y = index + 1;
                        panelTrend.add(row, constraint);
                    }

                }
                break;
                case TEAM: {

                    // Prepare structures
                    mapTeamToListScoreTeam.clear();
                    // Team mode follows the same two-pass build as individual mode, but the map is
                    // keyed by the team's display name rather than by an object.
                    List<RankingScoreTeam> scoreListTeam = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreTeam(tournament, 1);
                    listScoreTeamOrder.clear();
                    listScoreTeamOrder.addAll(scoreListTeam);
                    for (RankingScoreTeam rankingScore : scoreListTeam) {
                        List<RankingScoreTeam> playerScoreTeam = new ArrayList<RankingScoreTeam>();
                        playerScoreTeam.add(rankingScore);
                        // The key is the name resolved with the translated empty-name fallback.
                        // Every later lookup, both here and in exportCSV, must pass the same
                        // fallback text to find the same list.
                        mapTeamToListScoreTeam.put(rankingScore.getName(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY)), playerScoreTeam);
                    }

                    // Fill the map
                    for (int roundIndex = 2; roundIndex <= round; roundIndex++) {
                        // Each later round is recomputed from scratch, and the team order list
                        // ends up holding the ranking of the selected round.
                        List<RankingScoreTeam> scoreListTeamRound = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreTeam(tournament, roundIndex);
                        listScoreTeamOrder.clear();
                        listScoreTeamOrder.addAll(scoreListTeamRound);
                        for (RankingScoreTeam rankingScore : scoreListTeamRound) {
                            // The team's list is found again by its resolved name, and this
                            // round's score is added to the end of it.
                            mapTeamToListScoreTeam.get(rankingScore.getName(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY))).add(rankingScore);
                        }
                    }
                    // The team count is the number of distinct names in the map, and it sets the
                    // grid's row count and the scale handed to each row.
                    int nbTeams = mapTeamToListScoreTeam.size();

                    // Calculate dimensions
                    Font labelFont = (CUSTOM_FONT != null ? CUSTOM_FONT : this.getFont()).deriveFont(Font.PLAIN, getFontSize(UIConfigFontSize.SMALL));

                    // Prepare layout
                    ProportionalGridLayout layout = new ProportionalGridLayout(nbTeams + 1, 1, 0, 2);
                    panelTrend.setLayout(layout);

                    // Declare the grid box constraints, sizes and default fill mode
                    ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
                    constraint.x = 0;

                    // Add the header
                    UITrendChartTitle title = new UITrendChartTitle(nbRounds, trendColorProfile, labelFont, TeamMode.TEAM, translator);
                    constraint.y = 0;
                    panelTrend.add(title, constraint);

                    // Create the averages and add all teams
                    List<Integer> averages = new ArrayList<Integer>(round);
                    // As for players, the team rows get a list holding a zero for each round up to
                    // the selected one.
                    for (int roundIndex = 0; roundIndex < round; roundIndex++) {
                        averages.add(0);
                    }
                    Dimension rowSize = new Dimension(0, 24);
                    for (int index = 0; index < listScoreTeamOrder.size(); index++) {
                        // The name is resolved the same way as the map key, so the lookup on the
                        // next row matches the list built above.
                        String team = listScoreTeamOrder.get(index).getName(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY));
                        boolean darken = index % 2 == 0;
                        // nbTeams fills the constructor's count argument, so the team count stands
                        // where the player count goes in individual mode.
                        UITrendChartRowRCR row = new UITrendChartRowRCR(ranking, team, nbRounds, nbTeams, mapTeamToListScoreTeam.get(team), averages, trendColorProfile, labelFont, darken);
                        row.setPreferredSize(rowSize);
                        constraint.y = index + 1;
                        panelTrend.add(row, constraint);
                    }

                }
                break;
            }

        }

        // Update components
        this.validate();
        // After validation the view scrolls back to the top, so a rebuilt chart always opens at
        // the header and the leaders.
        scrollTrend.getVerticalScrollBar().setValue(scrollTrend.getVerticalScrollBar().getModel().getMinimum());
        this.repaint();

    }

    // SUPER-CLASS METHODS (PROTECTED)

    @Override
    protected void exportCSV() {

        // Get the selected tournament and round
        int selectedTournamentIndex = comboTournament.getSelectedIndex();
        int selectedRoundIndex = comboRound.getSelectedIndex();
        // Export needs both a tournament and a round to be selected, just as the display does.
        if (selectedTournamentIndex != -1 && selectedRoundIndex != -1) {

            // Get the selected ranking mode
            UIRankingMode<ScoreRCR> ranking = rankingModes[comboMode.getSelectedIndex()];
            Tournament<TournamentScoreRCR> tournament = listTournament.get(selectedTournamentIndex);
            // As in displayTrend, the round is the number held by the selected item, and it also
            // goes into the file name and the headers.
            Integer round = (Integer) comboRound.getSelectedItem();

            // Check score
            if (mapPlayerToListScoreIndividual != null && mapPlayerToListScoreIndividual.size() > 0 || mapTeamToListScoreTeam.size() > 0) {

                // Pick the file to save
                JFileChooser csvFileChooser = new JFileChooser();
                // This is reached only when one of the maps left by displayTrend has entries.
                // Since && binds tighter than ||, the check reads as (individual map is non-null
                // and non-empty) or team map non-empty.
                csvFileChooser.setMultiSelectionEnabled(false);
                csvFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                // The default file name joins the cleaned-up tournament name with the English text
                // of the ranking mode, so it does not change with the display language, and then
                // adds the round, as in name_Trend_mode_Round_3.csv.
                String saveFileName =
                        regulateString(tournament.getName()) + "_Trend_" +
                                regulateString(this.translator.translate(UIConfigDisplayLanguage.ENGLISH, ranking.getText())) +
                                "_Round_" + round.toString() + ".csv";
                // The chooser opens in the last folder used to save, if there is one.
                if (lastChoosenFolder != null) {
                    csvFileChooser.setSelectedFile(new File(lastChoosenFolder, saveFileName));
                } else {
                    csvFileChooser.setSelectedFile(new File(saveFileName));
                }
                File csvFile = null;
                boolean toContinue = true;
                // The chooser is shown again until the user confirms a file or cancels. Answering
                // no to the overwrite prompt is the only case that loops.
                while (toContinue) {
                    int answer = csvFileChooser.showSaveDialog(this);
                    if (answer == JFileChooser.APPROVE_OPTION) {

                        // Check if the file does not already exist
                        csvFile = csvFileChooser.getSelectedFile();
                        // An existing file is overwritten only after an explicit yes; new files
                        // are accepted straight away.
                        if (csvFile.exists()) {
                            answer = new UIMessageDialog(
                                    (JFrame) SwingUtilities.getWindowAncestor(this),
                                    translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_MESSAGE),
                                    translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_TITLE),
                                    UIMessageDialog.MESSAGE_TYPE_WARNING,
                                    UIMessageDialog.OPTIONS_TYPE_YES_NO_CANCEL,
                                    translator)
                                    .showOptionDialog();
                            // Yes keeps the file and leaves the loop. No drops the file and shows
                            // the chooser again. Cancel, or closing the dialog, drops the file and
                            // stops.
                            switch (answer) {
                                case UIMessageDialog.OPTION_YES:
                                    // Yes button is clicked
                                    toContinue = false;
                                    break;
                                case UIMessageDialog.OPTION_NO:
                                    // No button is clicked
                                    csvFile = null;
                                    break;
                                case UIMessageDialog.OPTION_CANCEL:
                                case UIMessageDialog.OPTION_CLOSED:
                                    // Cancel button is clicked
                                    // Dialog is closed
                                    csvFile = null;
                                    toContinue = false;
                                    break;
                            }
                        } else {
                            // The file does not exist yet, so it is accepted without asking.
                            toContinue = false;
                        }

                    } else {
                        // Cancel button is clicked
                        csvFile = null;
                        // Cancelling the chooser itself ends the export with no file.
                        toContinue = false;
                    }
                }

                // Save the file
                if (csvFile != null) {

                    // Remember the directory chosen by user
                    lastChoosenFolder = csvFileChooser.getCurrentDirectory();

                    // Prepare data
                    List<List<String>> csvContent = new ArrayList<List<String>>();

                    // Export header line 1
                    List<String> csvHeader1 = new ArrayList<String>();
                    // The first line gives the context: fixed labels, the tournament name and the
                    // round number.
                    csvContent.add(csvHeader1);
                    csvHeader1.add("Tournament");
                    csvHeader1.add(tournament.getName());
                    csvHeader1.add("Trend");
                    csvHeader1.add("Round");
                    csvHeader1.add(round.toString());

                    // Export header line 2
                    List<String> csvHeader2 = new ArrayList<String>();
                    csvContent.add(csvHeader2);
                    csvHeader2.add("Rank");
                    csvHeader2.add("Name");
                    // The second line names the columns: Rank, Name, then Round 1 up to Round N,
                    // where N is the selected round.
                    for (int roundIndex = 0; roundIndex < round; roundIndex++) {
                        csvHeader2.add("Round " + Integer.toString(roundIndex + 1));
                    }

                    // Export each line
                    switch (ranking.getRankingModeTeamType()) {
                        case INDIVIDUAL:
                            // Players are written in the order of the selected round's ranking,
                            // the same order as the chart rows.
                            for (int playerIndex = 0; playerIndex < listScoreIndividualOrder.size(); playerIndex++) {

                                // Get the player
                                TournamentPlayer player = listScoreIndividualOrder.get(playerIndex).getTournamentPlayer();

                                // Get the rounds results
                                List<String> csvLine = new ArrayList<String>();
                                // The rank written is the player's ranking at the selected round,
                                // taken from the order list.
                                csvLine.add(Integer.toString(listScoreIndividualOrder.get(playerIndex).getRanking()));
                                csvLine.add(player.getPlayerName(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY)));
                                List<RankingScoreIndividual> scoreList = mapPlayerToListScoreIndividual.get(player);
                                for (int scoreIndex = 0; scoreIndex < scoreList.size(); scoreIndex++) {
                                    RankingScoreIndividual score = scoreList.get(scoreIndex);
                                    csvLine.add(Integer.toString(score.getTotalScore()));
                                }
                                // The line is padded with empty cells up to the tournament's full
                                // round count. A list of 3 scores in a 5-round tournament gets 2
                                // empty cells.
                                for (int scoreIndex = scoreList.size(); scoreIndex < tournament.getNbRounds(); scoreIndex++) {
                                    csvLine.add("");
                                }
                                csvContent.add(csvLine);

                            }
                            break;
                        case TEAM:
                            for (int teamIndex = 0; teamIndex < listScoreTeamOrder.size(); teamIndex++) {

                                // Get the team name
                                String name = listScoreTeamOrder.get(teamIndex).getName(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY));

                                // Get the rounds results
                                List<String> csvLine = new ArrayList<String>();
                                csvLine.add(Integer.toString(listScoreTeamOrder.get(teamIndex).getRanking()));
                                csvLine.add(name);
                                // The team's list is looked up by the same resolved name used as
                                // the map key in displayTrend.
                                List<RankingScoreTeam> scoreList = mapTeamToListScoreTeam.get(name);
                                for (int scoreIndex = 0; scoreIndex < scoreList.size(); scoreIndex++) {
                                    RankingScoreTeam score = scoreList.get(scoreIndex);
                                    csvLine.add(Integer.toString(score.getTotalScore()));
                                }
                                // As for players, the line is padded with empty cells up to the
                                // tournament's full round count.
                                for (int scoreIndex = scoreList.size(); scoreIndex < tournament.getNbRounds(); scoreIndex++) {
                                    csvLine.add("");
                                }
                                csvContent.add(csvLine);

                            }
                            break;
                    }

                    // Write the CSV file
                    if (CSVWriter.write(csvFile, csvContent, ',')) {
                        // CSVWriter.write reports success with its boolean result, and the user is
                        // told here that the file was saved.
                        new UIMessageDialog(
                                (JFrame) SwingUtilities.getWindowAncestor(this),
                                translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_MESSAGE),
                                translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_TITLE),
                                UIMessageDialog.MESSAGE_TYPE_INFOMATION,
                                UIMessageDialog.OPTIONS_TYPE_OK,
                                translator)
                                .showOptionDialog();
                    } else {
                        // When the write reports failure, an error dialog is shown and nothing
                        // else happens.
                        new UIMessageDialog(
                                (JFrame) SwingUtilities.getWindowAncestor(this),
                                translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE),
                                translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_TITLE),
                                UIMessageDialog.MESSAGE_TYPE_ERROR,
                                UIMessageDialog.OPTIONS_TYPE_OK,
                                translator)
                                .showOptionDialog();
                    }

                }

            }

        }

    }

}
