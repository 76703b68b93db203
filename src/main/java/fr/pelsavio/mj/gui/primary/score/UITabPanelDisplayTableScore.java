/*
 * Shows the recorded scores read only. refresh fills a tree with a hidden root, the sorted
 * tournaments under it and, under each tournament, round nodes 1 to its number of existing rounds.
 * Selecting a round node runs displayRound, which stacks one chart a table, each built from the
 * scores of that round and table. In a selection path, position 1 is the tournament node and
 * position 2 the round node; both refresh and displayRound read them by those positions.
 * remoteRefresh redraws the chosen round without rebuilding the tree.
 */
package fr.pelsavio.mj.gui.primary.score;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.dataaccess.TournamentManager;
import fr.pelsavio.mj.gui.common.UITabPanelWithWaterMark;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.mj.gui.utils.UITreeNodeRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The recorded scores, read only: a tree of the tournaments and their rounds, and for the chosen
 * round one chart a table. The charts come from createDisplay, called only when a round is shown.
 */
public abstract class UITabPanelDisplayTableScore<ScoreType extends TournamentScore<ScoreType>> extends UITabPanelWithWaterMark {

	private static final long serialVersionUID = 1L;

	private final TournamentManager<ScoreType> tournamentManager;
	private final JTree tree;
	/**
	 * Its children are the tournament nodes, and their children the round nodes, so every path is
	 * root, tournament, round.
	 */
	private final DefaultMutableTreeNode root;
	private final JPanel panelTables;

	protected UITabPanelDisplayTableScore(TournamentManager<ScoreType> tournamentManager, UIConfig config, UITextTranslator translator) {
		super(config, translator);
		this.tournamentManager = tournamentManager;
		this.setLayout(new BorderLayout());

		this.root = new DefaultMutableTreeNode();
		this.tree = new JTree(this.root);
		this.tree.setRootVisible(false);
		this.tree.setShowsRootHandles(true);
		this.tree.setCellRenderer(new UITreeNodeRenderer());
		this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Any selection change redraws the charts, including the one made by setSelectionPath in
		// refresh.
		this.tree.addTreeSelectionListener(e -> displayRound());
		final JScrollPane scrollTree = new JScrollPane(this.tree);
		scrollTree.setBorder(BorderFactory.createTitledBorder(translator.translate(UIText.GUI_PRIMARY_DISPLAY_SCORE_TITLE_TOURNAMENT)));
		// A width of 320 with height 0 fixes the tree's width; BorderLayout.WEST stretches it to
		// the full height anyway.
		scrollTree.setPreferredSize(new Dimension(320, 0));
		this.add(scrollTree, BorderLayout.WEST);

		this.panelTables = new JPanel();
		this.panelTables.setLayout(new BoxLayout(this.panelTables, BoxLayout.Y_AXIS));
		this.panelTables.setOpaque(false);
		final JPanel panelTablesSupport = new JPanel(new BorderLayout());
		panelTablesSupport.setOpaque(false);
		// In NORTH the stacked charts keep their preferred height and sit at the top instead of
		// stretching over the viewport.
		panelTablesSupport.add(this.panelTables, BorderLayout.NORTH);
		final JScrollPane scrollTables = new JScrollPane(panelTablesSupport, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollTables.getVerticalScrollBar().setUnitIncrement(16);
		scrollTables.setOpaque(false);
		scrollTables.getViewport().setOpaque(false);
		this.add(scrollTables, BorderLayout.CENTER);
	}

	/**
	 * Called once for each table every time a round is shown. It must return a new chart each
	 * call, because a Swing component has only one parent and each chart is added to panelTables.
	 */
	protected abstract UIDisplayTableScoreChart<ScoreType> createDisplay();

	@Override
	public String getTabName() {
		return translator.translate(UIText.GUI_PRIMARY_DISPLAY_SCORE_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		// Only the charts are redrawn, so new tournaments or rounds reach the tree only through
		// refresh.
		displayRound();
	}

	@Override
	public void stopRunningThreads() {
	}

	/**
	 * Reloads the tournaments into the tree and keeps the chosen tournament and round.
	 */
	@Override
	public void refresh(boolean hard) {
		final TreePath selection = tree.getSelectionPath();
		// A path count above 1 means a tournament or round is selected, and above 2 means a round;
		// with path [root, tournament, round 3], selectedRound is 3. With only a tournament
		// selected, selectedRound stays 0, which no round node matches, so that selection is not
		// kept.
		final Object selectedTournament = selection != null && selection.getPathCount() > 1
				? ((DefaultMutableTreeNode) selection.getPathComponent(1)).getUserObject() : null;
		final int selectedRound = selection != null && selection.getPathCount() > 2
				? ((RoundNumber) ((DefaultMutableTreeNode) selection.getLastPathComponent()).getUserObject()).getRound() : 0;
		final List<Tournament<ScoreType>> tournaments = new ArrayList<>(tournamentManager.getAllTournament());
		// Sorted by the natural order of Tournament, so the tree order does not depend on the
		// manager's order.
		Collections.sort(tournaments);
		root.removeAllChildren();
		TreePath newSelection = null;
		for (Tournament<ScoreType> tournament : tournaments) {
			final DefaultMutableTreeNode tournamentNode = new DefaultMutableTreeNode(tournament);
			root.add(tournamentNode);
			for (int round = 1; round <= tournament.getNbExistingRounds(); round++) {
				final DefaultMutableTreeNode roundNode = new DefaultMutableTreeNode(
						new RoundNumber(round, translator.translate(UIText.GUI_PRIMARY_DISPLAY_SCORE_TITLE_ROUND)));
				tournamentNode.add(roundNode);
				// Matching uses equals, so a freshly loaded tournament equal to the old one keeps
				// the selection; if it now has fewer rounds than the chosen one, newSelection
				// stays null.
				if (tournament.equals(selectedTournament) && round == selectedRound) {
					newSelection = new TreePath(roundNode.getPath());
				}
			}
		}
		((DefaultTreeModel) tree.getModel()).reload();
		// getRowCount grows as rows are expanded, so rows added by an expansion are still reached
		// by the loop.
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
		tree.setSelectionPath(newSelection);
		// Also called directly because a null selection set again over a null one fires no
		// selection event, and the charts would stay stale.
		displayRound();
	}

	/** Shows one chart a table of the chosen round. */
	@SuppressWarnings("unchecked")
	private void displayRound() {
		// Cleared first, so any selection other than a round node leaves the panel empty.
		panelTables.removeAll();
		final TreePath selection = tree.getSelectionPath();
		if (selection != null && selection.getPathCount() > 2) {
			final Tournament<ScoreType> tournament = (Tournament<ScoreType>) ((DefaultMutableTreeNode) selection.getPathComponent(1)).getUserObject();
			final int round = ((RoundNumber) ((DefaultMutableTreeNode) selection.getLastPathComponent()).getUserObject()).getRound();
			// Each table scans every score of the tournament; a table with no matching score gets
			// a chart with its header row only.
			for (int table = 1; table <= tournament.getNbTables(); table++) {
				final List<ScoreType> seats = new ArrayList<>();
				for (ScoreType score : tournament.getTables()) {
					if (score.getNumRound() == round && score.getNumTable() == table) {
						seats.add(score);
					}
				}
				final UIDisplayTableScoreChart<ScoreType> chart = createDisplay();
				// The title is the translated word, a space and the table number, such as the word
				// then " 2" for table 2.
				chart.display(translator.translate(UIText.GUI_PRIMARY_DISPLAY_SCORE_TITLE_TABLE) + " " + table, seats, this::fraction);
				panelTables.add(chart);
			}
		}
		// Children were removed and added, so the layout must be redone before the repaint shows
		// them.
		revalidate();
		repaint();
	}
}
