package fr.pelsavio.mj.gui.primary.score;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.gui.common.UITournamentType;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The scores of one table: a header row, then each seat's ranking, player and values. A seat whose
 * score is not recorded shows blank values. The extended type adds the win, self-draw and deal-in
 * columns, always the last three.
 */
public abstract class UIDisplayTableScoreChart<ScoreType extends TournamentScore<ScoreType>> extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final int NB_EXTENDED_COLUMNS = 3;

	protected final UITournamentType tournamentType;
	protected final UITextTranslator translator;

	protected UIDisplayTableScoreChart(UITournamentType tournamentType, UITextTranslator translator) {
		this.tournamentType = tournamentType;
		this.translator = translator;
		this.setOpaque(false);
	}

	/** Headers of the ranking and player columns, then of every value column, extended ones last. */
	protected abstract UIText[] getTitles();

	protected abstract UIText getPlayerEmpty();

	/** The ranking, then every value column, of a recorded seat; fraction(v, d) writes v / d. */
	protected abstract String[] getValues(ScoreType score, BiFunction<Integer, Integer, String> fraction);

	/**
	 * Shows the given seats under the given title.
	 */
	public void display(String title, List<ScoreType> seats, BiFunction<Integer, Integer, String> fraction) {
		removeAll();
		setBorder(BorderFactory.createTitledBorder(title));
		final UIText[] titles = getTitles();
		final int nbColumns = titles.length - (tournamentType == UITournamentType.EXTENTED ? 0 : NB_EXTENDED_COLUMNS);
		final ProportionalGridLayout layout = new ProportionalGridLayout(seats.size() + 1, nbColumns, 4, 2);
		final double[] weights = new double[nbColumns];
		Arrays.fill(weights, 2);
		weights[1] = 6;
		layout.setWeightX(weights);
		setLayout(layout);
		final ProportionalGridLayoutConstraint c = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		for (int column = 0; column < nbColumns; column++) {
			c.x = column;
			add(new JLabel(translator.translate(titles[column]), SwingConstants.CENTER), c);
		}
		for (int seat = 0; seat < seats.size(); seat++) {
			final ScoreType score = seats.get(seat);
			final String[] values = score.isScoreRecorded() ? getValues(score, fraction) : new String[titles.length - 1];
			c.y = seat + 1;
			for (int column = 0; column < nbColumns; column++) {
				c.x = column;
				final String text = column == 1 ? score.getTournamentPlayer().getPlayerName(translator.translate(getPlayerEmpty()))
						: values[column == 0 ? 0 : column - 1];
				add(new JLabel(text == null ? "" : text, column == 1 ? SwingConstants.LEFT : SwingConstants.CENTER), c);
			}
		}
	}
}
