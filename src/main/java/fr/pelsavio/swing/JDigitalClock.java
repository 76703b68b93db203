package fr.pelsavio.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

/**
 * A seven-segment clock. Each constructor argument is one group of digits, most significant
 * first, given by its range: 60 is a group of two digits that counts 0 to 59, 999 a group of
 * three digits. The most significant group holds what is left of the time, up to the largest
 * number its digits show. Lit strokes are drawn in the FG colour, unlit ones in the BG colour.
 * The setters only store and repaint, so timer threads may call them.
 */
public class JDigitalClock extends JComponent {

	private static final long serialVersionUID = 1L;

	/** Segments a to g of each digit, one bit each: top, top right, bottom right, bottom, bottom left, top left, middle. */
	private static final int[] SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };

	private final int[] groups;
	private final int[] digits;

	private volatile int time;
	private volatile boolean colonVisible = true;
	private volatile boolean digitVisible = true;
	private volatile Color strokeFGColor = Color.BLACK;
	private volatile Color strokeBGColor = new Color(0, 0, 0, 24);

	public JDigitalClock(int first, int second) {
		this(new int[] { first, second });
	}

	public JDigitalClock(int first, int second, int third) {
		this(new int[] { first, second, third });
	}

	private JDigitalClock(int[] groups) {
		this.groups = groups;
		this.digits = new int[groups.length];
		for (int index = 0; index < groups.length; index++) {
			digits[index] = Integer.toString(groups[index]).length();
		}
		super.setOpaque(true);
	}

	/**
	 * The time to show, in seconds.
	 */
	public void setTime(int seconds) {
		this.time = seconds;
		repaint();
	}

	public void setColonVisible(boolean colonVisible) {
		this.colonVisible = colonVisible;
		repaint();
	}

	public void setDigitVisible(boolean digitVisible) {
		this.digitVisible = digitVisible;
		repaint();
	}

	public void setStrokeFGColor(Color strokeFGColor) {
		this.strokeFGColor = strokeFGColor;
		repaint();
	}

	public void setStrokeBGColor(Color strokeBGColor) {
		this.strokeBGColor = strokeBGColor;
		repaint();
	}

	/**
	 * The value of each group for the current time.
	 */
	private int[] values() {
		final int[] values = new int[groups.length];
		int rest = Math.max(0, time);
		for (int index = groups.length - 1; index > 0; index--) {
			values[index] = rest % groups[index];
			rest /= groups[index];
		}
		values[0] = Math.min(rest, (int) Math.pow(10, digits[0]) - 1);
		return values;
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		int nbDigits = 0;
		for (int count : digits) {
			nbDigits += count;
		}
		// A digit is 6 units wide and 10 high, a colon 3 units wide.
		final double units = nbDigits * 6 + (groups.length - 1) * 3;
		final double unit = Math.min(getWidth() / units, getHeight() / 10.0);
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.translate((getWidth() - units * unit) / 2, (getHeight() - 10 * unit) / 2);
		g2.scale(unit, unit);
		final int[] values = values();
		double x = 0;
		for (int group = 0; group < groups.length; group++) {
			if (group > 0) {
				g2.setColor(colonVisible ? strokeFGColor : strokeBGColor);
				g2.fill(new Ellipse2D.Double(x + 0.9, 2.6, 1.2, 1.2));
				g2.fill(new Ellipse2D.Double(x + 0.9, 6.2, 1.2, 1.2));
				x += 3;
			}
			final String text = String.format("%0" + digits[group] + "d", values[group]);
			for (char c : text.toCharArray()) {
				paintDigit(g2, x, digitVisible ? SEGMENTS[c - '0'] : 0);
				x += 6;
			}
		}
		g2.dispose();
	}

	private void paintDigit(Graphics2D g2, double x, int lit) {
		// Each segment as x, y, width, height within the 6 x 10 cell.
		final double[][] strokes = { { 1.5, 0.5, 3, 0.8 }, { 4.5, 1.3, 0.8, 3.3 }, { 4.5, 5.4, 0.8, 3.3 },
				{ 1.5, 8.7, 3, 0.8 }, { 0.7, 5.4, 0.8, 3.3 }, { 0.7, 1.3, 0.8, 3.3 }, { 1.5, 4.6, 3, 0.8 } };
		for (int segment = 0; segment < strokes.length; segment++) {
			g2.setColor((lit & (1 << segment)) != 0 ? strokeFGColor : strokeBGColor);
			final double[] s = strokes[segment];
			g2.fill(new RoundRectangle2D.Double(x + s[0], s[1], s[2], s[3], 0.6, 0.6));
		}
	}
}
