/*
 * Base tab for showing tournament scores. A north bar holds combo boxes for tournament, score mode
 * and round, plus an export button. The center is a scrollable panel whose content subclasses draw
 * in displayScore. refresh reloads and sorts tournaments from the manager, keeps the prior
 * selection when the same instance comes back, then either rebuilds the round list through
 * changeTournament or just redraws. Combo listeners are detached while items are changed in code
 * and reattached afterwards, so each combo keeps a single registration. The export button paints
 * the score panel into a PNG file chosen by the user.
 */
package fr.pelsavio.mj.gui.secondary.score;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.score.score.ScoreIndividual;
import fr.pelsavio.mj.data.score.score.ScoreTeam;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public abstract class UITabPanelDisplayPlayerScore <ScoreType extends TournamentScore<ScoreType>, ScoreMode extends Enum<ScoreMode>> extends UITabPanel {
	
	private static final long serialVersionUID = 8258489536768656216L;
	
	protected final TournamentManager<ScoreType> tournamentManager;
	
	/**
	 * Item positions in comboTournament and comboMode match indices in listTournament and
	 * scoreModes, and the methods below rely on that to look up the selection.
	 */
	protected final JComboBox<String> comboTournament;
	protected final JComboBox<Integer> comboRound;
	protected final JComboBox<String> comboMode;
	protected final JButton buttonExportImage;
	
	/**
	 * Kept as fields so the same instances can be removed and re-added around programmatic combo
	 * changes.
	 */
	protected final ActionListener tournamentComboBoxActionListener;
	protected final ActionListener roundComboBoxActionListener;
	
	protected final JPanel panelCenterSupport;
	protected final JPanel panelScore;
	protected final JScrollPane scrollScore;
	
	/**
	 * Same order as the comboMode items, so comboMode's selected index picks the mode.
	 */
	protected final UIScoreMode <ScoreMode>[] scoreModes;
	
	/**
	 * Kept in the same sorted order as the comboTournament items.
	 */
	protected List<Tournament<ScoreType>> listTournament;

	/**
	 * Created empty here and not read elsewhere in this class; they are protected for subclass
	 * use.
	 */
	protected final Map<TournamentPlayer, List<ScoreIndividual>> mapPlayerToListScoreIndividual;
	protected final SortedSet<String> setScoreTeamOrder;
	protected final Map<String, List<ScoreTeam>> mapTeamToListScoreTeam;

	protected Thread threadAutoScroll;

	protected UITabPanelDisplayPlayerScore (TournamentManager<ScoreType> tournamentManager, UIScoreMode <ScoreMode>[] rankingModes, UIConfig config, UITextTranslator translator) {
		super(config, translator);
		
		this.tournamentManager = tournamentManager;

		this.scoreModes = rankingModes;

		this.setLayout(new BorderLayout());

		JPanel panelNorth = new JPanel();
		ProportionalGridLayout northLayout = new ProportionalGridLayout(1, 8, 8, 2);
		// Column 6 (weight 2) receives no component and acts as a gap between the round combo and
		// the export button.
		northLayout.setWeightX(2, 6, 1, 3, 1, 3, 2, 2);
		panelNorth.setLayout(northLayout);
		panelNorth.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(panelNorth, BorderLayout.NORTH);

		ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(	0,
																					1,
																					0,
																					1
																				);

		c.y = 0;

		c.x = 0;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_TOURNAMENT), SwingConstants.RIGHT), c);

		comboTournament = new JComboBox<String>();
		comboTournament.setEditable(false);

		c.x = 1;
		panelNorth.add(comboTournament, c);

		c.x = 2;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_RANKING), SwingConstants.RIGHT), c);

		// Texts are added in array order, so comboMode item i corresponds to rankingModes[i].
		String[] rankingModeStrings = new String[rankingModes.length];
		for (int index = 0; index < rankingModes.length; index++) {
			rankingModeStrings[index] = translator.translate(rankingModes[index].getText());
		}
		comboMode = new JComboBox<String>(rankingModeStrings);

		c.x = 3;
		panelNorth.add(comboMode, c);

		c.x = 4;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TITLE_ROUND), SwingConstants.RIGHT), c);

		// Starts empty; changeTournament fills it with round numbers.
		comboRound = new JComboBox<Integer>();

		c.x = 5;
		panelNorth.add(comboRound, c);

		c.x = 7;
		buttonExportImage = new JButton(translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_BUTTON_EXPORT_IMAGE));
		panelNorth.add(buttonExportImage, c);

		panelCenterSupport = new JPanel();
		panelCenterSupport.setLayout(new GridBagLayout());
		panelCenterSupport.setOpaque(true);
		panelCenterSupport.setBackground(this.getColorProfile().getBackground());
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.weighty = 1;
		// NORTH anchor with weighty 1 keeps panelScore at the top of the support panel when the
		// content is shorter than the viewport, and HORIZONTAL fill stretches it to full width.
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		panelScore = new JPanel();
		panelScore.setOpaque(false);
		panelCenterSupport.add(panelScore, constraints);
		
		scrollScore = new JScrollPane(panelCenterSupport, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// 16 pixels per arrow or wheel step, instead of the default single pixel.
		scrollScore.getVerticalScrollBar().setUnitIncrement(16);
		
		this.add(scrollScore, BorderLayout.CENTER);

		listTournament = new ArrayList<Tournament<ScoreType>>();

		this.mapPlayerToListScoreIndividual = new HashMap<TournamentPlayer, List<ScoreIndividual>>();
		this.setScoreTeamOrder = new TreeSet<String>();
		this.mapTeamToListScoreTeam = new HashMap<String, List<ScoreTeam>>();
		
		// The two combo listeners are only created here; refresh attaches the tournament one, and
		// changeTournament attaches the round one to both the mode and round combos. Only the
		// export listener is wired at once.
		this.tournamentComboBoxActionListener = e -> changeTournament();
		this.roundComboBoxActionListener = e -> displayScore();
		buttonExportImage.addActionListener(e -> exportImage());
	}

	@Override
	public String getTabName() {
		return this.translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_TAB_NAME);
	}
	
	/**
	 * Maps the configured color profile to one of the two static score profiles; any other value
	 * yields null.
	 */
	protected UIDisplayPlayerScoreColorProfile getColorProfile () {
		switch (config.getColorProfile()) {
			case WHITE_ON_BLACK : {
				return UIDisplayPlayerScoreColorProfile.PROFILE_WHITE_ON_BLACK;
			}
			case BLACK_ON_WHITE : {
				return UIDisplayPlayerScoreColorProfile.PROFILE_BLACK_ON_WHITE;
			}
			default : {
				return null;
			}
		}
	}

	@Override
	public void refresh (boolean hard) {
		// The selected Tournament object is captured before the list is cleared, so it can be
		// found again after reloading.
		int selectedTournamentIndex = comboTournament.getSelectedIndex();
		Tournament<ScoreType> selectedTournament = null;
		if (selectedTournamentIndex >= 0) {
			selectedTournament = listTournament.get(selectedTournamentIndex);
		}
		
		listTournament.clear();
		// Detached so that removeAllItems, addItem and setSelectedIndex below do not fire
		// changeTournament for each step.
		this.comboTournament.removeActionListener(tournamentComboBoxActionListener);
		this.comboTournament.removeAllItems();
		
		List<Tournament<ScoreType>> newTournaments = tournamentManager.getAllTournament();
		if (newTournaments.size() > 0) {
			listTournament.addAll(newTournaments);
			Collections.sort(listTournament);
			selectedTournamentIndex = -1;
			for (int index = 0; index < listTournament.size(); index++) {
				Tournament<ScoreType> tournament = listTournament.get(index);
				// Identity comparison: the previous selection is kept only if the manager returns
				// the very same instance.
				if (tournament == selectedTournament) {
					selectedTournamentIndex = index;
				}
				comboTournament.addItem(tournament.getName());
			}
			if (selectedTournamentIndex >= 0) {
				comboTournament.setSelectedIndex(selectedTournamentIndex);
				// A hard refresh rebuilds the round list, which resets it to round 1; a soft one
				// keeps the current round and only redraws.
				if (hard) {
					this.changeTournament();
				} else {
					this.displayScore();
				}
			} else {
				comboTournament.setSelectedIndex(0);
				this.changeTournament();
			}
		} else {
			// With no tournaments, changeTournament just empties the round combo and sets its
			// index to -1.
			this.changeTournament();
		}
		// Reattached exactly once, matching the removal above.
		this.comboTournament.addActionListener(tournamentComboBoxActionListener);
	}
	
	private void changeTournament () {
		int selectedTournamentIndex = comboTournament.getSelectedIndex();

		// Removing before adding keeps one registration per combo over repeated calls. It also
		// stops removeAllItems and addItem from triggering displayScore.
		this.comboMode.removeActionListener(roundComboBoxActionListener);
		this.comboRound.removeActionListener(roundComboBoxActionListener);
		this.comboRound.removeAllItems();

		int selectRoundIndex = -1;
		if ((listTournament.size() > 0) && (selectedTournamentIndex >= 0)) {
			Tournament<ScoreType> tournament = listTournament.get(selectedTournamentIndex);
			
			// Rounds are listed as 1 to getNbExistingRounds; a tournament with 0 rounds leaves the
			// combo empty.
			for (int round = 1; round <= tournament.getNbExistingRounds(); round++) {
				this.comboRound.addItem(round);
			}

			selectRoundIndex = 0;
		}
		
		this.comboMode.addActionListener(roundComboBoxActionListener);
		this.comboRound.addActionListener(roundComboBoxActionListener);

		// The selection is set only after the listeners are back, so the action event fired by
		// JComboBox reaches displayScore and draws round 1, or the empty state when the index is
		// -1.
		this.comboRound.setSelectedIndex(selectRoundIndex);
	}

	protected abstract void displayScore ();

	@Override
	public void remoteRefresh() {
		this.displayScore();
	}

	@Override
	public void stopRunningThreads() {
		
	}
	
	private void exportImage () {
		int selectedTournamentIndex = comboTournament.getSelectedIndex();
		int selectedRoundIndex = comboRound.getSelectedIndex();
		// Export needs both a tournament and a round selected; otherwise the button does nothing.
		if (	(selectedTournamentIndex != -1)
			&&	(selectedRoundIndex != -1)
		) {
			int answer;

			Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);
			UIScoreMode <ScoreMode> scoreMode = scoreModes[comboMode.getSelectedIndex()];
			Integer round = (Integer) comboRound.getSelectedItem();

			final JFileChooser pngFileChooser = new JFileChooser();
			pngFileChooser.setMultiSelectionEnabled(false);
			pngFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			// The mode part is always translated into English, whatever the display language, so
			// file names stay stable. Round 2 gives a name ending in "_Round_2.png".
			String saveFileName = regulateString(tournament.getName())+"_Score_"+regulateString(translator.translate(UIConfigDisplayLanguage.ENGLISH, scoreMode.getText()))+"_Round_"+round.toString()+".png";
			// A folder remembered from an earlier export is used as the starting location;
			// otherwise the bare name is proposed.
			if (lastChoosenFolder != null) {
				pngFileChooser.setSelectedFile(new File(lastChoosenFolder, saveFileName));
			} else {
				pngFileChooser.setSelectedFile(new File(saveFileName));
			}
			
			File pngFile = null;
			boolean toContinue = true;
			// Loops until the user picks a new file, confirms overwriting an existing one, or
			// abandons; pngFile is non-null afterwards only in the first two cases.
			while (toContinue) {
				answer = pngFileChooser.showSaveDialog(this);

				if (answer == JFileChooser.APPROVE_OPTION) {
					pngFile = pngFileChooser.getSelectedFile();
					
					if (pngFile.exists()) {
						// Option set, message type and answers are UIMessageDialog codes
						int responseOverwrite = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_OVERWRITE_CONFIRM_MESSAGE), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_OVERWRITE_CONFIRM_TITLE), UIMessageDialog.MESSAGE_TYPE_WARNING, UIMessageDialog.OPTIONS_TYPE_YES_NO_CANCEL, translator).showOptionDialog();
						
						// Cancel or close abandons the export, no reopens the chooser, yes keeps
						// the file to overwrite it; any other response also reopens the chooser.
						switch (responseOverwrite) {
							case UIMessageDialog.OPTION_CANCEL :
							case UIMessageDialog.OPTION_CLOSED : {
								pngFile = null;
								toContinue = false;
								break;
							}
							case UIMessageDialog.OPTION_NO : {
								pngFile = null;
								break;
							}
							case UIMessageDialog.OPTION_YES : {
								toContinue = false;
								break;
							}
						}
					} else {
						toContinue = false;
					}
				} else {
					// Cancelling or closing the chooser ends the export without saving.
					pngFile = null;
					toContinue = false;
				}
			}

			if (pngFile != null) {
				// The folder is remembered only when a file was actually chosen.
				lastChoosenFolder = pngFileChooser.getCurrentDirectory();
				
				// The image takes panelScore's current on-screen size. TYPE_INT_RGB has no alpha
				// channel, and panelScore is not opaque, so the area is first cleared to the
				// profile background.
				BufferedImage screenShot = new BufferedImage(panelScore.getWidth(), panelScore.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D graphics = screenShot.createGraphics();
				graphics.setBackground(getColorProfile().getBackground());
				graphics.clearRect(0, 0, panelScore.getWidth(), panelScore.getHeight());
				// paintAll draws the panel together with all its child components into the image.
				panelScore.paintAll(graphics);
				graphics.dispose();
				
				try {
					// ImageIO.write returns false when no PNG writer is available; that case shows
					// the same "not saved" dialog as an I/O failure.
					if (ImageIO.write(screenShot, "png", pngFile)) {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_SAVED_MESSAGE), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_SAVED_TITLE), UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
					} else {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_NOT_SAVED_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
					}
				} catch (IOException e) {
					new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE), translator.translate(UIText.GUI_SECONDARY_DISPLAY_SCORE_EXPORT_RESULT_FILE_NOT_SAVED_TITLE), UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, translator).showOptionDialog();
					e.printStackTrace();
				}
			}

		}
	}
}
