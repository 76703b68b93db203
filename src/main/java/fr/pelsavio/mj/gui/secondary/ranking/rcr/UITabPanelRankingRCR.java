/*
 * Builds, reorders and exports the RCR ranking table of a tab. displayRanking reads the
 * tournament, round and mode combos and asks the calculator for the selected mode for individual
 * or team scores. It rebuilds the panel with a title at position 0 and one row per score, storing
 * each row's list index under the score's hashCode. updateRanking recomputes scores for the
 * current selection and reuses those rows through that map, giving them new positions before
 * running animate on a new thread, so displayRanking must have run first. exportCSV writes the
 * individual scores kept from the last display to a CSV file the user picks.
 */
package fr.pelsavio.mj.gui.secondary.ranking.rcr;

import fr.pelsavio.mj.data.common.ScoreRCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.data.ranking.calculator.rcr.RankingCalculatorRCRFactory;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingChartRow;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingColorProfile;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;
import fr.pelsavio.mj.gui.secondary.ranking.UITabPanelRanking;
import fr.pelsavio.mj.gui.secondary.ranking.VirticalBoxMovingRowLayout;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;
import fr.pelsavio.mj.utils.CSVWriter;

import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Ranking RCR tab panel (see parent class {@link UITabPanelRanking})
 * <p>
 *
 */
public abstract class UITabPanelRankingRCR extends UITabPanelRanking<TournamentScoreRCR, ScoreRCR> {

	private static final long serialVersionUID = -3770555303363578610L;

	/**
	 * The ranking modes offered come from the tournament type, which the Standard and Extended
	 * subclasses fix.
	 */
	protected UITabPanelRankingRCR(TournamentManager<TournamentScoreRCR> dataAccess, UITournamentType tournamentType, UIConfig config,
			UITextTranslator translator) {
		super(dataAccess, UIRankingModeRCR.getRankingModes(tournamentType), config, translator);
	}

	@Override
	protected void displayRanking() {
		// Locks on scrollRanking for the whole rebuild, so code synchronizing on the same object
		// waits until the panel is complete.
		synchronized (scrollRanking) {
			UIRankingColorProfile rankingColorProfile = getColorProfile();

			// Paired with validate() at the end: the layout is recomputed once, after all rows are
			// removed and added.
			invalidate();
			panelCenterSupport.setBackground(rankingColorProfile.getBackground());
			// Old rows, the hashCode map and the title are reset here; they stay empty and null
			// when nothing is selected or no score comes back.
			panelRanking.removeAll();
			rankingTableRows = new ArrayList<>();
			mapPlayerIdRowIndex = new HashMap<>();
			rankingTableTitle = null;
			int selectedTournamentIndex = comboTournament.getSelectedIndex();
			int selectedRoundIndex = comboRound.getSelectedIndex();
			// Both combos return -1 when they have no selection, and then only an empty panel is
			// shown.
			if ((selectedTournamentIndex != -1 && selectedRoundIndex != -1)) {
				Tournament<TournamentScoreRCR> tournament = listTournament.get(selectedTournamentIndex);
				UIRankingMode<ScoreRCR> ranking = rankingModes[comboMode.getSelectedIndex()];
				// The round is the value shown in the combo, not its index.
				int round = (Integer) comboRound.getSelectedItem();

				switch (ranking.getRankingModeTeamType()) {
				case INDIVIDUAL:
					scoreListIndividual = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreIndividual(tournament, round);
					if ((scoreListIndividual != null) && (scoreListIndividual.size() > 0)) {
						int fontSize = getConfigFontSize();
						Font labelFont = (CUSTOM_FONT != null ? CUSTOM_FONT : getFont()).deriveFont(Font.PLAIN, fontSize);
						// One slot for the title plus one per score, e.g. 8 players give 9 slots.
						panelRankingLayout = new VirticalBoxMovingRowLayout(panelRanking, scoreListIndividual.size() + 1);
						panelRanking.setLayout(panelRankingLayout);

						rankingTableTitle = new UIRankingChartTitleRCR(ranking, rankingColorProfile, labelFont, translator);
						// The Integer is the slot: the title takes 0 and each score row takes its
						// list index plus one.
						panelRanking.add(rankingTableTitle, new Integer(0));
						for (int index = 0; index < scoreListIndividual.size(); index++) {
							RankingScoreIndividual record = scoreListIndividual.get(index);
							// An individual row is built with 1 where a team row passes its score
							// count plus one.
							UIRankingChartRowRCR rankingTableRow = new UIRankingChartRowRCR(ranking, 1, rankingColorProfile, labelFont, fontSize, translator);
							// Even indices are darkened, so the 1st, 3rd and 5th rows are shaded.
							boolean darken = (index % 2) == 0;
							rankingTableRow.setScoreIndividual(record, 0, darken);
							panelRanking.add(rankingTableRow, new Integer(index + 1));
							rankingTableRows.add(rankingTableRow);
							// Key is the record's hashCode and value is the row's index in
							// rankingTableRows; updateRanking finds the same row for a later
							// record through this key.
							mapPlayerIdRowIndex.put(record.hashCode(), rankingTableRows.size() - 1);
						}
					}
					break;
				case TEAM:
					scoreListTeam = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreTeam(tournament, round);
					if ((scoreListTeam != null) && (scoreListTeam.size() > 0)) {
						int fontSize = getConfigFontSize();
						Font labelFont = (CUSTOM_FONT != null ? CUSTOM_FONT : getFont()).deriveFont(Font.PLAIN, fontSize);
						panelRankingLayout = new VirticalBoxMovingRowLayout(panelRanking, scoreListTeam.size() + 1);
						panelRanking.setLayout(panelRankingLayout);

						rankingTableTitle = new UIRankingChartTitleRCR(ranking, rankingColorProfile, labelFont, translator);
						panelRanking.add(rankingTableTitle, new Integer(0));
						for (int index = 0; index < scoreListTeam.size(); index++) {
							RankingScoreTeam record = scoreListTeam.get(index);
							// A team record with 4 scores gives 5 here.
							UIRankingChartRowRCR rankingTableRow = new UIRankingChartRowRCR(ranking, record.getScores().size() + 1, rankingColorProfile, labelFont, fontSize,
									translator);
							boolean darken = (index % 2) == 0;
							rankingTableRow.setScoreTeam(record, 0, darken);
							panelRanking.add(rankingTableRow, new Integer(index + 1));
							rankingTableRows.add(rankingTableRow);
							mapPlayerIdRowIndex.put(record.hashCode(), rankingTableRows.size() - 1);
						}
					}
					break;
				}
			}
			validate();
			// After a rebuild the view always starts at the top of the ranking.
			scrollRanking.getVerticalScrollBar().setValue(0);
			repaint();
		}
	}

	@Override
	protected void updateRanking() {
		// Each record returned here must have a hashCode that the last displayRanking stored,
		// since rows are looked up through mapPlayerIdRowIndex rather than created.
		int selectedTournamentIndex = comboTournament.getSelectedIndex();
		int selectedRoundIndex = comboRound.getSelectedIndex();
		if ((selectedTournamentIndex != -1 && selectedRoundIndex != -1)) {
			Tournament<TournamentScoreRCR> tournament = listTournament.get(selectedTournamentIndex);
			UIRankingMode<ScoreRCR> ranking = rankingModes[comboMode.getSelectedIndex()];
			int round = (Integer) comboRound.getSelectedItem();

			switch (ranking.getRankingModeTeamType()) {
			case INDIVIDUAL:
				targetScoreListIndividual = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreIndividual(tournament, round);
				if ((targetScoreListIndividual != null) && (targetScoreListIndividual.size() > 0)) {
					// The new order is built in the target fields; rankingTableRows and
					// mapPlayerIdRowIndex keep the displayed order during the loop because the
					// lookups below read them.
					targetRankingTableRows = new ArrayList<>(rankingTableRows.size());
					targetMapPlayerIdRowIndex = new HashMap<>(mapPlayerIdRowIndex.size());

					// startUpdate is called before any updateRow of this pass.
					panelRankingLayout.startUpdate();

					// The title keeps slot 0 whatever the new order.
					panelRankingLayout.updateRow(rankingTableTitle, 0);
					for (int index = 0; index < targetScoreListIndividual.size(); index++) {
						RankingScoreIndividual record = targetScoreListIndividual.get(index);
						boolean darken = (index % 2) == 0;
						// The existing row object is reused and its content replaced; darken
						// follows the new position, so shading stays alternate after reordering.
						UIRankingChartRow<TournamentScoreRCR> rankingTableRow = rankingTableRows.get(mapPlayerIdRowIndex.get(record.hashCode()));
						rankingTableRow.setScoreIndividual(record, 0, darken);
						// The row gets slot index + 1 in the new order, e.g. a player moving to
						// first place gets slot 1.
						panelRankingLayout.updateRow(rankingTableRow, index + 1);
						targetRankingTableRows.add(rankingTableRow);
						targetMapPlayerIdRowIndex.put(record.hashCode(), targetRankingTableRows.size() - 1);
					}
					repaint();

					// animate runs on its own thread, so this method returns without waiting for
					// it.
					new Thread(() -> animate()).start();
				}
				break;
			case TEAM:
				// Same steps as the individual branch, with team records and setScoreTeam.
				targetScoreListTeam = RankingCalculatorRCRFactory.getRankingCalculatorRCR(ranking.getRankingMode()).getRankingScoreTeam(tournament, round);
				if ((targetScoreListTeam != null) && (targetScoreListTeam.size() > 0)) {
					targetRankingTableRows = new ArrayList<>(rankingTableRows.size());
					targetMapPlayerIdRowIndex = new HashMap<>(mapPlayerIdRowIndex.size());

					panelRankingLayout.startUpdate();

					panelRankingLayout.updateRow(rankingTableTitle, 0);
					for (int index = 0; index < targetScoreListTeam.size(); index++) {
						RankingScoreTeam record = targetScoreListTeam.get(index);
						boolean darken = (index % 2) == 0;
						// A team row is found through the same hashCode key that displayRanking
						// stored for its team record.
						UIRankingChartRow<TournamentScoreRCR> rankingTableRow = rankingTableRows.get(mapPlayerIdRowIndex.get(record.hashCode()));
						rankingTableRow.setScoreTeam(record, 0, darken);
						panelRankingLayout.updateRow(rankingTableRow, index + 1);
						targetRankingTableRows.add(rankingTableRow);
						targetMapPlayerIdRowIndex.put(record.hashCode(), targetRankingTableRows.size() - 1);
					}
					repaint();

					// As in the individual branch, animate runs on a separate thread.
					new Thread(() -> animate()).start();
				}

				break;
			}
		}
	}

	@Override
	protected void exportCSV() {
		int selectedTournamentIndex = comboTournament.getSelectedIndex();
		int selectedRoundIndex = comboRound.getSelectedIndex();
		if (selectedTournamentIndex != -1 && selectedRoundIndex != -1) {
			// compute infos from combos selections
			UIRankingMode<ScoreRCR> ranking = rankingModes[comboMode.getSelectedIndex()];
			Tournament<TournamentScoreRCR> tournament = listTournament.get(selectedTournamentIndex);
			// Kept as Integer for the toString calls in the file name and header.
			Integer round = (Integer) comboRound.getSelectedItem();

			// export a CSV file only for individual rankings
			if (ranking.getRankingModeTeamType() == TeamMode.INDIVIDUAL) {

				// file chooser that the user will use
				JFileChooser csvFileChooser = new JFileChooser();
				csvFileChooser.setMultiSelectionEnabled(false);
				csvFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

				// Save dialog
				// computing a document name
				String saveFileName = regulateString(tournament.getName()) + "_Score_"
						+ regulateString(translator.translate(UIConfigDisplayLanguage.ENGLISH, ranking.getText())) + "_Round_" + round.toString()
						+ ".csv";
				// The chooser opens in the folder last used by this panel if one was recorded;
				// else only the proposed name is set. Tournament and mode names pass through
				// regulateString and the mode name is in English, e.g. round 3 ends in
				// "_Round_3.csv".
				if (lastChoosenFolder != null) {
					csvFileChooser.setSelectedFile(new File(lastChoosenFolder, saveFileName));
				} else {
					csvFileChooser.setSelectedFile(new File(saveFileName));
				}

				// loop in order to answer correctly to user request
				File csvFile = null;
				boolean toContinue = true;
				// The loop ends on a confirmed file, on a new file name, or on any cancel or
				// close.
				while (toContinue) {
					int answer = csvFileChooser.showSaveDialog(this);
					if (answer == JFileChooser.APPROVE_OPTION) {
						csvFile = csvFileChooser.getSelectedFile();
						// check if file already exists and give warning
						// If answers yes, it exits. If no, it displays again.
						// If cancel or close, it stops without a file.
						if (csvFile.exists()) {
							// An existing file triggers a Yes/No/Cancel warning before anything is
							// written.
							answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
									translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_MESSAGE),
									translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_TITLE),
									UIMessageDialog.MESSAGE_TYPE_WARNING, UIMessageDialog.OPTIONS_TYPE_YES_NO_CANCEL, translator).showOptionDialog();
							// Yes keeps the file and leaves the loop, no drops it and shows the
							// chooser again, cancel and close drop it and stop.
							switch (answer) {
							case UIMessageDialog.OPTION_YES:
								toContinue = false;
								break;
							case UIMessageDialog.OPTION_NO:
								csvFile = null;
								break;
							case UIMessageDialog.OPTION_CANCEL:
							case UIMessageDialog.OPTION_CLOSED:
								csvFile = null;
								toContinue = false;
								break;
							}
						} else {
							toContinue = false;
						}
					} else {
						// Cancel or close of the chooser itself ends the export with no file.
						csvFile = null;
						toContinue = false;
					}
				}

				// A file has been retrieved
				// = the user has not cancelled or closed the file navigator
				// nor aboarded a request to save over an existing file
				if (csvFile != null) {
					// recording the new current folder from the navigator
					// position
					lastChoosenFolder = csvFileChooser.getCurrentDirectory();

					// defining the content of the CSV file
					List<List<String>> csvContent = new ArrayList<>();
					// header with competition name and ranking name
					List<String> csvHeader1 = new ArrayList<>();
					// First row names the tournament, the ranking (English text) and the round as
					// label/value pairs.
					csvContent.add(csvHeader1);
					csvHeader1.add("Tournament");
					csvHeader1.add(tournament.getName());
					csvHeader1.add("Ranking");
					csvHeader1.add(translator.translate(UIConfigDisplayLanguage.ENGLISH, ranking.getText()));
					csvHeader1.add("Round");
					csvHeader1.add(round.toString());

					// header with columns names
					List<String> csvHeader2 = new ArrayList<>();
					csvContent.add(csvHeader2);
					// Second row holds six column names, in the order each data line fills them.
					csvHeader2.add("Ranking");
					csvHeader2.add("First Name");
					csvHeader2.add("Last Name");
					csvHeader2.add("Nationality");
					csvHeader2.add("License");
					csvHeader2.add("Score");

					// one line per score and player
					for (int index = 0; index < scoreListIndividual.size(); index++) {
						// Lines come from scoreListIndividual as left by the last displayRanking;
						// nothing is recomputed here, and a team mode never reaches this point.
						RankingScoreIndividual score = scoreListIndividual.get(index);
						Player player = score.getTournamentPlayer().getPlayer();
						List<String> csvLine = new ArrayList<>();
						csvContent.add(csvLine);
						// The rank column is the list position plus one, so the first entry is 1.
						csvLine.add(Integer.toString(index + 1));
						csvLine.add(player.getPlayerFirstName());
						csvLine.add(player.getPlayerLastName());
						// Nationality is written as its three-letter country code.
						csvLine.add(player.getPlayerNationality().getCountryCodeAlpha3());
						csvLine.add(player.getLicense());
						// The total score closes the line; the file is then written with ',' as
						// separator, and the dialog shown depends on whether CSVWriter.write
						// returns true.
						csvLine.add(Integer.toString(score.getTotalScore()));
					}

					// write content into the file
					if (CSVWriter.write(csvFile, csvContent, ',')) {
						// save is OK
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_MESSAGE),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_TITLE), UIMessageDialog.MESSAGE_TYPE_INFOMATION,
								UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
					} else {
						// save failed
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR,
								UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
					}
				}
			} else {
				// display warning to export only individual rankings
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_INDIVIDUAL_ONLY_MESSAGE),
						translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_INDIVIDUAL_ONLY_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR,
						UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
			}
		}

	}

}
