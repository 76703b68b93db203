/*
 * Lays out two labels in one horizontal row with a gap of 10 and insets of 5, and checks that each
 * takes the row's height and a width of that height times its constraint.
 */
package fr.pelsavio.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.jupiter.api.Test;

class FixedAspectRatioLayoutTest {

	@Test
	void packedRowKeepsThePreferredHeightWithGapAndInsets() {
		final JPanel panel = new JPanel(new FixedAspectRatioLayout(FixedAspectRatioLayout.HORIZONTAL, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		final JLabel a = new JLabel(), b = new JLabel();
		a.setPreferredSize(new Dimension(10, 20));
		b.setPreferredSize(new Dimension(10, 30));
		panel.add(a, 1.0);
		panel.add(b, 2.0);
		panel.setSize(panel.getPreferredSize());
		panel.doLayout();
		// The row is 30 high, the taller preferred height, so the widths are 30 × 1.0 = 30 and 30
		// × 2.0 = 60, and b starts at 5 + 30 + 10 = 45.
		assertEquals(new Rectangle(5, 5, 30, 30), a.getBounds());
		assertEquals(new Rectangle(45, 5, 60, 30), b.getBounds());
	}
}
