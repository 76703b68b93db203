/*
 * Builds and exports round-by-round ranking trend charts for MCR tournaments, for either players
 * or teams depending on the selected ranking mode. displayTrend reads the tournament, round and
 * mode combos and asks the MCR ranking calculator for one ranking per round, from round 1 up to
 * the selected round. It keeps each entrant's scores in the inherited map and the selected round's
 * order in the order list, then lays out a title row and one UITrendChartRowMCR per entrant.
 * exportCSV computes no rankings itself: it writes those stored collections to a file the user
 * picks, so it reflects the most recent displayTrend run. The concrete subclasses only fix the
 * tournament type.
 */
package fr.pelsavio.mj.gui.secondary.trend.mcr;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.common.ScoreMCR;
import fr.pelsavio.mj.data.common.TeamMode;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreMCR;
import fr.pelsavio.mj.data.ranking.calculator.mcr.RankingCalculatorMCRFactory;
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
import fr.pelsavio.mj.gui.secondary.ranking.mcr.UIRankingModeMCR;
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

public abstract class UITabPanelTrendMCR extends UITabPanelTrend<TournamentScoreMCR, ScoreMCR> {
	private static final long serialVersionUID = -980131368153844622L;

	protected UITabPanelTrendMCR(TournamentManager<TournamentScoreMCR> dataAccess, UITournamentType tournamentType,
	                             UIConfig config, UITextTranslator translator)
	{
		// The ranking modes come from the tournament type, so the standard and extended subclasses
		// can offer different mode lists while sharing all drawing and export code.
		super(dataAccess, UIRankingModeMCR.getRankingModes(tournamentType), config, translator);
	}

	/**
	 * Rebuilds panelTrend from scratch on every call. With no tournament or no round selected, the
	 * panel stays empty, but it is still revalidated, scrolled to the top and repainted.
	 */
	@Override
	protected void displayTrend() {
		// Retrieve colors
		UITrendColorProfile colorProfile = this.getColorProfile();
		// Pairs with validate at the end, so the removed and added children are laid out once,
		// after the rebuild is complete.
		this.invalidate();
		// Initialize main panel
		this.panelCenterSupport.setBackground(colorProfile.getBackground());
		this.panelTrend.removeAll();
		// Which ranking ?
		int tournamentIndex = this.comboTournament.getSelectedIndex();
		int roundIndex = this.comboRound.getSelectedIndex();
		// An index of -1 means the combo has no selection, for example when the tournament list is
		// empty.
		if (tournamentIndex != -1 && roundIndex != -1) {
			Tournament<TournamentScoreMCR> tournament = this.listTournament.get(tournamentIndex);
			int nbRounds = tournament.getNbRounds();
			// Can start ?
			UIRankingMode<ScoreMCR> rankingMode = this.rankingModes[this.comboMode.getSelectedIndex()];
			// The round combo holds Integer values. This selected round, not its index, sets how
			// many rankings are computed and how many reference values are built.
			int round = (Integer)this.comboRound.getSelectedItem();
			switch (rankingMode.getRankingModeTeamType()) {
				// Draw trend chart for players
				case INDIVIDUAL:
					// Get rank
		            this.mapPlayerToListScoreIndividual.clear();
		            List<RankingScoreIndividual> rankingScoreIndividual = RankingCalculatorMCRFactory.getRankingCalculatorMCR(rankingMode.getRankingMode()).getRankingScoreIndividual(tournament, 1);
		            this.listScoreIndividualOrder.clear();
		            this.listScoreIndividualOrder.addAll(rankingScoreIndividual);
		            for(RankingScoreIndividual score : rankingScoreIndividual) {
						List<RankingScoreIndividual> playerScoreIndividual = new ArrayList<>();
						playerScoreIndividual.add(score);
						this.mapPlayerToListScoreIndividual.put(score.getTournamentPlayer(), playerScoreIndividual);
					}
		            // Each pass replaces the order list with the latest ranking, so rows are drawn
		            // and later exported in the selected round's ranking order. The lookup by
		            // player expects every player ranked in a later round to have been ranked in
		            // round 1 as well.
		            for (int r = 2; r <= round; r++) {
			            List<RankingScoreIndividual> eachRoundRankingScoreIndividual = RankingCalculatorMCRFactory.getRankingCalculatorMCR(rankingMode.getRankingMode()).getRankingScoreIndividual(tournament, r);
			            this.listScoreIndividualOrder.clear();
			            this.listScoreIndividualOrder.addAll(eachRoundRankingScoreIndividual);
						for(RankingScoreIndividual score : eachRoundRankingScoreIndividual) {
							this.mapPlayerToListScoreIndividual.get(score.getTournamentPlayer()).add(score);
						}
					}
					// The row count is the number of distinct players seen in round 1, which sizes
					// both the grid and each row's scale.
					int nbPlayer = this.mapPlayerToListScoreIndividual.size();
					// Create chart rows
					Font labelFont = (CUSTOM_FONT!=null?CUSTOM_FONT:this.getFont()).deriveFont(Font.PLAIN, this.getFontSize(UIConfigFontSize.SMALL));
					// The grid has one column and nbPlayer+1 rows: row 0 holds the title and row
					// i+1 holds the player at position i of the order list.
					ProportionalGridLayout layout = new ProportionalGridLayout(nbPlayer+1,1,0,2);
					this.panelTrend.setLayout(layout);
					ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0,1,0,1);
					constraint.x=0;
					UITrendChartTitle trendChartTitle = new UITrendChartTitle(nbRounds, colorProfile, labelFont, TeamMode.INDIVIDUAL, translator);
					constraint.y=0;
					this.panelTrend.add(trendChartTitle, constraint);
					// Builds one reference value per round, and every chart row receives the same
					// list. MATCH_POINT gives 21*i (round 3 yields 21, 42, 63), WIN_MALE and
					// WIN_FEMALE give 4*i, SELF_DRAW gives i, and TABLE_POINT and DEAL_IN give
					// zero. Any other mode leaves the list empty.
					List<Integer> moyennes = new ArrayList<>(round);
					switch (rankingMode.getRankingMode()) {
						case MATCH_POINT:
							for (int i=1; i<=round; i++) {
								moyennes.add(21*i);
							}
							break;
						case TABLE_POINT:
							for (int i=1; i<=round; i++) {
								moyennes.add(0);
							}
							break;
						case WIN_MALE:
						case WIN_FEMALE:
							for (int i=1; i<=round; i++) {
								moyennes.add(i*4);
							}
							break;
						case SELF_DRAW:
							for (int i=1; i<=round; i++) {
								moyennes.add(i);
							}
							break;
						case DEAL_IN:
							for (int i=1; i<=round; i++) {
								moyennes.add(0);
							}
							break;
					}
					// Only the height of 24 matters as the preferred row size; the proportional
					// grid decides the width.
					Dimension chartSize = new Dimension(0,24);
					for (int i=0; i<this.listScoreIndividualOrder.size(); i++) {
						TournamentPlayer player = this.listScoreIndividualOrder.get(i).getTournamentPlayer();
						// The flag is true on even indices, so rows alternate starting with true
						// on the first player row.
						boolean odd = (i%2)==0;
						UITrendChartRowMCR trendChartRow = new UITrendChartRowMCR(rankingMode, player.getPlayerName(
								this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY)), nbRounds, nbPlayer, this.mapPlayerToListScoreIndividual.get(player), moyennes, colorProfile, labelFont, odd);
						trendChartRow.setPreferredSize(chartSize);
						constraint.y=i+1;
						this.panelTrend.add(trendChartRow, constraint);
					}
					break;
				// Draw trend chart for teams
				case TEAM:
					// Get rank
                    this.mapTeamToListScoreTeam.clear();
                    List<RankingScoreTeam> rankingScoreTeam = RankingCalculatorMCRFactory.getRankingCalculatorMCR(rankingMode.getRankingMode()).getRankingScoreTeam(tournament, 1);
                    this.listScoreTeamOrder.clear();
                    this.listScoreTeamOrder.addAll(rankingScoreTeam);
                    for(RankingScoreTeam score : rankingScoreTeam) {
						List<RankingScoreTeam> teamScoreTeam = new ArrayList<>();
						teamScoreTeam.add(score);
						this.mapTeamToListScoreTeam.put(score.getName(this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY)), teamScoreTeam);
					}
		            for (int r = 2; r <= round; r++) {
			            List<RankingScoreTeam> eachRoundRankingScoreTeam = RankingCalculatorMCRFactory.getRankingCalculatorMCR(rankingMode.getRankingMode()).getRankingScoreTeam(tournament, r);
			            this.listScoreTeamOrder.clear();
			            this.listScoreTeamOrder.addAll(eachRoundRankingScoreTeam);
						for(RankingScoreTeam score : eachRoundRankingScoreTeam) {
							this.mapTeamToListScoreTeam.get(score.getName(this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY))).add(score);
						}
					}
					// Used for the grid size and passed to each row, the same way the player count
					// is in the individual branch.
					int nbTeam = this.mapTeamToListScoreTeam.size();
					// Create chart rows
					labelFont = (CUSTOM_FONT!=null?CUSTOM_FONT:this.getFont()).deriveFont(Font.PLAIN, this.getFontSize(UIConfigFontSize.SMALL));
					layout = new ProportionalGridLayout(nbTeam+1,1,0,2);
					this.panelTrend.setLayout(layout);
					constraint = new ProportionalGridLayoutConstraint(0,1,0,1);
					constraint.x=0;
					trendChartTitle = new UITrendChartTitle(nbRounds, colorProfile, labelFont, TeamMode.TEAM, translator);
					constraint.y=0;
					this.panelTrend.add(trendChartTitle, constraint);
					// Four seats per table are spread over the teams using integer division: 8
					// tables and 8 teams give 4*8/8 = 4 members per team.
					int nbMembers = 4*tournament.getNbTables()/this.mapTeamToListScoreTeam.size();
					moyennes = new ArrayList<>(round);
					// Team reference values scale the individual ones by nbMembers: with 4
					// members, MATCH_POINT gives 84 and 168 for round 2. This switch has no
					// WIN_MALE or WIN_FEMALE case, so those modes pass an empty list.
					switch (rankingMode.getRankingMode()) {
						case MATCH_POINT:
							for (int i=1; i<=round; i++) {
								moyennes.add(21*i*nbMembers);
							}
							break;
						case TABLE_POINT:
							for (int i=1; i<=round; i++) {
								moyennes.add(0);
							}
							break;
						case SELF_DRAW:
							for (int i=1; i<=round; i++) {
								moyennes.add(i*nbMembers);
							}
							break;
						case DEAL_IN:
							for (int i=1; i<=round; i++) {
								moyennes.add(0);
							}
							break;
					}
					chartSize = new Dimension(0,24);
					// Rows follow the selected round's team ranking, and each row's scores are
					// fetched by the same name used as the map key.
					for (int i=0; i<this.listScoreTeamOrder.size(); i++) {
						String player = this.listScoreTeamOrder.get(i).getName(this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY));
						boolean odd = (i%2)==0;
						UITrendChartRowMCR trendChartRow = new UITrendChartRowMCR(rankingMode, player, nbRounds, nbTeam, this.mapTeamToListScoreTeam.get(player), moyennes, colorProfile, labelFont, odd);
						trendChartRow.setPreferredSize(chartSize);
						constraint.y=i+1;
						this.panelTrend.add(trendChartRow, constraint);
					}
					break;
			}
		}
		this.validate();
		// Scrolls back to the top after the new rows exist. validate has to run first so the
		// scrollbar model already reflects the new content height.
		this.scrollTrend.getVerticalScrollBar().setValue(this.scrollTrend.getVerticalScrollBar().getModel().getMinimum());
		this.repaint();
	}

	/**
	 * Writes the trend last built by displayTrend to a CSV file chosen in a save dialog. It asks
	 * before overwriting an existing file and reports success or failure in a message dialog.
	 */
	@Override
	protected void exportCSV() {
		// Which ranking ?
		int tournamentIndex = this.comboTournament.getSelectedIndex();
		int roundIndex = this.comboRound.getSelectedIndex();
		if (tournamentIndex != -1 && roundIndex != -1) {
			// Can start ?
			UIRankingMode<ScoreMCR> rankingMode = this.rankingModes[this.comboMode.getSelectedIndex()];
            Tournament<TournamentScoreMCR> tournament = this.listTournament.get(tournamentIndex);
			Integer round = (Integer) this.comboRound.getSelectedItem();
			// Teams or players ?
			if (this.mapPlayerToListScoreIndividual!=null && this.mapPlayerToListScoreIndividual.size()>0 || this.mapTeamToListScoreTeam.size()>0) {
				// CSV file
                JFileChooser openFileChoosser = new JFileChooser();
                openFileChoosser.setMultiSelectionEnabled(false);
                openFileChoosser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                // The default name joins the cleaned tournament name, the mode's English label and
                // the round number; round 3 gives a name ending in _Round_3.csv. Using the English
                // label keeps file names the same in every display language.
                String defaultFileName = regulateString(tournament.getName())+"_Trend_"+regulateString(this.translator.translate(UIConfigDisplayLanguage.ENGLISH,rankingMode.getText()))+"_Round_"+round.toString()+".csv";
                // Opens in the folder used for the previous export, if there was one; otherwise
                // the bare file name is used.
                if (this.lastChoosenFolder!=null) {
                    openFileChoosser.setSelectedFile(new File(this.lastChoosenFolder,defaultFileName));
                } else {
                    openFileChoosser.setSelectedFile(new File(defaultFileName));
                }
                // Open choose file dialog
                File exportFile = null;
                boolean toContinue = true;
                // The save dialog reopens only when the user declines to overwrite an existing
                // file. Choosing a new name, accepting the overwrite, cancelling or closing all
                // end the loop, and exportFile is null whenever nothing should be written.
                while (toContinue) {
                    int choice = openFileChoosser.showSaveDialog(this);
                    if (choice==JFileChooser.APPROVE_OPTION) {
                        // Which file ?
                        exportFile = openFileChoosser.getSelectedFile();
                        // User choose a unexisting file name
                        if (!exportFile.exists()) {
                        	toContinue = false;
                        } else {
                        	// User agree to overwrite existing file ?
                        	choice = new UIMessageDialog((JFrame)SwingUtilities.getWindowAncestor(this), this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_MESSAGE),
                                    this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_TITLE),
                                    UIMessageDialog.MESSAGE_TYPE_WARNING,
                                    UIMessageDialog.OPTIONS_TYPE_YES_NO_CANCEL, this.translator).showOptionDialog();
                        	// If yes
                        	if (choice == UIMessageDialog.OPTION_YES) {
                            	toContinue = false;
                            // If no -> choose an other file
                            } else if (choice == UIMessageDialog.OPTION_NO) {
                            	exportFile = null;
                            // If cancel or close
                            } else if (choice == UIMessageDialog.OPTION_CANCEL || choice == UIMessageDialog.OPTION_CLOSED) {
                            	exportFile = null;
                            	toContinue = false;
                            }
                        }
                    } else {
                    	exportFile = null;
                        toContinue = false;
                    }
                }
            	// User select one file
            	if (exportFile != null) {
                    // Store last opened folder
                    this.lastChoosenFolder = openFileChoosser.getCurrentDirectory();
                    // Create CSV document content
                    List<List<String>> csvDocument = new ArrayList<>();
                    // The document is a list of rows of cells. The first header row holds
                    // "Tournament", the tournament name, "Trend", "Round" and the selected round
                    // number.
                    List<String> csvHeader1 = new ArrayList<>();
                    csvDocument.add(csvHeader1);
                    csvHeader1.add("Tournament");
					csvHeader1.add(tournament.getName());
					csvHeader1.add("Trend");
                    csvHeader1.add("Round");
					csvHeader1.add(round.toString());
                    List<String> csvHeader2 = new ArrayList<>();
                    csvDocument.add(csvHeader2);
                    csvHeader2.add("Rank");
                    csvHeader2.add("Name");
                    // Second header row: "Rank", "Name", then "Round 1" up to the selected round.
                    for (int r=0;r<round;r++) {
                        csvHeader2.add("Round "+Integer.toString(r+1));
                    }
                    String name;
                    List<String> csvDocumentRow;
                    TournamentPlayer player;
                    List<RankingScoreIndividual> playerRankingScores;
                    List<RankingScoreTeam> teamRankingScores;
                    // Display content in function of team / individual and ranking mode
                    switch (rankingMode.getRankingModeTeamType()) {
                        case INDIVIDUAL:
                            switch (rankingMode.getRankingMode()) {
                                case MATCH_POINT:
									for (int i=0; i<this.listScoreIndividualOrder.size(); i++) {
										player = this.listScoreIndividualOrder.get(i).getTournamentPlayer();
										csvDocumentRow = new ArrayList<>();
										// The rank comes from the selected round's ranking,
										// because the order list was last filled with that round's
										// ranking.
										csvDocumentRow.add(Integer.toString(this.listScoreIndividualOrder.get(i).getRanking()));
										csvDocumentRow.add(player.getPlayerName(this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY)));
										playerRankingScores = this.mapPlayerToListScoreIndividual.get(player);
										for (int i2=0; i2<playerRankingScores.size(); i2++) {
											RankingScoreIndividual score = playerRankingScores.get(i2);
											// MATCH_POINT totals go through fraction with 12 as
											// the second argument, while every other mode writes
											// plain integers.
											csvDocumentRow.add(fraction(score.getTotalScore(),12));
										}
										for (int i2=playerRankingScores.size(); i2<tournament.getNbRounds(); i2++) {
											csvDocumentRow.add("");
										}
										csvDocument.add(csvDocumentRow);
									}
                                    break;
                                case TABLE_POINT:
                                case WIN_MALE:
                                case WIN_FEMALE:
                                case SELF_DRAW:
                                case DEAL_IN:
									for (int i=0; i<this.listScoreIndividualOrder.size(); i++) {
										player = this.listScoreIndividualOrder.get(i).getTournamentPlayer();
										csvDocumentRow = new ArrayList<>();
										csvDocumentRow.add(Integer.toString(this.listScoreIndividualOrder.get(i).getRanking()));
										csvDocumentRow.add(player.getPlayerName(this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY)));
										playerRankingScores = this.mapPlayerToListScoreIndividual.get(player);
										for (int i2=0; i2<playerRankingScores.size(); i2++) {
											RankingScoreIndividual score = playerRankingScores.get(i2);
											csvDocumentRow.add(Integer.toString(score.getTotalScore()));
										}
										for (int i2=playerRankingScores.size(); i2<tournament.getNbRounds(); i2++) {
											csvDocumentRow.add("");
										}
										csvDocument.add(csvDocumentRow);
									}
                                    break;
                            }
                            break;
                        case TEAM:
                            switch (rankingMode.getRankingMode()) {
                                case MATCH_POINT:
									for (int i=0; i<this.listScoreTeamOrder.size(); i++) {
										name = this.listScoreTeamOrder.get(i).getName(this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY));
										csvDocumentRow = new ArrayList<>();
										csvDocumentRow.add(Integer.toString(this.listScoreTeamOrder.get(i).getRanking()));
										csvDocumentRow.add(name);
										// Looked up with the same translated name string that
										// displayTrend used as the map key.
										teamRankingScores = this.mapTeamToListScoreTeam.get(name);
										for (int i2=0; i2<teamRankingScores.size(); i2++) {
											RankingScoreTeam score = teamRankingScores.get(i2);
											csvDocumentRow.add(fraction(score.getTotalScore(),12));
										}
										for (int i2=teamRankingScores.size(); i2<tournament.getNbRounds(); i2++) {
											csvDocumentRow.add("");
										}
										csvDocument.add(csvDocumentRow);
									}
                                    break;
                                case TABLE_POINT:
                                case SELF_DRAW:
                                case DEAL_IN:
									for (int i=0; i<this.listScoreTeamOrder.size(); i++) {
										name = this.listScoreTeamOrder.get(i).getName(this.translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_PLAYER_EMPTY));
										csvDocumentRow = new ArrayList<>();
										csvDocumentRow.add(Integer.toString(this.listScoreTeamOrder.get(i).getRanking()));
										csvDocumentRow.add(name);
										teamRankingScores = this.mapTeamToListScoreTeam.get(name);
										for (int i2=0; i2<teamRankingScores.size(); i2++) {
											RankingScoreTeam score = teamRankingScores.get(i2);
											csvDocumentRow.add(Integer.toString(score.getTotalScore()));
										}
										for (int i2=teamRankingScores.size(); i2<tournament.getNbRounds(); i2++) {
											csvDocumentRow.add("");
										}
										csvDocument.add(csvDocumentRow);
									}
									break;
                            }
                            break;
                    }
					// Comma-separated output. The boolean result alone decides whether the saved
					// or the not-saved dialog is shown.
					boolean saveOK = CSVWriter.write(exportFile, csvDocument, ',');
					// Message de notification
					if (saveOK) {
						new UIMessageDialog((JFrame)SwingUtilities.getWindowAncestor(this),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_MESSAGE),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_INFOMATION,
								UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
					} else {
						new UIMessageDialog((JFrame)SwingUtilities.getWindowAncestor(this),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_ERROR,
								UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
					}
                }				
			}
		}
	}	
}
