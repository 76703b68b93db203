/*
 * Builds and runs two Swing windows for a tournament manager: a main window of editing tabs and an
 * extra window of display tabs, plus a menu bar on the main window. The constructor connects the
 * manager factory, reads the UI configuration and creates the frames. It then calls changePanels,
 * which fills both tab arrays with rule-set and mode specific UITabPanel instances and wires
 * shared change listeners. Through these listeners, activity in a main tab refreshes whichever
 * extra tab is selected, and mountPanels puts the panels into the tabbed panes. The Exit menu and
 * closing either frame both go through exit, which asks for confirmation before stopping threads,
 * saving the configuration, disconnecting and disposing both frames.
 */
package fr.pelsavio.mj.gui;

import fr.pelsavio.mj.dataaccess.ManagerFactory;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.UIConfigDialog;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.primary.inputscore.mcr.UITabPanelInputScoreMCRExtended;
import fr.pelsavio.mj.gui.primary.inputscore.mcr.UITabPanelInputScoreMCRStandard;
import fr.pelsavio.mj.gui.primary.inputscore.rcr.UITabPanelInputScoreRCRExtended;
import fr.pelsavio.mj.gui.primary.inputscore.rcr.UITabPanelInputScoreRCRStandard;
import fr.pelsavio.mj.gui.primary.managetournament.mcr.UITabPanelManageTournamentMCR;
import fr.pelsavio.mj.gui.primary.managetournament.rcr.UITabPanelManageTournamentRCR;
import fr.pelsavio.mj.gui.primary.managetournamentplayer.mcr.UITabPanelManageTournamentPlayerMCR;
import fr.pelsavio.mj.gui.primary.managetournamentplayer.rcr.UITabPanelManageTournamentPlayerRCR;
import fr.pelsavio.mj.gui.primary.newtournament.mcr.UITabPanelNewTournamentPlayerRoundRobinMCR;
import fr.pelsavio.mj.gui.primary.newtournament.mcr.UITabPanelNewTournamentTeamRoundRobinMCR;
import fr.pelsavio.mj.gui.primary.newtournament.rcr.UITabPanelNewTournamentPlayerRoundRobinRCR;
import fr.pelsavio.mj.gui.primary.newtournament.rcr.UITabPanelNewTournamentTeamRoundRobinRCR;
import fr.pelsavio.mj.gui.primary.player.UITabPanelManagePlayer;
import fr.pelsavio.mj.gui.primary.score.mcr.UITabPanelDisplayTableScoreMCRExtended;
import fr.pelsavio.mj.gui.primary.score.mcr.UITabPanelDisplayTableScoreMCRStandard;
import fr.pelsavio.mj.gui.primary.score.rcr.UITabPanelDisplayTableScoreRCRExtended;
import fr.pelsavio.mj.gui.primary.score.rcr.UITabPanelDisplayTableScoreRCRStandard;
import fr.pelsavio.mj.gui.secondary.plan.mcr.UITabPanelDisplayPlanMCRExtended;
import fr.pelsavio.mj.gui.secondary.plan.mcr.UITabPanelDisplayPlanMCRStandard;
import fr.pelsavio.mj.gui.secondary.plan.rcr.UITabPanelDisplayPlanRCRExtended;
import fr.pelsavio.mj.gui.secondary.plan.rcr.UITabPanelDisplayPlanRCRStandard;
import fr.pelsavio.mj.gui.secondary.ranking.mcr.UITabPanelRankingMCRExtended;
import fr.pelsavio.mj.gui.secondary.ranking.mcr.UITabPanelRankingMCRStandard;
import fr.pelsavio.mj.gui.secondary.ranking.rcr.UITabPanelRankingRCRExtended;
import fr.pelsavio.mj.gui.secondary.ranking.rcr.UITabPanelRankingRCRStandard;
import fr.pelsavio.mj.gui.secondary.score.mcr.UITabPanelDisplayPlayerScoreMCRExtended;
import fr.pelsavio.mj.gui.secondary.score.mcr.UITabPanelDisplayPlayerScoreMCRStandard;
import fr.pelsavio.mj.gui.secondary.score.rcr.UITabPanelDisplayPlayerScoreRCRExtended;
import fr.pelsavio.mj.gui.secondary.score.rcr.UITabPanelDisplayPlayerScoreRCRStandard;
import fr.pelsavio.mj.gui.secondary.timer.mcr.UITabPanelTimerDuoMCR;
import fr.pelsavio.mj.gui.secondary.timer.mcr.UITabPanelTimerSoloMCR;
import fr.pelsavio.mj.gui.secondary.timer.rcr.UITabPanelTimerDuoRCR;
import fr.pelsavio.mj.gui.secondary.timer.rcr.UITabPanelTimerSoloRCR;
import fr.pelsavio.mj.gui.secondary.trend.mcr.UITabPanelTrendMCRExtended;
import fr.pelsavio.mj.gui.secondary.trend.mcr.UITabPanelTrendMCRStandard;
import fr.pelsavio.mj.gui.secondary.trend.rcr.UITabPanelTrendRCRExtended;
import fr.pelsavio.mj.gui.secondary.trend.rcr.UITabPanelTrendRCRStandard;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;

/**
 * Acts as the window listener of both frames and overrides only windowClosing, so every close
 * request goes through the confirmation in exit.
 */
public class UIMain extends WindowAdapter {

	private static final String WINDOW_TITLE = "M-Unit Mahjong Tournament Manager";

	/**
	 * Each path is loaded from the classpath in the constructor. The resulting images are given to
	 * both frames together, so either all of them are applied or none are.
	 */
	private static final String[] MAIN_LOGO_URLS = {
			"fr/pelsavio/mj/image/logo_016.png",//
			"fr/pelsavio/mj/image/logo_024.png",//
			"fr/pelsavio/mj/image/logo_032.png" };

	/**
	 * Used as both the minimum and the preferred size, so pack() opens each frame at 1600x900 and
	 * the user cannot shrink it below that.
	 */
	private static final int WINDOW_WIDTH = 1600;
	private static final int WINDOW_HEIGHT = 900;

	private final ManagerFactory managerFactory;
	private final UIConfig config;
	private final UITextTranslator translator;

	/**
	 * Owns the menu bar and is the parent of the configuration dialog.
	 */
	private final JFrame mainFrame;

	private JMenuItem menuFileExit;
	private JMenuItem menuConfigConfig;

	/**
	 * Length of mainTabs. mountPanels inserts every slot, so changePanels must have filled indexes
	 * 0 to 5 before mounting.
	 */
	private static final int MAIN_TAB_NUMBERS = 6;
	private final JTabbedPane mainTabbedPane;
	/**
	 * Slots, by the panel types assigned in changePanels: 0 player management, 1 new tournament, 2
	 * tournament management, 3 tournament players, 4 score input, 5 table score display.
	 */
	private UITabPanel[] mainTabs;

	private static final int EXTRA_TAB_NUMBERS = 5;
	private final JFrame extraFrame;
	private final JTabbedPane extraTabbedPane;
	/**
	 * Slots: 0 timer, 1 plan, 2 ranking, 3 player score, 4 trend. Index 0 depends on the timer
	 * mode and the others on the tournament mode.
	 */
	private UITabPanel[] extraTabs;

	private final ChangeListener refreshMainPanelChangeListener;// Refreshes the selected main tab
	private final ChangeListener refreshSoftExtraPanelChangeListener;// Soft refresh of the selected extra tab
	private final ChangeListener refreshHardExtraPanelChangeListener;// Hard refresh of the selected extra tab
	private final ChangeListener remoteRefreshExtraPanelChangeListener;// Remote refresh of the selected extra tab

	/**
	 * Order matters: the connection is opened before the configuration is read from the
	 * configuration manager. The translator and every panel need that configuration, and the
	 * listeners must exist before changePanels registers them.
	 */
	public UIMain(final ManagerFactory managerFactory) {
		this.managerFactory = managerFactory;

		// Connect manager factory
		managerFactory.getConnectionManager().connect();

		// Read configuration
		this.config = managerFactory.getConfigurationManager().getUIConfig();

		// Init translator
		this.translator = new UITextTranslator(this.config);

		// Init panels
		this.mainFrame = new JFrame(WINDOW_TITLE);
		final Container mainPane = this.mainFrame.getContentPane();
		mainPane.setLayout(new BorderLayout());
		// Scroll layout keeps all tabs on a single row with scroll arrows instead of wrapping into
		// several rows.
		this.mainTabbedPane = new JTabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		mainPane.add(this.mainTabbedPane, BorderLayout.CENTER);
		this.mainTabs = new UITabPanel[MAIN_TAB_NUMBERS];
		this.mainFrame.addWindowListener(this);
		this.mainFrame.setMinimumSize(new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT));
		this.mainFrame.setPreferredSize(new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT));
		// Closing is handled manually: the window stays open until exit gets a yes answer and
		// disposes it.
		this.mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.extraFrame = new JFrame(WINDOW_TITLE);
		final Container extraContentPane = this.extraFrame.getContentPane();
		extraContentPane.setLayout(new BorderLayout());
		this.extraTabbedPane = new JTabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		extraContentPane.add(this.extraTabbedPane, BorderLayout.CENTER);
		this.extraTabs = new UITabPanel[EXTRA_TAB_NUMBERS];
		// Shares the same listener as the main frame, so closing the extra window also asks for
		// confirmation and, on yes, closes both windows.
		this.extraFrame.addWindowListener(this);
		this.extraFrame.setMinimumSize(new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT));
		this.extraFrame.setPreferredSize(new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT));
		this.extraFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// Create change listener for tab panels
		this.refreshMainPanelChangeListener = e -> this.refreshMainPanel();
		// Kept in fields so that the exact same instances can later be removed from tabs and
		// tabbed panes; a new lambda would not match the registered one, and removeChangeListener
		// would leave the old listener attached.
		this.refreshSoftExtraPanelChangeListener = e -> this.refreshExtraPanel(false);
		this.refreshHardExtraPanelChangeListener = e -> this.refreshExtraPanel(true);
		this.remoteRefreshExtraPanelChangeListener = e -> this.remoteRefreshExtraPanel();

		// Icons of main window
		try {
			final List<BufferedImage> icons = new ArrayList<>(MAIN_LOGO_URLS.length);
			for (int index = 0; index < MAIN_LOGO_URLS.length; index++) {
				// A missing resource yields a null URL, and ImageIO.read then throws. The catch
				// below leaves both frames with their default icons, because setIconImages is only
				// reached after every image has loaded.
				final URL iconURL = ClassLoader.getSystemResource(MAIN_LOGO_URLS[index]);
				final BufferedImage iconImage = ImageIO.read(iconURL);
				icons.add(iconImage);
			}
			this.mainFrame.setIconImages(icons);
			this.extraFrame.setIconImages(icons);
		} catch (final Exception e) {
			// Keep default icons
		}

		// Initialize menu and panel
		this.changePanels();

		// Display the window
		this.mainFrame.pack();
		this.extraFrame.pack();
		this.mainFrame.setVisible(true);
		this.extraFrame.setVisible(true);

		// Offset the extra window
		this.extraFrame.setLocation(32, 32);
	}

	// Listener of tab panels
	private void refreshMainPanel() {
		// getSelectedIndex returns -1 when no tab is selected, so the bounds check also guards an
		// empty pane. Main tabs always get a soft refresh.
		final int selectedMainTabIndex = this.mainTabbedPane.getSelectedIndex();
		if (selectedMainTabIndex >= 0 && selectedMainTabIndex < this.mainTabs.length) {
			this.mainTabs[selectedMainTabIndex].refresh(false);
		}
	}

	/**
	 * The hard flag is true only when the change comes from main tab 2, the tournament management
	 * panel; other sources pass false.
	 */
	private void refreshExtraPanel(final boolean hard) {
		final int selectedExtraTabIndex = this.extraTabbedPane.getSelectedIndex();
		if (selectedExtraTabIndex >= 0 && selectedExtraTabIndex < this.extraTabs.length) {
			this.extraTabs[selectedExtraTabIndex].refresh(hard);
		}
	}

	/**
	 * Fired only by main tab 4, the score input panel. It calls remoteRefresh instead of refresh
	 * on the selected extra tab.
	 */
	private void remoteRefreshExtraPanel() {
		final int selectedExtraTabIndex = this.extraTabbedPane.getSelectedIndex();
		if (selectedExtraTabIndex >= 0 && selectedExtraTabIndex < this.extraTabs.length) {
			this.extraTabs[selectedExtraTabIndex].remoteRefresh();
		}
	}

	// Listeners of Menu
	private void changeConfig() {
		// Clears the change flags first so that, once the modal dialog returns, isMajorChange and
		// isMinorChange reflect only the edits made in this dialog session.
		this.config.resetChanges();
		final UIConfigDialog dialog = new UIConfigDialog(this.mainFrame, this.config, this.translator);
		dialog.showDialog();
		this.changePanels();
	}

	// Change panels
	private void changePanels() {
		// A major change rebuilds the menu and every tab. Installing a new JMenuBar drops the old
		// items and their action listeners, so handlers do not pile up across rebuilds.
		if (this.config.isMajorChange()) {
			// Initialize menu
			final JMenuBar menuBar = new JMenuBar();
			this.mainFrame.setJMenuBar(menuBar);
			final JMenu menuFile = new JMenu(this.translator.translate(UIText.GUI_MAIN_MENU_FILE));
			menuBar.add(menuFile);
			this.menuFileExit = new JMenuItem(this.translator.translate(UIText.GUI_MAIN_MENU_FILE_EXIT));
			menuFile.add(this.menuFileExit);
			final JMenu menuConfig = new JMenu(this.translator.translate(UIText.GUI_MAIN_MENU_CONFIG));
			menuBar.add(menuConfig);
			this.menuConfigConfig = new JMenuItem(this.translator.translate(UIText.GUI_MAIN_MENU_CONFIG_CONFIG));
			menuConfig.add(this.menuConfigConfig);

			// Set listeners of menu
			this.menuFileExit.addActionListener(e -> this.exit(this.mainFrame));
			this.menuConfigConfig.addActionListener(e -> this.changeConfig());

			// Remove change listeners of tab panels before restructuring
			if (this.mainTabs[0] != null) {
				this.mainTabs[0].removeChangeListener(this.refreshSoftExtraPanelChangeListener);
			}
			if (this.mainTabs[1] != null) {
				this.mainTabs[1].removeChangeListener(this.refreshSoftExtraPanelChangeListener);
			}
			if (this.mainTabs[2] != null) {
				this.mainTabs[2].removeChangeListener(this.refreshHardExtraPanelChangeListener);
			}
			if (this.mainTabs[3] != null) {
				this.mainTabs[3].removeChangeListener(this.refreshSoftExtraPanelChangeListener);
			}
			if (this.mainTabs[4] != null) {
				this.mainTabs[4].removeChangeListener(this.remoteRefreshExtraPanelChangeListener);
			}

			// Stop threads of extra tabs
			if (this.extraTabs[0] != null) {
				this.extraTabs[0].stopRunningThreads();
			}
			if (this.extraTabs[1] != null) {
				this.extraTabs[1].stopRunningThreads();
			}
			if (this.extraTabs[2] != null) {
				this.extraTabs[2].stopRunningThreads();
			}
			if (this.extraTabs[3] != null) {
				this.extraTabs[3].stopRunningThreads();
			}

			// Initialize player panel
			this.mainTabs[0] = new UITabPanelManagePlayer(this.managerFactory.getPlayerManager(), this.config,
					this.translator);

			// Initialize others panels
			switch (this.config.getRuleSet()) {
			case RCR:
				this.mainTabs[2] = new UITabPanelManageTournamentRCR(this.managerFactory.getTournamentManagerRCR(),
						this.config, this.translator);
				this.mainTabs[3] = new UITabPanelManageTournamentPlayerRCR(
						this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
				switch (this.config.getTournamentMode()) {
				case STANDARD:
					this.mainTabs[1] = new UITabPanelNewTournamentPlayerRoundRobinRCR(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					this.mainTabs[4] = new UITabPanelInputScoreRCRStandard(this.managerFactory.getTournamentManagerRCR(),
							this.config, this.translator);
					this.mainTabs[5] = new UITabPanelDisplayTableScoreRCRStandard(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					break;
				case EXTENDED:
					this.mainTabs[1] = new UITabPanelNewTournamentTeamRoundRobinRCR(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					this.mainTabs[4] = new UITabPanelInputScoreRCRExtended(this.managerFactory.getTournamentManagerRCR(),
							this.config, this.translator);
					this.mainTabs[5] = new UITabPanelDisplayTableScoreRCRExtended(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					break;
				default:
					break;
				}
				break;
			case MCR:
				this.mainTabs[2] = new UITabPanelManageTournamentMCR(this.managerFactory.getTournamentManagerMCR(),
						this.config, this.translator);
				this.mainTabs[3] = new UITabPanelManageTournamentPlayerMCR(
						this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
				switch (this.config.getTournamentMode()) {
				case STANDARD:
					this.mainTabs[1] = new UITabPanelNewTournamentPlayerRoundRobinMCR(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					this.mainTabs[4] = new UITabPanelInputScoreMCRStandard(this.managerFactory.getTournamentManagerMCR(),
							this.config, this.translator);
					this.mainTabs[5] = new UITabPanelDisplayTableScoreMCRStandard(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					break;
				case EXTENDED:
					this.mainTabs[1] = new UITabPanelNewTournamentTeamRoundRobinMCR(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					this.mainTabs[4] = new UITabPanelInputScoreMCRExtended(this.managerFactory.getTournamentManagerMCR(),
							this.config, this.translator);
					this.mainTabs[5] = new UITabPanelDisplayTableScoreMCRExtended(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			// Set listeners again after restructuring
			this.mainTabs[0].addChangeListener(this.refreshSoftExtraPanelChangeListener);
			this.mainTabs[1].addChangeListener(this.refreshSoftExtraPanelChangeListener);
			this.mainTabs[2].addChangeListener(this.refreshHardExtraPanelChangeListener);
			this.mainTabs[3].addChangeListener(this.refreshSoftExtraPanelChangeListener);
			this.mainTabs[4].addChangeListener(this.remoteRefreshExtraPanelChangeListener);

			// Reinitialize extra panels
			switch (this.config.getRuleSet()) {
			case RCR:
				switch (this.config.getTimerMode()) {
				case SOLO:
					this.extraTabs[0] = new UITabPanelTimerSoloRCR(this.config, this.translator);
					break;
				case DUO:
					this.extraTabs[0] = new UITabPanelTimerDuoRCR(this.config, this.translator);
					break;
				default:
					break;
				}
				switch (this.config.getTournamentMode()) {
				case STANDARD:
					this.extraTabs[1] = new UITabPanelDisplayPlanRCRStandard(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					this.extraTabs[2] = new UITabPanelRankingRCRStandard(this.managerFactory.getTournamentManagerRCR(),
							this.config, this.translator);
					this.extraTabs[3] = new UITabPanelDisplayPlayerScoreRCRStandard(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					this.extraTabs[4] = new UITabPanelTrendRCRStandard(this.managerFactory.getTournamentManagerRCR(),
							this.config, this.translator);
					break;
				case EXTENDED:
					this.extraTabs[1] = new UITabPanelDisplayPlanRCRExtended(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					this.extraTabs[2] = new UITabPanelRankingRCRExtended(this.managerFactory.getTournamentManagerRCR(),
							this.config, this.translator);
					this.extraTabs[3] = new UITabPanelDisplayPlayerScoreRCRExtended(
							this.managerFactory.getTournamentManagerRCR(), this.config, this.translator);
					this.extraTabs[4] = new UITabPanelTrendRCRExtended(this.managerFactory.getTournamentManagerRCR(),
							this.config, this.translator);
					break;
				default:
					break;
				}
				break;
			case MCR:
				switch (this.config.getTimerMode()) {
				case SOLO:
					this.extraTabs[0] = new UITabPanelTimerSoloMCR(this.config, this.translator);
					break;
				case DUO:
					this.extraTabs[0] = new UITabPanelTimerDuoMCR(this.config, this.translator);
					break;
				default:
					break;
				}
				switch (this.config.getTournamentMode()) {
				case STANDARD:
					this.extraTabs[1] = new UITabPanelDisplayPlanMCRStandard(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					this.extraTabs[2] = new UITabPanelRankingMCRStandard(this.managerFactory.getTournamentManagerMCR(),
							this.config, this.translator);
					this.extraTabs[3] = new UITabPanelDisplayPlayerScoreMCRStandard(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					this.extraTabs[4] = new UITabPanelTrendMCRStandard(this.managerFactory.getTournamentManagerMCR(),
							this.config, this.translator);
					break;
				case EXTENDED:
					this.extraTabs[1] = new UITabPanelDisplayPlanMCRExtended(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					this.extraTabs[2] = new UITabPanelRankingMCRExtended(this.managerFactory.getTournamentManagerMCR(),
							this.config, this.translator);
					this.extraTabs[3] = new UITabPanelDisplayPlayerScoreMCRExtended(
							this.managerFactory.getTournamentManagerMCR(), this.config, this.translator);
					this.extraTabs[4] = new UITabPanelTrendMCRExtended(this.managerFactory.getTournamentManagerMCR(),
							this.config, this.translator);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			// Display panels
			this.mountPanels(true);
		}

		// On a minor change, only refresh the extra panels
		if (this.config.isMinorChange()) {
			for (int indexTab = 0; indexTab < this.extraTabs.length; indexTab++) {
				this.extraTabs[indexTab].refresh(false);
			}
		}
	}

	// Mount panels
	private void mountPanels(final boolean forceRefresh) {
		// Save main tab selected index
		final int selectedMainTabIndex = this.mainTabbedPane.getSelectedIndex();

		// Remove listener (JTabbedPane change selected index on insert tab) and remove all existing tabs
		this.mainTabbedPane.removeChangeListener(this.refreshMainPanelChangeListener);
		// Emptying the pane here allows the loop below to insert each panel at its array index.
		this.mainTabbedPane.removeAll();

		// Save extra tab selected index
		final int selectedExtraTabIndex = this.extraTabbedPane.getSelectedIndex();

		// Remove listener (JTabbedPane change selected index on insert tab) and remove all existing tabs
		this.extraTabbedPane.removeChangeListener(this.refreshSoftExtraPanelChangeListener);
		// Only the soft listener is removed, because it is the one attached to the extra pane at
		// the end of this method.
		this.extraTabbedPane.removeAll();

		// Add panels
		for (int index = 0; index < this.mainTabs.length; index++) {
			// Inserting into an empty JTabbedPane selects index 0 by itself. The listeners are
			// therefore detached until all tabs are in, so these inserts cause no refreshes.
			this.mainTabbedPane.insertTab(this.mainTabs[index].getTabName(), null, this.mainTabs[index], null, index);
		}
		for (int index = 0; index < this.extraTabs.length; index++) {
			this.extraTabbedPane.insertTab(this.extraTabs[index].getTabName(), null, this.extraTabs[index], null,
					index);
		}

		// Set listener again
		this.mainTabbedPane.addChangeListener(this.refreshMainPanelChangeListener);

		// Set same tab base on conditions
		if (selectedMainTabIndex >= 0 && selectedMainTabIndex < this.mainTabs.length) {
			// setSelectedIndex fires the re-added listener only when the index actually changes.
			// For example, a saved index of 3 moves the selection from 0 to 3 and refreshes tab 3
			// through the listener. A saved index of 0 fires nothing, so only forceRefresh
			// refreshes it.
			this.mainTabbedPane.setSelectedIndex(selectedMainTabIndex);
			if (forceRefresh) {
				this.mainTabs[selectedMainTabIndex].refresh(false);
			}
		} else {
			// First mount: the saved index was -1, and the inserts selected tab 0, which is
			// refreshed whatever forceRefresh is.
			final int currentSelectedMainTabIndex = this.mainTabbedPane.getSelectedIndex();
			if (currentSelectedMainTabIndex >= 0 && currentSelectedMainTabIndex < this.mainTabs.length) {
				this.mainTabs[currentSelectedMainTabIndex].refresh(false);
			}
		}

		// Set listener again
		this.extraTabbedPane.addChangeListener(this.refreshSoftExtraPanelChangeListener);

		// Set same tab base on conditions
		if (selectedExtraTabIndex >= 0 && selectedExtraTabIndex < this.extraTabs.length) {
			// Same rule as the main pane. A selection change fires the soft extra listener, and
			// forceRefresh adds an explicit soft refresh.
			this.extraTabbedPane.setSelectedIndex(selectedExtraTabIndex);
			if (forceRefresh) {
				this.extraTabs[selectedExtraTabIndex].refresh(false);
			}
		} else {
			final int currentSelectedExtraTabIndex = this.extraTabbedPane.getSelectedIndex();
			if (currentSelectedExtraTabIndex >= 0 && currentSelectedExtraTabIndex < this.extraTabs.length) {
				this.extraTabs[currentSelectedExtraTabIndex].refresh(false);
			}
		}
	}

	// Exit
	private void exit(final Component component) {
		// The confirmation dialog is parented to the frame being closed. The menu passes
		// mainFrame, and windowClosing passes the frame that raised the event.
		JFrame parentWindow = null;
		if (component == this.mainFrame) {
			parentWindow = this.mainFrame;
		} else if (component == this.extraFrame) {
			parentWindow = this.extraFrame;
		}
		final int answer = new UIMessageDialog(parentWindow,
				this.translator.translate(UIText.GUI_MAIN_MESSAGE_EXIT_CONFIRM_MESSAGE),
				this.translator.translate(UIText.GUI_MAIN_MESSAGE_EXIT_CONFIRM_TITLE),
				UIMessageDialog.MESSAGE_TYPE_QUESTION, UIMessageDialog.OPTIONS_TYPE_YES_NO, this.translator)
						.showOptionDialog();
		// Only exit on confirmation
		if (answer == UIMessageDialog.OPTION_YES) {
			for (int indexTab = 0; indexTab < this.mainTabs.length; indexTab++) {
				// Tab threads are stopped first, then the configuration is saved while the
				// connection is still open, then the connection is closed.
				this.mainTabs[indexTab].stopRunningThreads();
			}
			for (int indexTab = 0; indexTab < this.extraTabs.length; indexTab++) {
				this.extraTabs[indexTab].stopRunningThreads();
			}
			this.managerFactory.getConfigurationManager().saveUIConfig(this.config);
			this.managerFactory.getConnectionManager().disconnect();
			// Both frames are disposed whichever window started the exit, so the application never
			// keeps one window alone.
			this.extraFrame.dispose();
			this.mainFrame.dispose();
		}
	}

	// Window adapter (only for closing method)
	@Override
	public void windowClosing(final WindowEvent e) {
		// getComponent returns the frame that received the close request, which lets exit parent
		// its dialog to that frame.
		this.exit(e.getComponent());
	}
}
