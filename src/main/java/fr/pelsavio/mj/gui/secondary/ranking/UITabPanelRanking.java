/*
 * Shows a tournament's ranking after a chosen round, in a chosen mode, on a background taken from
 * the colour profile. Subclasses build the rows in displayRanking and, after a saved score, fill
 * the target fields in updateRanking and then call animate, which slides the rows and makes the
 * targets current. The combo listeners are first attached by refresh and changeTournament, which
 * detach them while refilling so that one rebuild happens per change. A daemon thread can scroll
 * the view, and it stops when threadAutoScroll no longer points to it.
 */
package fr.pelsavio.mj.gui.secondary.ranking;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.data.ranking.score.RankingScoreIndividual;
import fr.pelsavio.mj.data.ranking.score.RankingScoreTeam;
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

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The ranking of a tournament after a round, in a ranking mode. A change of choice rebuilds the
 * rows (displayRanking); a score saved in the main window moves the rows shown to their new places
 * (updateRanking, then animate). The ranking panel can be saved as PNG, an individual ranking as
 * CSV, and it can scroll by itself, down then back to the top.
 */
public abstract class UITabPanelRanking<ScoreType extends TournamentScore<ScoreType>, RankingMode extends Enum<RankingMode>> extends UITabPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * 25 steps of 40 ms make a move of about one second; auto scroll moves 1 pixel every 40 ms and
	 * pauses 3 seconds at each end.
	 */
	private static final int ANIMATION_STEPS = 25;
	private static final long ANIMATION_STEP_MILLISECONDS = 40;
	private static final long AUTO_SCROLL_STEP_MILLISECONDS = 40;
	private static final long AUTO_SCROLL_PAUSE_MILLISECONDS = 3000;

	private final TournamentManager<ScoreType> tournamentManager;
	/**
	 * Same order as the items of comboMode, so the selected mode index picks its entry here.
	 */
	protected final UIRankingMode<RankingMode>[] rankingModes;
	/**
	 * Same order as the items of comboTournament, so a combo index is an index into this list.
	 */
	protected final List<Tournament<ScoreType>> listTournament;

	protected final JComboBox<String> comboTournament;
	protected final JComboBox<String> comboMode;
	protected final JComboBox<Integer> comboRound;
	private final JToggleButton buttonAutoScroll;
	protected final JPanel panelCenterSupport;
	protected final JPanel panelRanking;
	protected final JScrollPane scrollRanking;
	/**
	 * Kept as fields so the same listener objects can be removed and added again, which keeps
	 * exactly one registration on each combo.
	 */
	private final ActionListener tournamentComboBoxActionListener;
	private final ActionListener rankingComboBoxActionListener;

	// The rows shown and, during an update, the order they move to
	protected VirticalBoxMovingRowLayout panelRankingLayout;
	protected UIRankingChartTitle<ScoreType> rankingTableTitle;
	protected List<UIRankingChartRow<ScoreType>> rankingTableRows;
	protected Map<Integer, Integer> mapPlayerIdRowIndex;
	protected List<RankingScoreIndividual> scoreListIndividual;
	protected List<RankingScoreTeam> scoreListTeam;
	/**
	 * Filled by updateRanking and taken over by animate; after animate the two target score lists
	 * are null again.
	 */
	protected List<UIRankingChartRow<ScoreType>> targetRankingTableRows;
	protected Map<Integer, Integer> targetMapPlayerIdRowIndex;
	protected List<RankingScoreIndividual> targetScoreListIndividual;
	protected List<RankingScoreTeam> targetScoreListTeam;

	/**
	 * Written on the event thread and read by the scroll thread to know whether it is still the
	 * current one, hence volatile.
	 */
	private volatile Thread threadAutoScroll;

	protected UITabPanelRanking(final TournamentManager<ScoreType> tournamentManager, final UIRankingMode<RankingMode>[] rankingModes,
			final UIConfig config, final UITextTranslator translator) {
		super(config, translator);
		this.tournamentManager = tournamentManager;
		this.rankingModes = rankingModes;
		this.listTournament = new ArrayList<>();
		this.rankingTableRows = new ArrayList<>();
		this.mapPlayerIdRowIndex = new HashMap<>();
		this.setLayout(new BorderLayout());

		final ProportionalGridLayout northLayout = new ProportionalGridLayout(1, 10, 8, 2);
		// Ten columns; column 6 gets no component and stays a gap between the round combo and the
		// buttons.
		northLayout.setWeightX(2, 6, 1, 3, 1, 3, 1, 2, 2, 2);
		final JPanel panelNorth = new JPanel(northLayout);
		panelNorth.setBorder(BorderFactory.createLoweredBevelBorder());
		final ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_TOURNAMENT), SwingConstants.RIGHT), c);
		this.comboTournament = new JComboBox<>();
		c.x = 1;
		panelNorth.add(this.comboTournament, c);
		c.x = 2;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_RANKING), SwingConstants.RIGHT), c);
		this.comboMode = new JComboBox<>();
		// Mode names are added in the order of rankingModes, so the two indexes match.
		for (UIRankingMode<RankingMode> rankingMode : rankingModes) {
			this.comboMode.addItem(translator.translate(rankingMode.getText()));
		}
		c.x = 3;
		panelNorth.add(this.comboMode, c);
		c.x = 4;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_RANKING_TITLE_ROUND), SwingConstants.RIGHT), c);
		this.comboRound = new JComboBox<>();
		c.x = 5;
		panelNorth.add(this.comboRound, c);
		final JButton buttonExportImage = new JButton(translator.translate(UIText.GUI_SECONDARY_RANKING_BUTTON_EXPORT_IMAGE));
		buttonExportImage.addActionListener(e -> exportImage());
		c.x = 7;
		panelNorth.add(buttonExportImage, c);
		final JButton buttonExportCSV = new JButton(translator.translate(UIText.GUI_SECONDARY_RANKING_BUTTON_EXPORT_CSV));
		buttonExportCSV.addActionListener(e -> exportCSV());
		c.x = 8;
		panelNorth.add(buttonExportCSV, c);
		this.buttonAutoScroll = new JToggleButton(translator.translate(UIText.GUI_SECONDARY_RANKING_BUTTON_AUTO_SCROLL));
		this.buttonAutoScroll.addActionListener(e -> {
			if (this.buttonAutoScroll.isSelected()) {
				startAutoScroll();
			} else {
				stopRunningThreads();
			}
		});
		c.x = 9;
		panelNorth.add(this.buttonAutoScroll, c);
		this.add(panelNorth, BorderLayout.NORTH);

		// With weight 1, top anchor and horizontal fill, the ranking spans the width and sits at
		// the top, and any extra height shows the profile's background.
		this.panelCenterSupport = new JPanel(new GridBagLayout());
		this.panelCenterSupport.setOpaque(true);
		this.panelCenterSupport.setBackground(getColorProfile().getBackground());
		final GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		this.panelRanking = new JPanel();
		this.panelRanking.setOpaque(false);
		this.panelCenterSupport.add(this.panelRanking, constraints);
		this.scrollRanking = new JScrollPane(this.panelCenterSupport, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.scrollRanking.getVerticalScrollBar().setUnitIncrement(16);
		this.add(this.scrollRanking, BorderLayout.CENTER);

		// Created but not attached here: the combos do nothing until refresh or changeTournament
		// registers these.
		this.tournamentComboBoxActionListener = e -> changeTournament();
		this.rankingComboBoxActionListener = e -> displayRanking();
	}

	protected abstract void displayRanking();

	protected abstract void updateRanking();

	protected abstract void exportCSV();

	@Override
	public String getTabName() {
		return translator.translate(UIText.GUI_SECONDARY_RANKING_TAB_NAME);
	}

	protected UIRankingColorProfile getColorProfile() {
		// Maps the configured colour profile to its colour set; any other value gives null.
		switch (config.getColorProfile()) {
		case WHITE_ON_BLACK:
			return UIRankingColorProfile.PROFILE_WHITE_ON_BLACK;
		case BLACK_ON_WHITE:
			return UIRankingColorProfile.PROFILE_BLACK_ON_WHITE;
		default:
			return null;
		}
	}

	/**
	 * Reloads the tournaments and keeps the chosen one; a hard refresh goes back to its first
	 * round.
	 */
	@Override
	public void refresh(final boolean hard) {
		final int selectedIndex = comboTournament.getSelectedIndex();
		// The old choice is read before the combo and the list are cleared.
		final Tournament<ScoreType> selectedTournament = selectedIndex >= 0 ? listTournament.get(selectedIndex) : null;
		// Detached so that clearing and refilling the combo does not run changeTournament once per
		// item; attached again at the end.
		comboTournament.removeActionListener(tournamentComboBoxActionListener);
		comboTournament.removeAllItems();
		listTournament.clear();
		listTournament.addAll(tournamentManager.getAllTournament());
		Collections.sort(listTournament);
		for (Tournament<ScoreType> tournament : listTournament) {
			comboTournament.addItem(tournament.getName());
		}
		// indexOf compares with equals, so an equal, freshly loaded tournament is found; null is
		// never found.
		final int index = listTournament.indexOf(selectedTournament);
		if (index >= 0) {
			comboTournament.setSelectedIndex(index);
			// A hard refresh refills the rounds and goes back to round 1; a soft one redraws with
			// the round combo left as it was.
			if (hard) {
				changeTournament();
			} else {
				displayRanking();
			}
		} else {
			// The old tournament is gone, or there was none: choose the first one, or none when
			// the list is empty.
			comboTournament.setSelectedIndex(listTournament.isEmpty() ? -1 : 0);
			changeTournament();
		}
		comboTournament.addActionListener(tournamentComboBoxActionListener);
	}

	/** Fills the rounds 1 to the last existing one and shows the first. */
	private void changeTournament() {
		// Both listeners are detached so refilling the rounds does not redraw once per item, and
		// the single redraw comes last; removing first also prevents a second registration when
		// they are added back.
		comboMode.removeActionListener(rankingComboBoxActionListener);
		comboRound.removeActionListener(rankingComboBoxActionListener);
		comboRound.removeAllItems();
		final int selectedIndex = comboTournament.getSelectedIndex();
		if (selectedIndex >= 0) {
			// The first round added becomes the selected one, so the ranking opens on round 1.
			for (int round = 1; round <= listTournament.get(selectedIndex).getNbExistingRounds(); round++) {
				comboRound.addItem(round);
			}
		}
		comboMode.addActionListener(rankingComboBoxActionListener);
		comboRound.addActionListener(rankingComboBoxActionListener);
		displayRanking();
	}

	/** After a score is saved: the rows shown move to their new places, or the ranking is built. */
	@Override
	public void remoteRefresh() {
		// With no rows shown there is nothing to move, so the ranking is built instead.
		if (rankingTableRows.isEmpty()) {
			displayRanking();
		} else {
			updateRanking();
		}
	}

	/**
	 * Moves the rows step by step to the slots given by updateRanking, then makes the target rows,
	 * map and scores the current ones.
	 */
	protected void animate() {
		// Locking scrollRanking keeps two updates from animating at once. The method sleeps
		// between steps and posts repaints with invokeLater; called on the event dispatch thread,
		// those repaints would run only after it returns.
		synchronized (scrollRanking) {
			for (int step = 1; step <= ANIMATION_STEPS; step++) {
				// Progress goes from 1 / 25 = 0.04 at step 1 to 1.0 at step 25.
				panelRankingLayout.setProgress(step / (double) ANIMATION_STEPS);
				SwingUtilities.invokeLater(() -> {
					panelRanking.revalidate();
					panelRanking.repaint();
				});
				// An interrupt cuts the steps short, but endUpdate and the swap below still run,
				// so the rows end in their target places.
				if (!sleep(ANIMATION_STEP_MILLISECONDS)) {
					break;
				}
			}
			panelRankingLayout.endUpdate();
			rankingTableRows = targetRankingTableRows;
			mapPlayerIdRowIndex = targetMapPlayerIdRowIndex;
			// Each score list is swapped only if the update gave one, so an update of one kind
			// keeps the other list.
			if (targetScoreListIndividual != null) {
				scoreListIndividual = targetScoreListIndividual;
			}
			if (targetScoreListTeam != null) {
				scoreListTeam = targetScoreListTeam;
			}
			// Cleared so a later animate does not apply these lists again.
			targetScoreListIndividual = null;
			targetScoreListTeam = null;
			SwingUtilities.invokeLater(() -> {
				panelRanking.revalidate();
				panelRanking.repaint();
			});
		}
	}

	/**
	 * Returns false when the sleep is interrupted; the caught interrupt is not set again, so the
	 * false result is the only signal.
	 */
	private static boolean sleep(long milliseconds) {
		try {
			Thread.sleep(milliseconds);
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}

	/** Scrolls the ranking down a pixel a step, pauses at the bottom, goes back to the top and pauses. */
	private void startAutoScroll() {
		final Thread thread = new Thread(() -> {
			final JScrollBar scrollBar = scrollRanking.getVerticalScrollBar();
			// Starts with a 3 second pause, so the top of the ranking shows before scrolling
			// begins.
			boolean running = sleep(AUTO_SCROLL_PAUSE_MILLISECONDS);
			// Ends when interrupted or when threadAutoScroll points to another thread or null, so
			// starting a new scroll or stopping ends the old one.
			while (running && threadAutoScroll == Thread.currentThread()) {
				// At the bottom when the visible part reaches the maximum; with maximum 1000 and
				// visible 400, a value of 600 counts as bottom: pause 3 seconds, jump to 0, pause
				// 3 seconds again.
				final boolean bottom = scrollBar.getValue() + scrollBar.getVisibleAmount() >= scrollBar.getMaximum();
				if (bottom && !sleep(AUTO_SCROLL_PAUSE_MILLISECONDS)) {
					break;
				}
				// The scroll bar is changed on the event thread; bottom is a per-pass final copy,
				// so the lambda sees this pass's value.
				SwingUtilities.invokeLater(() -> scrollBar.setValue(bottom ? 0 : scrollBar.getValue() + 1));
				running = sleep(bottom ? AUTO_SCROLL_PAUSE_MILLISECONDS : AUTO_SCROLL_STEP_MILLISECONDS);
			}
		}, "Ranking auto scroll");
		threadAutoScroll = thread;
		// A daemon thread does not keep the application running after the windows close.
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void stopRunningThreads() {
		// Cleared before interrupting, so the loop's check fails even if the interrupt arrives
		// outside a sleep.
		final Thread thread = threadAutoScroll;
		threadAutoScroll = null;
		if (thread != null) {
			thread.interrupt();
		}
		// Keeps the toggle in step when scrolling is stopped from elsewhere; setSelected fires no
		// action event, so it does not loop back here.
		buttonAutoScroll.setSelected(false);
	}

	/** Saves the ranking panel as a PNG image. */
	private void exportImage() {
		final int selectedTournamentIndex = comboTournament.getSelectedIndex();
		// Without a chosen tournament and round there is no ranking to export.
		if (selectedTournamentIndex == -1 || comboRound.getSelectedIndex() == -1) {
			return;
		}
		// The name joins the tournament name, "_Ranking_", the mode name in English, "_Round_",
		// the round and ".png"; round 3 ends in "_Round_3.png".
		final String fileName = regulateString(listTournament.get(selectedTournamentIndex).getName()) + "_Ranking_"
				+ regulateString(translator.translate(UIConfigDisplayLanguage.ENGLISH, rankingModes[comboMode.getSelectedIndex()].getText()))
				+ "_Round_" + comboRound.getSelectedItem() + ".png";
		final File pngFile = chooseSaveFile(fileName, UIText.GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_MESSAGE,
				UIText.GUI_SECONDARY_RANKING_EXPORT_OVERWRITE_CONFIRM_TITLE);
		if (pngFile != null) {
			// At least 1 pixel each way, because BufferedImage rejects a zero width or height, as
			// on a panel not laid out yet.
			final BufferedImage image = new BufferedImage(Math.max(1, panelRanking.getWidth()), Math.max(1, panelRanking.getHeight()),
					BufferedImage.TYPE_INT_RGB);
			final Graphics2D graphics = image.createGraphics();
			// panelRanking is not opaque and the background is painted by its parent, so the image
			// is first filled with the profile's background; otherwise it would stay black.
			graphics.setBackground(getColorProfile().getBackground());
			graphics.clearRect(0, 0, image.getWidth(), image.getHeight());
			panelRanking.paintAll(graphics);
			graphics.dispose();
			boolean saved;
			try {
				// write returns false when no PNG writer is found, and an IOException is also
				// reported as not saved.
				saved = ImageIO.write(image, "png", pngFile);
			} catch (IOException e) {
				saved = false;
			}
			if (saved) {
				showMessage(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_MESSAGE, UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_SAVED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
			} else {
				showMessage(UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE, UIText.GUI_SECONDARY_RANKING_EXPORT_RESULT_FILE_NOT_SAVED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
			}
		}
	}
}
