/*
 * Shows where each player sits in a chosen round. The tournament combo lists names in the same
 * order as listTournament; a change there runs changeTournament, which refills the round combo and
 * draws the plan, and a round change redraws it through displayPlan. refresh reloads that list
 * from the manager and restores the choice. The export buttons write the whole tournament's plan
 * with PlanPrinter, or, after chooseSizes, the score sheets through the subclass's
 * writeScoreSheet; each export ends in a message saying whether the file was saved.
 */
package fr.pelsavio.mj.gui.secondary.plan;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.config.item.UIConfigDisplayLanguage;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UIMessageDialog;
import fr.pelsavio.mj.printing.PaperSizeType;
import fr.pelsavio.mj.printing.PlanPrinter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The seating of a round: each table with its four seats under their winds. The plan of the whole
 * tournament, and where the rule set has them the score sheets, are exported as PDF.
 */
public abstract class UITabPanelDisplayPlan<ScoreType extends TournamentScore<ScoreType>> extends UITabPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Indexed by seat number minus 1: seat 1 is east, 2 south, 3 west and 4 north, so seat numbers
	 * must lie in 1 to 4.
	 */
	private static final UIText[] WINDS = { UIText.GUI_SECONDARY_PLAN_TITLE_PLAYER_EAST, UIText.GUI_SECONDARY_PLAN_TITLE_PLAYER_SOUTH,
			UIText.GUI_SECONDARY_PLAN_TITLE_PLAYER_WEST, UIText.GUI_SECONDARY_PLAN_TITLE_PLAYER_NORTH };

	private final TournamentManager<ScoreType> tournamentManager;
	private final JComboBox<String> comboTournament;
	private final JComboBox<Integer> comboRound;
	private final JPanel panelPlan;
	/**
	 * Same order as the items of comboTournament, so a combo index is an index into this list.
	 */
	private final List<Tournament<ScoreType>> listTournament;

	protected UITabPanelDisplayPlan(TournamentManager<ScoreType> tournamentManager, UIConfig config, UITextTranslator translator) {
		super(config, translator);
		this.tournamentManager = tournamentManager;
		this.listTournament = new ArrayList<>();
		this.setLayout(new BorderLayout());

		// Six columns: the tournament label, its combo with the largest weight, the round label,
		// the round combo and the two export buttons.
		final ProportionalGridLayout northLayout = new ProportionalGridLayout(1, 6, 8, 2);
		northLayout.setWeightX(2, 6, 1, 2, 3, 3);
		final JPanel panelNorth = new JPanel(northLayout);
		panelNorth.setBorder(BorderFactory.createLoweredBevelBorder());
		final ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_PLAN_TITLE_TOURNAMENT), SwingConstants.RIGHT), c);
		this.comboTournament = new JComboBox<>();
		c.x = 1;
		panelNorth.add(this.comboTournament, c);
		c.x = 2;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_PLAN_TITLE_ROUND), SwingConstants.RIGHT), c);
		this.comboRound = new JComboBox<>();
		c.x = 3;
		panelNorth.add(this.comboRound, c);
		final JButton buttonExportPlan = new JButton(translator.translate(UIText.GUI_SECONDARY_PLAN_BUTTON_EXPORT_PLAN));
		buttonExportPlan.addActionListener(e -> exportPlan());
		c.x = 4;
		panelNorth.add(buttonExportPlan, c);
		final JButton buttonExportScoreSheet = new JButton(translator.translate(UIText.GUI_SECONDARY_PLAN_BUTTON_EXPORT_SCORE_SHEET));
		buttonExportScoreSheet.addActionListener(e -> exportScoreSheet());
		c.x = 5;
		panelNorth.add(buttonExportScoreSheet, c);
		this.add(panelNorth, BorderLayout.NORTH);

		// Zero rows with four columns puts four table panels on each line and adds as many lines
		// as there are tables.
		this.panelPlan = new JPanel(new GridLayout(0, 4, 8, 8));
		final JPanel panelPlanSupport = new JPanel(new BorderLayout());
		// In NORTH the grid keeps its preferred height rather than spreading its rows over the
		// viewport.
		panelPlanSupport.add(this.panelPlan, BorderLayout.NORTH);
		final JScrollPane scroll = new JScrollPane(panelPlanSupport, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		this.add(scroll, BorderLayout.CENTER);

		// These listeners run on every selection change, including those made while refresh and
		// changeTournament refill the combos, so the round list and the plan follow the
		// tournament.
		this.comboTournament.addActionListener(e -> changeTournament());
		this.comboRound.addActionListener(e -> displayPlan());
	}

	protected abstract boolean isWriteScoreSheetSupported();

	protected abstract boolean writeScoreSheet(Tournament<ScoreType> tournament, PaperSizeType paperSize, PaperSizeType formSize, File pdfFile);

	@Override
	public String getTabName() {
		return translator.translate(UIText.GUI_SECONDARY_PLAN_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		displayPlan();
	}

	@Override
	public void stopRunningThreads() {
	}

	/**
	 * Reloads the tournaments and keeps the chosen one; a hard refresh goes back to its first
	 * round.
	 */
	@Override
	public void refresh(boolean hard) {
		final Tournament<ScoreType> selected = getSelectedTournament();
		// Read before the reload, because refilling the tournament combo runs changeTournament,
		// which replaces the rounds.
		final Object round = comboRound.getSelectedItem();
		listTournament.clear();
		listTournament.addAll(tournamentManager.getAllTournament());
		Collections.sort(listTournament);
		comboTournament.removeAllItems();
		for (Tournament<ScoreType> tournament : listTournament) {
			comboTournament.addItem(tournament.getName());
		}
		// indexOf gives -1 for a tournament no longer listed or for null, so the choice falls back
		// to the first tournament, or to -1 when the list is empty. Example: the old choice now at
		// index 2 gives 2; a removed one gives max(-1, 0) = 0.
		comboTournament.setSelectedIndex(Math.max(listTournament.indexOf(selected), listTournament.isEmpty() ? -1 : 0));
		// changeTournament has already refilled the rounds and selected round 1, so a hard
		// refresh, or a change of tournament, stays on round 1; only a soft refresh of the same
		// tournament puts back the old round.
		if (!hard && selected != null && selected.equals(getSelectedTournament())) {
			comboRound.setSelectedItem(round);
		}
	}

	private Tournament<ScoreType> getSelectedTournament() {
		final int index = comboTournament.getSelectedIndex();
		// The range check turns -1 or an index past the list into null, so callers only test for
		// null.
		return index >= 0 && index < listTournament.size() ? listTournament.get(index) : null;
	}

	private void changeTournament() {
		// Emptying the combo clears its selection, so a tournament without rounds leaves
		// displayPlan an empty panel.
		comboRound.removeAllItems();
		final Tournament<ScoreType> tournament = getSelectedTournament();
		if (tournament != null) {
			// Rounds run from 1 to the number of existing rounds, so the first item added becomes
			// the selected round.
			for (int round = 1; round <= tournament.getNbExistingRounds(); round++) {
				comboRound.addItem(round);
			}
		}
		displayPlan();
	}

	/** One panel a table of the chosen round, each seat under its wind. */
	private void displayPlan() {
		panelPlan.removeAll();
		final Tournament<ScoreType> tournament = getSelectedTournament();
		// Null while the round combo is empty, which skips drawing.
		final Integer round = (Integer) comboRound.getSelectedItem();
		if (tournament != null && round != null) {
			for (int table = 1; table <= tournament.getNbTables(); table++) {
				// Four rows of a wind label and a player name, one row a seat.
				final JPanel panelTable = new JPanel(new GridLayout(4, 2, 4, 2));
				panelTable.setBorder(BorderFactory.createTitledBorder(translator.translate(UIText.GUI_SECONDARY_PLAN_TITLE_TABLE) + " " + table));
				// Seats are added in the order getTables returns them, each labelled with its own
				// wind.
				for (ScoreType score : tournament.getTables()) {
					if (score.getNumRound() == round && score.getNumTable() == table) {
						panelTable.add(new JLabel(translator.translate(WINDS[score.getNumSeat() - 1])));
						panelTable.add(new JLabel(score.getTournamentPlayer().getPlayerName(translator.translate(UIText.GUI_SECONDARY_PLAN_TITLE_PLAYER_EMPTY))));
					}
				}
				panelPlan.add(panelTable);
			}
		}
		revalidate();
		repaint();
	}

	private void showResult(boolean saved) {
		if (saved) {
			showMessage(UIText.GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_SAVED_MESSAGE, UIText.GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_SAVED_TITLE, UIMessageDialog.MESSAGE_TYPE_INFOMATION, UIMessageDialog.OPTIONS_TYPE_OK);
		} else {
			showMessage(UIText.GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_NOT_SAVED_MESSAGE, UIText.GUI_SECONDARY_PLAN_EXPORT_RESULT_FILE_NOT_SAVED_TITLE, UIMessageDialog.MESSAGE_TYPE_ERROR, UIMessageDialog.OPTIONS_TYPE_OK);
		}
	}

	private void exportPlan() {
		final Tournament<ScoreType> tournament = getSelectedTournament();
		if (tournament != null) {
			// The file name is built from the tournament name and the tab name translated in
			// English whatever the display language, joined by an underscore and ending in .pdf.
			final File file = chooseSaveFile(regulateString(tournament.getName()) + "_"
					+ regulateString(translator.translate(UIConfigDisplayLanguage.ENGLISH, UIText.GUI_SECONDARY_PLAN_TAB_NAME)) + ".pdf",
					UIText.GUI_SECONDARY_PLAN_EXPORT_OVERWRITE_CONFIRM_MESSAGE, UIText.GUI_SECONDARY_PLAN_EXPORT_OVERWRITE_CONFIRM_TITLE);
			// A null file means the choice was given up, and nothing is written or shown.
			if (file != null) {
				showResult(PlanPrinter.savePlan(tournament, file, translator));
			}
		}
	}

	private void exportScoreSheet() {
		final Tournament<ScoreType> tournament = getSelectedTournament();
		// Support is checked before the tournament, so the warning shows even when no tournament
		// is chosen.
		if (!isWriteScoreSheetSupported()) {
			showMessage(UIText.GUI_SECONDARY_PLAN_EXPORT_UNSUPPORTED_MESSAGE, UIText.GUI_SECONDARY_PLAN_EXPORT_UNSUPPORTED_TITLE, UIMessageDialog.MESSAGE_TYPE_WARNING, UIMessageDialog.OPTIONS_TYPE_OK);
		} else if (tournament != null) {
			final PaperSizeType[] sizes = chooseSizes();
			// Null when the size dialog was closed without OK, which stops the export.
			if (sizes != null) {
				final File file = chooseSaveFile(regulateString(tournament.getName()) + "_Score_Sheet.pdf",
						UIText.GUI_SECONDARY_PLAN_EXPORT_OVERWRITE_CONFIRM_MESSAGE, UIText.GUI_SECONDARY_PLAN_EXPORT_OVERWRITE_CONFIRM_TITLE);
				if (file != null) {
					// sizes[0] is the paper and sizes[1] the form, in the order chooseSizes stores
					// them.
					showResult(writeScoreSheet(tournament, sizes[0], sizes[1], file));
				}
			}
		}
	}

	/**
	 * The paper size and the form size, of one series and the form no larger than the paper, or null
	 * when the dialog is closed.
	 */
	private PaperSizeType[] chooseSizes() {
		// The modal dialog makes setVisible block until it is disposed, so sizes[0] is read only
		// after OK or a close.
		final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), translator.translate(UIText.GUI_SECONDARY_PLAN_EXPORT_SCORE_SHEET_DIALOG_TITLE),
				Dialog.DEFAULT_MODALITY_TYPE);
		final JComboBox<PaperSizeType> comboPaper = new JComboBox<>(PaperSizeType.values());
		final JComboBox<PaperSizeType> comboForm = new JComboBox<>();
		// Refills the forms with every size of the paper's series whose getSize is not below the
		// paper's, the form being no larger than the paper.
		comboPaper.addActionListener(e -> {
			final PaperSizeType paper = (PaperSizeType) comboPaper.getSelectedItem();
			comboForm.removeAllItems();
			for (PaperSizeType form : PaperSizeType.values()) {
				if (form.getSeries() == paper.getSeries() && form.getSize() >= paper.getSize()) {
					comboForm.addItem(form);
				}
			}
		});
		// Selecting A4 runs the listener above and fills comboForm; this must come before A6 is
		// preselected, as an empty combo would not take it.
		comboPaper.setSelectedItem(PaperSizeType.A4);
		comboForm.setSelectedItem(PaperSizeType.A6);
		// A one-element array lets the OK lambda hand back the result, since a captured local must
		// be effectively final.
		final PaperSizeType[][] sizes = new PaperSizeType[1][];
		final JButton buttonOk = new JButton(translator.translate(UIText.GUI_SECONDARY_PLAN_EXPORT_SCORE_SHEET_DIALOG_BUTTON_OK));
		buttonOk.addActionListener(e -> {
			// Both combos are read when OK is pressed, so the pair stored is what the user left
			// selected.
			sizes[0] = new PaperSizeType[] { (PaperSizeType) comboPaper.getSelectedItem(), (PaperSizeType) comboForm.getSelectedItem() };
			dialog.dispose();
		});
		final JPanel panel = new JPanel(new GridLayout(4, 1, 8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_PLAN_EXPORT_SCORE_SHEET_DIALOG_NAME)));
		panel.add(comboPaper);
		panel.add(comboForm);
		panel.add(buttonOk);
		dialog.setContentPane(panel);
		// Closing the window disposes it without touching sizes, so chooseSizes then returns null.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		return sizes[0];
	}
}
