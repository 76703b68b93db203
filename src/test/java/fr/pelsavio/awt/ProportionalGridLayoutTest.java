/*
 * Checks ProportionalGridLayout built from rows, columns, horizontal gap and vertical gap, as the
 * expected bounds show: cells share what the gaps leave in proportion to their weights, spans take
 * in the gaps they cross, and the preferred height adds rows and gaps.
 */
package fr.pelsavio.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class ProportionalGridLayoutTest {

	private static Component sized(int height) {
		final JLabel label = new JLabel("x");
		label.setPreferredSize(new Dimension(10, height));
		return label;
	}

	@Test
	void placesByConstraintSpanAndWeight() {
		final ProportionalGridLayout layout = new ProportionalGridLayout(2, 3, 5, 10);
		layout.setWeightX(1, 2, 2);
		layout.setWeightY(3, 1);
		final JPanel panel = new JPanel(layout);
		final Component a = new JLabel(), b = new JLabel(), c = new JLabel();
		// One constraint, changed after each add as the tabs do.
		final ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		panel.add(a, constraint);
		constraint.x = 1;
		constraint.gridWidth = 2;
		constraint.gridHeight = 2;
		panel.add(b, constraint);
		constraint.x = 0;
		constraint.y = 1;
		constraint.gridWidth = 1;
		constraint.gridHeight = 1;
		panel.add(c, constraint);
		// 110 less two gaps of 5 leaves 100, split 1:2:2 into columns 20, 40, 40; 50 less one gap
		// of 10 leaves 40, split 3:1 into rows 30 and 10, so b is 40 + 5 + 40 = 85 wide and 30 +
		// 10 + 10 = 50 high.
		panel.setSize(110, 50);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 20, 30), a.getBounds());
		assertEquals(new Rectangle(25, 0, 85, 50), b.getBounds());
		assertEquals(new Rectangle(0, 40, 20, 10), c.getBounds());
	}

	@Test
	void preferredHeightGrowsWithRows() {
		final JPanel panel = new JPanel(new ProportionalGridLayout(3, 1, 0, 2));
		final ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		for (int row = 0; row < 3; row++) {
			constraint.y = row;
			panel.add(sized(20), constraint);
		}
		assertEquals(3 * 20 + 2 * 2, panel.getPreferredSize().height);

		// Zero rows give a preferred height of 0, and laying out such a panel must not fail.
		final JPanel empty = new JPanel(new ProportionalGridLayout(0, 4, 2, 2));
		empty.setSize(100, 100);
		empty.doLayout();
		assertEquals(0, empty.getPreferredSize().height);
	}
}
