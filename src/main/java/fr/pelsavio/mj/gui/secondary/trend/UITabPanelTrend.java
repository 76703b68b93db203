/*
 * Builds a tab where the user picks a tournament, a ranking mode and a round, then shows a trend
 * view that subclasses draw in displayTrend and can export as PNG or CSV. refresh reloads and
 * sorts tournaments from the manager and refills the tournament combo. changeTournament then
 * refills the round combo, and any change of round or mode calls displayTrend. Listeners are
 * detached while combos are refilled and attached again afterwards, so filling a combo from code
 * does not start a cascade of reloads. The score lists and maps are created empty here and are not
 * filled by this class.
 */
package fr.pelsavio.mj.gui.secondary.trend;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.secondary.ranking.UIRankingMode;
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

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Generic class for trend main window
 *
 * @param <ScoreType>
 *            Tournament base score type
 */
public abstract class UITabPanelTrend<ScoreType extends TournamentScore<ScoreType>, RankingMode extends Enum<RankingMode>>
		extends UITabPanel {

	private static final long serialVersionUID = 1469235500244990470L;

	protected final TournamentManager<ScoreType> tournamentManager;

	protected final JComboBox<String> comboTournament;
	protected final JComboBox<Integer> comboRound;
	protected final JComboBox<String> comboMode;
	protected final JButton buttonExportImage;
	protected final JButton buttonExportCSV;
	/**
	 * Kept as fields so the same listener instances can be removed and added again around changes
	 * made from code.
	 */
	protected final ActionListener tournamentComboBoxActionListener;
	/**
	 * Attached to both comboMode and comboRound, so changing either one redraws the trend.
	 */
	protected final ActionListener roundComboBoxActionListener;
	protected final JPanel panelCenterSupport;
	protected final JPanel panelTrend;
	protected final JScrollPane scrollTrend;

	/**
	 * Same order as the comboMode items, so the combo's selected index indexes this array
	 * directly.
	 */
	protected final UIRankingMode<RankingMode>[] rankingModes;

	/**
	 * Same order as the comboTournament items, so a combo index maps straight to an element here;
	 * refresh rebuilds it.
	 */
	protected List<Tournament<ScoreType>> listTournament;

	protected final List<RankingScoreIndividual> listScoreIndividualOrder;
	protected final Map<TournamentPlayer, List<RankingScoreIndividual>> mapPlayerToListScoreIndividual;

	protected final List<RankingScoreTeam> listScoreTeamOrder;
	protected final Map<String, List<RankingScoreTeam>> mapTeamToListScoreTeam;

	// Threads
	protected Thread threadAutoScroll;

	protected UITabPanelTrend(final TournamentManager<ScoreType> tournamentManager,
			final UIRankingMode<RankingMode>[] rankingModes, final UIConfig config,
			final UITextTranslator translator) {
		super(config, translator);

		this.tournamentManager = tournamentManager;
		this.rankingModes = rankingModes;

		this.setLayout(new BorderLayout());

		final JPanel panelNorth = new JPanel();
		// One row of nine columns. Column 6, with weight 2.0, gets no component, which leaves a
		// gap between the round combo and the two export buttons.
		final ProportionalGridLayout northLayout = new ProportionalGridLayout(1, 9, 8, 2);
		northLayout.setWeightX(2.0, 6.0, 1.0, 3.0, 1.0, 3.0, 2.0, 2.0, 2.0);
		panelNorth.setLayout(northLayout);
		panelNorth.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(panelNorth, BorderLayout.NORTH);

		// A single constraint object is reused. Only x changes before each add, so every component
		// sits in row 0.
		final ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

		c.y = 0;
		c.x = 0;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_TOURNAMENT), SwingConstants.RIGHT),
				c);

		this.comboTournament = new JComboBox<String>();
		this.comboTournament.setEditable(false);
		c.x = 1;
		panelNorth.add(this.comboTournament, c);

		c.x = 2;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_RANKING), SwingConstants.RIGHT),
				c);

		// Labels are translated in array order, which keeps combo index i matched to
		// rankingModes[i].
		final String[] rankingModeStrings = new String[rankingModes.length];
		for (int index = 0; index < rankingModes.length; index++) {
			rankingModeStrings[index] = translator.translate(rankingModes[index].getText());
		}
		this.comboMode = new JComboBox<String>(rankingModeStrings);
		c.x = 3;
		panelNorth.add(this.comboMode, c);

		c.x = 4;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TREND_TITLE_ROUND), SwingConstants.RIGHT),
				c);

		this.comboRound = new JComboBox<Integer>();
		c.x = 5;
		panelNorth.add(this.comboRound, c);

		c.x = 7;
		this.buttonExportImage = new JButton(translator.translate(UIText.GUI_SECONDARY_TREND_BUTTON_EXPORT_IMAGE));
		panelNorth.add(this.buttonExportImage, c);

		c.x = 8;
		this.buttonExportCSV = new JButton(translator.translate(UIText.GUI_SECONDARY_TREND_BUTTON_EXPORT_CSV));
		panelNorth.add(this.buttonExportCSV, c);

		// panelTrend sits in a GridBagLayout cell anchored NORTH with horizontal fill and weighty
		// 1.0. A short trend therefore stays at the top and stretches to full width instead of
		// being centered vertically. The opaque support panel paints the profile background behind
		// the transparent trend panel.
		this.panelCenterSupport = new JPanel();
		this.panelCenterSupport.setLayout(new GridBagLayout());
		this.panelCenterSupport.setOpaque(true);
		this.panelCenterSupport.setBackground(getColorProfile().getBackground());

		final GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		this.panelTrend = new JPanel();
		this.panelTrend.setOpaque(false);

		this.panelCenterSupport.add(this.panelTrend, constraints);

		this.scrollTrend = new JScrollPane(this.panelCenterSupport, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Each scroll step moves 16 pixels instead of the default of 1.
		this.scrollTrend.getVerticalScrollBar().setUnitIncrement(16);

		this.add(this.scrollTrend, BorderLayout.CENTER);

		this.listTournament = new ArrayList<Tournament<ScoreType>>();

		this.listScoreIndividualOrder = new ArrayList<RankingScoreIndividual>();
		this.mapPlayerToListScoreIndividual = new HashMap<TournamentPlayer, List<RankingScoreIndividual>>();

		this.listScoreTeamOrder = new ArrayList<RankingScoreTeam>();
		this.mapTeamToListScoreTeam = new HashMap<String, List<RankingScoreTeam>>();

		// Neither combo listener is attached here. refresh attaches the tournament listener at its
		// end and changeTournament attaches the round listener, so combos do not react before the
		// first refresh.
		this.tournamentComboBoxActionListener = e -> changeTournament();

		this.roundComboBoxActionListener = e -> displayTrend();

		this.buttonExportImage.addActionListener(e -> exportImage());

		this.buttonExportCSV.addActionListener(e -> exportCSV());

	}

	@Override
	public String getTabName() {
		return this.translator.translate(UIText.GUI_SECONDARY_TREND_TAB_NAME);
	}

	/**
	 * Maps the configured color profile to a trend color profile. Any other value returns null.
	 */
	protected UITrendColorProfile getColorProfile() {
		switch (this.config.getColorProfile()) {
		case WHITE_ON_BLACK:
			return UITrendColorProfile.PROFILE_WHITE_ON_BLACK;
		case BLACK_ON_WHITE:
			return UITrendColorProfile.PROFILE_BLACK_ON_WHITE;
		default:
			return null;
		}
	}

	@Override
	public void refresh(final boolean hard) {
		// Keeps the selected tournament object before the list is cleared, so the selection can be
		// found again after reloading.
		int selectedTournamentIndex = this.comboTournament.getSelectedIndex();
		Tournament<ScoreType> selectedTournament = null;
		if (selectedTournamentIndex >= 0) {
			selectedTournament = this.listTournament.get(selectedTournamentIndex);
		}

		this.listTournament.clear();
		// Detached so that removeAllItems, addItem and setSelectedIndex do not each fire
		// changeTournament. It is called explicitly once below.
		this.comboTournament.removeActionListener(this.tournamentComboBoxActionListener);
		this.comboTournament.removeAllItems();

		final List<Tournament<ScoreType>> newTournaments = this.tournamentManager.getAllTournament();
		if (newTournaments.size() > 0) {
			this.listTournament.addAll(newTournaments);
			// Sorting decides the combo order. The previous selection is matched again by
			// reference, not by its old index.
			Collections.sort(this.listTournament);

			selectedTournamentIndex = -1;
			for (int index = 0; index < this.listTournament.size(); index++) {
				final Tournament<ScoreType> tournament = this.listTournament.get(index);

				// This is a reference comparison. If the manager returns new instances, nothing
				// matches and the first tournament gets selected.
				if (tournament == selectedTournament) {
					selectedTournamentIndex = index;
				}

				this.comboTournament.addItem(tournament.getName());
			}

			// A hard refresh rebuilds the round list for the kept tournament. A soft refresh keeps
			// the current round and only redraws.
			if (selectedTournamentIndex >= 0) {
				this.comboTournament.setSelectedIndex(selectedTournamentIndex);
				if (hard) {
					changeTournament();
				} else {
					displayTrend();
				}
			} else {
				// The previous tournament is gone or nothing was selected, so the first one is
				// selected. For example, with 4 tournaments where the old one no longer exists,
				// index 0 is chosen and its rounds are rebuilt.
				this.comboTournament.setSelectedIndex(0);
				changeTournament();
			}
		} else {
			// No tournaments: the combo stays empty, and changeTournament clears the rounds and
			// selects index -1.
			changeTournament();
		}

		// Attached again last, so only later user selections trigger changeTournament.
		this.comboTournament.addActionListener(this.tournamentComboBoxActionListener);
	}

	/**
	 * Rebuilds the round combo for the selected tournament and selects its first round. Removing
	 * the listeners before adding them keeps each combo registered once across repeated calls.
	 * JComboBox fires an action event from setSelectedIndex, so displayTrend runs once at the end,
	 * even with -1 when no tournament is selected.
	 */
	private void changeTournament() {
		final int selectedTournamentIndex = this.comboTournament.getSelectedIndex();

		this.comboMode.removeActionListener(this.roundComboBoxActionListener);
		this.comboRound.removeActionListener(this.roundComboBoxActionListener);
		this.comboRound.removeAllItems();

		int selectRoundIndex = -1;
		if ((this.listTournament.size() > 0) && (selectedTournamentIndex >= 0)) {
			final Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);

			// Rounds are numbered from 1. A tournament with 3 existing rounds gives the items 1, 2
			// and 3.
			for (int round = 1; round <= tournament.getNbExistingRounds(); round++) {
				this.comboRound.addItem(round);
			}

			selectRoundIndex = 0;
		}

		this.comboMode.addActionListener(this.roundComboBoxActionListener);
		this.comboRound.addActionListener(this.roundComboBoxActionListener);
		this.comboRound.setSelectedIndex(selectRoundIndex);
	}

	/**
	 * Draws the trend for the current tournament, mode and round selection. It is called on a
	 * round or mode change, on a soft refresh and on remoteRefresh.
	 */
	protected abstract void displayTrend();

	/**
	 * Redraws with the current selections without reloading tournaments from the manager.
	 */
	@Override
	public void remoteRefresh() {
		displayTrend();
	}

	@Override
	public void stopRunningThreads() {
	}

	/**
	 * Saves the visible trend panel as a PNG file. It does nothing unless both a tournament and a
	 * round are selected.
	 */
	private void exportImage() {
		final int selectedTournamentIndex = this.comboTournament.getSelectedIndex();
		final int selectedRoundIndex = this.comboRound.getSelectedIndex();

		if ((selectedTournamentIndex != -1) && (selectedRoundIndex != -1)) {
			final Tournament<ScoreType> tournament = this.listTournament.get(selectedTournamentIndex);
			// The comboMode index is used directly. This relies on comboMode having been built
			// from the same rankingModes array.
			final UIRankingMode<RankingMode> ranking = this.rankingModes[this.comboMode.getSelectedIndex()];
			final Integer round = (Integer) this.comboRound.getSelectedItem();

			final JFileChooser pngFileChooser = new JFileChooser();

			pngFileChooser.setMultiSelectionEnabled(false);
			pngFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			// Builds a default name of the form name_Trend_mode_Round_3.png. The mode text is
			// translated in English whatever the display language, so file names do not change
			// with the UI language.
			final String saveFileName = regulateString(tournament.getName()) + "_Trend_"
					+ regulateString(this.translator.translate(UIConfigDisplayLanguage.ENGLISH, ranking.getText()))
					+ "_Round_" + round.toString() + ".png";

			// lastChoosenFolder is set after each successful choice, so the next export opens in
			// the same directory.
			if (lastChoosenFolder != null) {
				pngFileChooser.setSelectedFile(new File(lastChoosenFolder, saveFileName));
			} else {
				pngFileChooser.setSelectedFile(new File(saveFileName));
			}

			File pngFile = null;
			boolean toContinue = true;

			// Loops until there is a decision. A new file ends the loop. For an existing file, yes
			// keeps it, no reopens the chooser, and cancel or close aborts. Cancelling the chooser
			// also aborts.
			while (toContinue) {
				int answer = pngFileChooser.showSaveDialog(this);
				if (answer == JFileChooser.APPROVE_OPTION) {
					pngFile = pngFileChooser.getSelectedFile();
					if (pngFile.exists()) {
						answer = new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_MESSAGE),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_OVERWRITE_CONFIRM_TITLE),
								UIMessageDialog.MESSAGE_TYPE_WARNING, UIMessageDialog.OPTIONS_TYPE_YES_NO_CANCEL, this.translator).showOptionDialog();
						// Dialog answers: yes overwrite, no choose another file, cancel or close abort
						switch (answer) {
						case UIMessageDialog.OPTION_YES:
							toContinue = false;
							break;
						case UIMessageDialog.OPTION_NO:
							pngFile = null;
							break;
						case UIMessageDialog.OPTION_CANCEL:
						case UIMessageDialog.OPTION_CLOSED:
							pngFile = null;
							toContinue = false;
						}
					} else {
						toContinue = false;
					}
				} else {
					pngFile = null;
					toContinue = false;
				}
			}

			if (pngFile != null) {
				lastChoosenFolder = pngFileChooser.getCurrentDirectory();

				// The image is sized to panelTrend's current on-screen size. TYPE_INT_RGB starts
				// all black, so the image is cleared with the profile background first. Otherwise
				// the non-opaque panel would be painted over black.
				final BufferedImage screenShot = new BufferedImage(this.panelTrend.getWidth(),
						this.panelTrend.getHeight(), BufferedImage.TYPE_INT_RGB);
				final Graphics2D graphics = screenShot.createGraphics();
				graphics.setBackground(getColorProfile().getBackground());
				graphics.clearRect(0, 0, this.panelTrend.getWidth(), this.panelTrend.getHeight());
				this.panelTrend.paintAll(graphics);
				graphics.dispose();

				try {
					// ImageIO.write returns false when no PNG writer is available. That case and
					// an IOException both show the not-saved dialog.
					if (ImageIO.write(screenShot, "png", pngFile)) {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_MESSAGE),
								this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_SAVED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
					} else {
						new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
								this.translator
										.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE),
								this.translator
										.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_TITLE),
								UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
					}
				}

				catch (final IOException e) {
					new UIMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this),
							this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE),
							this.translator.translate(UIText.GUI_SECONDARY_TREND_EXPORT_RESULT_FILE_NOT_SAVED_TITLE),
							UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK, this.translator).showOptionDialog();
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes the current trend as CSV; subclasses implement it.
	 */
	protected abstract void exportCSV();
}
