/*
 * Builds the ranking tab for MCR tournaments. displayRanking builds a chart with a title row and
 * one row per individual or team score. updateRanking reuses those same rows, moves them into
 * their new order through the moving-row layout and starts animate on its own thread. Both read
 * the tournament, round and mode from the combo boxes and get their scores from
 * RankingCalculatorMCRFactory for the selected mode. displayRanking has to run before
 * updateRanking, because updateRanking finds each row through rankingTableRows and
 * mapPlayerIdRowIndex; exportCSV writes the individual list that displayRanking last built.
 */
package fr.pelsavio.mj.gui.secondary.ranking.mcr;

import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.data.game.Player;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.calculator.mcr.RankingCalculatorMCRFactory;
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
 * Subclasses differ only in the tournament type they pass up, which decides the set of ranking
 * modes offered.
 */
public abstract class UITabPanelRankingMCR extends UITabPanelRanking<TournamentScoreMCR, ScoreMCR> {

	private static final long serialVersionUID = -8810829290725314486L;

	/**
	 * The mode array handed to the parent comes from UIRankingModeMCR for this tournament type,
	 * and comboMode's selected index is used to read from that array.
	 */
	protected UITabPanelRankingMCR(TournamentManager<TournamentScoreMCR> dataAccess, UITournamentType tournamentType,
			UIConfig config, UITextTranslator translator) {
		super(dataAccess, UIRankingModeMCR.getRankingModes(tournamentType), config, translator);
	}

	@Override
	protected void displayRanking() {
		// Locking on scrollRanking keeps two rebuilds from interleaving their removal and
		// re-adding of rows.
		synchronized (scrollRanking) {
			UIRankingColorProfile rankingColorProfile = this.getColorProfile();

			// invalidate here and validate at the end bracket the whole rebuild, so the layout is
			// recomputed after every row is in place.
			this.invalidate();
			this.panelCenterSupport.setBackground(rankingColorProfile.getBackground());

			panelRanking.removeAll();

			// The row list and the hash-code-to-index map are recreated so they match exactly the
			// rows added below; the title is cleared so nothing stale remains when there is no
			// selection or no score.
			rankingTableRows = new ArrayList<UIRankingChartRow<TournamentScoreMCR>>();
			mapPlayerIdRowIndex = new HashMap<Integer, Integer>();
			rankingTableTitle = null;

			int idxTournament = comboTournament.getSelectedIndex();
			int idxRound = comboRound.getSelectedIndex();

			// With no tournament or round selected, the panel stays empty but is still validated
			// and repainted.
			if (idxTournament != -1 && idxRound != -1) {
				Tournament<TournamentScoreMCR> tournament = listTournament.get(idxTournament);
				UIRankingMode<ScoreMCR> ranking = rankingModes[comboMode.getSelectedIndex()];
				int round = (Integer) comboRound.getSelectedItem();

				switch (ranking.getRankingModeTeamType()) {
				case INDIVIDUAL:
					scoreListIndividual = RankingCalculatorMCRFactory
							.getRankingCalculatorMCR(ranking.getRankingMode())
							.getRankingScoreIndividual(tournament, round);

					if (scoreListIndividual != null && scoreListIndividual.size() > 0) {
						// max is handed to each row with its score, and modes left at 0 get no
						// bound. At round 3, MATCH_POINT gives 7 * 3 * 3 = 63, either win mode
						// gives 12 and SELF_DRAW gives 3.
						int max = 0;
						switch (ranking.getRankingMode()) {
						case MATCH_POINT:
							max = 7 * round * 3;
							break;
						case TABLE_POINT:
							max = 0;
							break;
						case WIN_MALE:
							max = round * 4;
							break;
						case WIN_FEMALE:
							max = round * 4;
							break;
						case SELF_DRAW:
							max = round;
							break;
						case DEAL_IN:
							max = 0;
							break;
						}

						int fontSize = getConfigFontSize();
						// CUSTOM_FONT replaces the panel font when it is set, and either font is
						// resized to the configured size.
						Font labelFont = (CUSTOM_FONT == null ? this.getFont() : CUSTOM_FONT).deriveFont(Font.PLAIN,
								fontSize);

						// The layout gets one slot more than there are scores, because slot 0
						// holds the title.
						panelRankingLayout = new VirticalBoxMovingRowLayout(panelRanking, scoreListIndividual.size() + 1);
						panelRanking.setLayout(panelRankingLayout);

						rankingTableTitle = new UIRankingChartTitleMCR(ranking, rankingColorProfile, labelFont,
								translator);
						// The Integer constraint is the row position: the title at 0, scores from
						// 1 onward.
						panelRanking.add(rankingTableTitle, new Integer(0));

						for (int l = 0; l < scoreListIndividual.size(); l++) {
							RankingScoreIndividual score = scoreListIndividual.get(l);

							// An individual row has a single score column, unlike team rows.
							UIRankingChartRowMCR rankingTableRow = new UIRankingChartRowMCR(ranking, 1, rankingColorProfile, labelFont,
									fontSize, translator);

							// Even indexes are darkened, so the first score row is dark and
							// shading alternates down the chart.
							boolean darken = l % 2 == 0;
							rankingTableRow.setScoreIndividual(score, max, darken);

							panelRanking.add(rankingTableRow, new Integer(l + 1));
							
							rankingTableRows.add(rankingTableRow);
							// Rows are indexed by the score's hash code so that updateRanking can
							// find the row for an equal score after re-ranking.
							mapPlayerIdRowIndex.put(score.hashCode(), rankingTableRows.size() - 1);

						}
					}
					break;
				case TEAM:
					scoreListTeam = RankingCalculatorMCRFactory.getRankingCalculatorMCR(ranking.getRankingMode())
							.getRankingScoreTeam(tournament, round);

					if (scoreListTeam != null && scoreListTeam.size() > 0) {
						// Players per team come from four seats per table divided by the team
						// count, using integer division: 6 tables and 6 teams give 4, while 5
						// tables and 6 teams give 3.
						int nbPlayers = 4 * tournament.getNbTables() / scoreListTeam.size();

						// The team bounds are the individual ones multiplied by players per team,
						// and the win modes get no bound. MATCH_POINT at round 2 with 4 players
						// gives 7 * 2 * 3 * 4 = 168.
						int max = 0;
						switch (ranking.getRankingMode()) {
						case MATCH_POINT:
							max = 7 * round * 3 * nbPlayers;
							break;
						case TABLE_POINT:
							max = 0;
							break;
						case WIN_MALE:
						case WIN_FEMALE:
							max = 0;
							break;
						case SELF_DRAW:
							max = round * nbPlayers;
							break;
						case DEAL_IN:
							max = 0;
							break;
						}

						int fontSize = getConfigFontSize();
						Font labelFont = (CUSTOM_FONT == null ? this.getFont() : CUSTOM_FONT).deriveFont(Font.PLAIN,
								fontSize);

						panelRankingLayout = new VirticalBoxMovingRowLayout(panelRanking, scoreListTeam.size() + 1);
						panelRanking.setLayout(panelRankingLayout);

						rankingTableTitle = new UIRankingChartTitleMCR(ranking, rankingColorProfile, labelFont,
								translator);
						panelRanking.add(rankingTableTitle, new Integer(0));

						for (int l = 0; l < scoreListTeam.size(); l++) {
							RankingScoreTeam score = scoreListTeam.get(l);

							// A team row has one column per member score plus one more.
							UIRankingChartRowMCR rankingTableRow = new UIRankingChartRowMCR(ranking,
									score.getScores().size() + 1, rankingColorProfile, labelFont, fontSize, translator);

							boolean darken = l % 2 == 0;
							rankingTableRow.setScoreTeam(score, max, darken);

							panelRanking.add(rankingTableRow, new Integer(l + 1));

							rankingTableRows.add(rankingTableRow);
							mapPlayerIdRowIndex.put(score.hashCode(), rankingTableRows.size() - 1);
						}
					}
					break;
				}
			}

			this.validate();
			// The view scrolls back to the top of the rebuilt chart.
			scrollRanking.getVerticalScrollBar().setValue(scrollRanking.getVerticalScrollBar().getModel().getMinimum());
			this.repaint();
		}
	}

	/**
	 * Recomputes scores for the current selection and moves the existing rows into their new order
	 * instead of creating new ones, so it relies on the rows and map from the last displayRanking
	 * call.
	 */
	@Override
	protected void updateRanking() {
		int idxTournament = comboTournament.getSelectedIndex();
		int idxRound = comboRound.getSelectedIndex();

		if (idxTournament != -1 && idxRound != -1) {
			Tournament<TournamentScoreMCR> tournament = listTournament.get(idxTournament);
			UIRankingMode<ScoreMCR> ranking = rankingModes[comboMode.getSelectedIndex()];
			int round = (Integer) comboRound.getSelectedItem();

			switch (ranking.getRankingModeTeamType()) {
			case INDIVIDUAL:
				targetScoreListIndividual = RankingCalculatorMCRFactory
						.getRankingCalculatorMCR(ranking.getRankingMode()).getRankingScoreIndividual(tournament, round);

				if (targetScoreListIndividual != null && targetScoreListIndividual.size() > 0) {
					// These bounds are the same as in displayRanking, so rows keep their scale
					// when they move.
					int max = 0;
					switch (ranking.getRankingMode()) {
					case MATCH_POINT:
						max = 7 * round * 3;
						break;
					case TABLE_POINT:
						max = 0;
						break;
					case WIN_MALE:
						max = round * 4;
						break;
					case WIN_FEMALE:
						max = round * 4;
						break;
					case SELF_DRAW:
						max = round;
						break;
					case DEAL_IN:
						max = 0;
						break;
					}

					// The target list and map are built next to the current ones, which this
					// method leaves untouched.
					targetRankingTableRows = new ArrayList<UIRankingChartRow<TournamentScoreMCR>>(
							rankingTableRows.size());
					targetMapPlayerIdRowIndex = new HashMap<Integer, Integer>(mapPlayerIdRowIndex.size());

					// startUpdate comes before the updateRow calls; the title keeps slot 0 and
					// each reused row gets its new slot l + 1.
					panelRankingLayout.startUpdate();
					panelRankingLayout.updateRow(rankingTableTitle, 0);

					for (int l = 0; l < targetScoreListIndividual.size(); l++) {
						RankingScoreIndividual score = targetScoreListIndividual.get(l);

						// Shading is recomputed from the new position, so it still alternates
						// after the reorder.
						boolean darken = l % 2 == 0;
						// Each score's hash code must already be a key in mapPlayerIdRowIndex; a
						// missing key returns null, which fails when it is unboxed to an index.
						UIRankingChartRow<TournamentScoreMCR> rankingTableRow = rankingTableRows
								.get(mapPlayerIdRowIndex.get(score.hashCode()));
						rankingTableRow.setScoreIndividual(score, max, darken);

						panelRankingLayout.updateRow(rankingTableRow, l + 1);

						targetRankingTableRows.add(rankingTableRow);
						targetMapPlayerIdRowIndex.put(score.hashCode(), targetRankingTableRows.size() - 1);
					}

					this.repaint();

					// animate runs on a new thread, so this method returns without waiting for the
					// rows to move.
					new Thread(() -> animate()).start();
				}
				break;
			case TEAM:
				targetScoreListTeam = RankingCalculatorMCRFactory.getRankingCalculatorMCR(ranking.getRankingMode())
						.getRankingScoreTeam(tournament, round);

				if (targetScoreListTeam != null && targetScoreListTeam.size() > 0) {
					int nbPlayers = 4 * tournament.getNbTables() / scoreListTeam.size();

					int max = 0;
					switch (ranking.getRankingMode()) {
					case MATCH_POINT:
						max = 7 * round * 3 * nbPlayers;
						break;
					case TABLE_POINT:
						max = 0;
						break;
					case WIN_MALE:
					case WIN_FEMALE:
						max = 0;
						break;
					case SELF_DRAW:
						max = round * nbPlayers;
						break;
					case DEAL_IN:
						max = 0;
						break;
					}

					targetRankingTableRows = new ArrayList<UIRankingChartRow<TournamentScoreMCR>>(
							rankingTableRows.size());
					targetMapPlayerIdRowIndex = new HashMap<Integer, Integer>(mapPlayerIdRowIndex.size());

					panelRankingLayout.startUpdate();
					panelRankingLayout.updateRow(rankingTableTitle, 0);

					for (int l = 0; l < targetScoreListTeam.size(); l++) {
						RankingScoreTeam score = targetScoreListTeam.get(l);

						boolean darken = l % 2 == 0;
						UIRankingChartRow<TournamentScoreMCR> rankingTableRow = rankingTableRows
								.get(mapPlayerIdRowIndex.get(score.hashCode()));
						rankingTableRow.setScoreTeam(score, max, darken);

						panelRankingLayout.updateRow(rankingTableRow, l + 1);

						targetRankingTableRows.add(rankingTableRow);
						targetMapPlayerIdRowIndex.put(score.hashCode(), targetRankingTableRows.size() - 1);
					}

					this.repaint();

					new Thread(() -> animate()).start();
				}
				break;
			}
		}
	}

	/**
	 * Only individual rankings are exported, and team modes show an error dialog instead. Rows
	 * come from scoreListIndividual as displayRanking last built it, not from a fresh calculation.
	 */
	@Override
	protected void exportCSV() {
		int idxTournament = comboTournament.getSelectedIndex();
		int idxRound = comboRound.getSelectedIndex();

		if (idxTournament != -1 && idxRound != -1) {
			UIRankingMode<ScoreMCR> ranking = rankingModes[comboMode.getSelectedIndex()];
			Tournament<TournamentScoreMCR> tournament = listTournament.get(idxTournament);
			Integer round = (Integer) comboRound.getSelectedItem();

			if (ranking.getRankingModeTeamType() == TeamMode.INDIVIDUAL) {
				JFileChooser csvFileChooser = new JFileChooser();
				csvFileChooser.setMultiSelectionEnabled(false);
				csvFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

				// The default name joins the tournament name, the English mode text and the round,
				// with both name parts passed through regulateString; round 4 ends in
				// "_Round_4.csv".
				String saveFileName = regulateString(tournament.getName()) + "_Score_"
						+ regulateString(translator.translate(UIConfigDisplayLanguage.ENGLISH, ranking.getText()))
						+ "_Round_" + round.toString() + ".csv";
				// The chooser opens in the folder of the last completed choice, when there is one.
				if (lastChoosenFolder != null)
					csvFileChooser.setSelectedFile(new File(lastChoosenFolder, saveFileName));
				else
					csvFileChooser.setSelectedFile(new File(saveFileName));

				File csvFile = null;
				int answer, option;
				boolean toContinue = true;
				// The chooser reopens until a file is settled; a file that does not exist yet is
				// taken at once, and dismissing the chooser drops the export.
				while (toContinue) {
					option = csvFileChooser.showSaveDialog(this);
					if (option == JFileChooser.APPROVE_OPTION) {
						csvFile = csvFileChooser.getSelectedFile();
						if (csvFile.exists()) {
							// Option and answer codes are those of UIMessageDialog
							answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
									translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_MESSAGE),
									translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_TITLE),
									UIMessageDialog.MESSAGE_TYPE_WARNING, UIMessageDialog.OPTIONS_TYPE_YES_NO_CANCEL, translator)
											.showOptionDialog();
							// Yes keeps the chosen file. No reopens the chooser. Cancel and
							// close drop the export. Any other answer keeps csvFile and reopens
							// the chooser.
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
							}
						} else
							toContinue = false;
					} else {
						csvFile = null;
						toContinue = false;
					}
				}

				if (csvFile != null) {
					// The folder is remembered before writing, so it is kept even if the write
					// fails.
					lastChoosenFolder = csvFileChooser.getCurrentDirectory();

					List<List<String>> csvContent = new ArrayList<List<String>>();

					// The first line gives tournament, ranking and round as label and value pairs,
					// and the next line is a column header that depends on the mode.
					List<String> csvLine = new ArrayList<String>();
					csvContent.add(csvLine);
					csvLine.add("Tournament");
					csvLine.add(tournament.getName());
					csvLine.add("Ranking");
					csvLine.add(translator.translate(UIConfigDisplayLanguage.ENGLISH, ranking.getText()));
					csvLine.add("Round");
					csvLine.add(round.toString());

					switch (ranking.getRankingMode()) {
					case MATCH_POINT:
						csvLine = new ArrayList<String>();
						csvContent.add(csvLine);
						csvLine.add("Ranking");
						csvLine.add("First Name");
						csvLine.add("Last Name");
						csvLine.add("Nationality");
						csvLine.add("License");
						csvLine.add("Match Score");
						csvLine.add("Table Score");

						for (int l = 0; l < scoreListIndividual.size(); l++) {
							RankingScoreIndividual score = scoreListIndividual.get(l);
							Player player = score.getTournamentPlayer().getPlayer();

							csvLine = new ArrayList<String>();
							csvContent.add(csvLine);
							// Rank is the position l + 1 in the list, so equal scores still get
							// distinct ranks.
							csvLine.add(Integer.toString(l + 1));
							csvLine.add(player.getPlayerFirstName());
							csvLine.add(player.getPlayerLastName());
							csvLine.add(player.getPlayerNationality().getCountryCodeAlpha3());
							csvLine.add(player.getLicense());
							// The match score is formatted through fraction with 12, while the
							// table score is written as a plain integer.
							csvLine.add(fraction(score.getTotalScore(), 12));
							csvLine.add(Integer.toString(score.getTotalScore2()));
						}
						break;
					case TABLE_POINT:
						csvLine = new ArrayList<String>();
						csvContent.add(csvLine);
						csvLine.add("Ranking");
						csvLine.add("First Name");
						csvLine.add("Last Name");
						csvLine.add("Nationality");
						csvLine.add("License");
						// Table point mode swaps the two score columns: table score first, then
						// the match score through fraction.
						csvLine.add("Table Score");
						csvLine.add("Match Score");

						for (int l = 0; l < scoreListIndividual.size(); l++) {
							RankingScoreIndividual score = scoreListIndividual.get(l);
							Player player = score.getTournamentPlayer().getPlayer();

							csvLine = new ArrayList<String>();
							csvContent.add(csvLine);
							csvLine.add(Integer.toString(l + 1));
							csvLine.add(player.getPlayerFirstName());
							csvLine.add(player.getPlayerLastName());
							csvLine.add(player.getPlayerNationality().getCountryCodeAlpha3());
							csvLine.add(player.getLicense());
							csvLine.add(Integer.toString(score.getTotalScore()));
							csvLine.add(fraction(score.getTotalScore2(), 12));
						}
						break;
					// Both win modes share one layout: the mode's own score, the match score
					// through fraction, then the table score from getTotalScore3.
					case WIN_MALE:
					case WIN_FEMALE:
						csvLine = new ArrayList<String>();
						csvContent.add(csvLine);
						csvLine.add("Ranking");
						csvLine.add("First Name");
						csvLine.add("Last Name");
						csvLine.add("Nationality");
						csvLine.add("License");
						csvLine.add("Score");
						csvLine.add("Match Score");
						csvLine.add("Table Score");

						for (int l = 0; l < scoreListIndividual.size(); l++) {
							RankingScoreIndividual score = scoreListIndividual.get(l);
							Player player = score.getTournamentPlayer().getPlayer();

							csvLine = new ArrayList<String>();
							csvContent.add(csvLine);
							csvLine.add(Integer.toString(l + 1));
							csvLine.add(player.getPlayerFirstName());
							csvLine.add(player.getPlayerLastName());
							csvLine.add(player.getPlayerNationality().getCountryCodeAlpha3());
							csvLine.add(player.getLicense());
							csvLine.add(Integer.toString(score.getTotalScore()));
							csvLine.add(fraction(score.getTotalScore2(), 12));
							csvLine.add(Integer.toString(score.getTotalScore3()));
						}
						break;
					// This uses the same three score columns as the win modes.
					case SELF_DRAW:
						csvLine = new ArrayList<String>();
						csvContent.add(csvLine);
						csvLine.add("Ranking");
						csvLine.add("First Name");
						csvLine.add("Last Name");
						csvLine.add("Nationality");
						csvLine.add("License");
						csvLine.add("Score");
						csvLine.add("Match Score");
						csvLine.add("Table Score");

						for (int l = 0; l < scoreListIndividual.size(); l++) {
							RankingScoreIndividual score = scoreListIndividual.get(l);
							Player player = score.getTournamentPlayer().getPlayer();

							csvLine = new ArrayList<String>();
							csvContent.add(csvLine);
							csvLine.add(Integer.toString(l + 1));
							csvLine.add(player.getPlayerFirstName());
							csvLine.add(player.getPlayerLastName());
							csvLine.add(player.getPlayerNationality().getCountryCodeAlpha3());
							csvLine.add(player.getLicense());
							csvLine.add(Integer.toString(score.getTotalScore()));
							csvLine.add(fraction(score.getTotalScore2(), 12));
							csvLine.add(Integer.toString(score.getTotalScore3()));
						}
						break;
					// This also uses the three score columns of the win modes.
					case DEAL_IN:
						csvLine = new ArrayList<String>();
						csvContent.add(csvLine);
						csvLine.add("Ranking");
						csvLine.add("First Name");
						csvLine.add("Last Name");
						csvLine.add("Nationality");
						csvLine.add("License");
						csvLine.add("Score");
						csvLine.add("Match Score");
						csvLine.add("Table Score");

						for (int l = 0; l < scoreListIndividual.size(); l++) {
							RankingScoreIndividual score = scoreListIndividual.get(l);
							Player player = score.getTournamentPlayer().getPlayer();

							csvLine = new ArrayList<String>();
							csvContent.add(csvLine);
							csvLine.add(Integer.toString(l + 1));
							csvLine.add(player.getPlayerFirstName());
							csvLine.add(player.getPlayerLastName());
							csvLine.add(player.getPlayerNationality().getCountryCodeAlpha3());
							csvLine.add(player.getLicense());
							csvLine.add(Integer.toString(score.getTotalScore()));
							csvLine.add(fraction(score.getTotalScore2(), 12));
							csvLine.add(Integer.toString(score.getTotalScore3()));
						}
						break;
					}

					// Cells are comma-separated, and the boolean returned by CSVWriter.write picks
					// the information or error dialog.
					if (CSVWriter.write(csvFile, csvContent, ',')) {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_MESSAGE),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
					} else {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE),
								translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
					}
				}
			} else {
				// This is reached for team modes, which have no CSV layout here.
				new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
						translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_INDIVIDUAL_ONLY_MESSAGE),
						translator.translate(UIText.GUI_SECONDARY_RANKING_EXPORT_INDIVIDUAL_ONLY_TITLE),
						UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
			}
		}
	}

}
