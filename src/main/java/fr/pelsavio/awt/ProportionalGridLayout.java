/*
 * Places each registered component over a block of cells in a fixed rows-by-columns grid, with
 * column widths and row heights taken as weighted shares of the space left once the gaps are
 * removed. Only the constraint form of add registers a component, and its cell range is copied
 * into a map that both sizing and layout read. bounds turns the container's inner width or height
 * into cell edges for layoutContainer. length works back from each component's preferred or
 * minimum size to the smallest grid that fits them all. Nothing is cached, so a new set of weights
 * applies at the next layout.
 */
package fr.pelsavio.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A grid whose columns and rows share the container's size in proportion to their weights (equal
 * without weights), with gaps between them as in GridLayout. Each component covers the cells of
 * its ProportionalGridLayoutConstraint, the gaps inside its span included.
 */
public class ProportionalGridLayout implements LayoutManager2 {

	private final int rows;
	private final int columns;
	private final int hgap;
	private final int vgap;
	/**
	 * Both start at 1 for every column or row, giving equal shares. bounds and length read them by
	 * index up to columns or rows, so any replacement array needs at least that many values.
	 */
	private double[] weightX;
	private double[] weightY;
	/**
	 * Only components added with a constraint appear here, so the String form of add leaves a
	 * component unsized and unplaced.
	 */
	private final Map<Component, ProportionalGridLayoutConstraint> mapConstraints;

	public ProportionalGridLayout(int rows, int columns, int hgap, int vgap) {
		this.rows = rows;
		this.columns = columns;
		this.hgap = hgap;
		this.vgap = vgap;
		this.weightX = new double[columns];
		this.weightY = new double[rows];
		Arrays.fill(this.weightX, 1);
		Arrays.fill(this.weightY, 1);
		this.mapConstraints = new HashMap<Component, ProportionalGridLayoutConstraint>();
	}

	/**
	 * Relative column widths, one weight a column.
	 */
	public void setWeightX(double... weights) {
		// The clone keeps later changes to the caller's array out of the layout. Fewer than
		// columns values makes the next layout or size query throw ArrayIndexOutOfBoundsException.
		this.weightX = weights.clone();
	}

	/**
	 * Relative row heights, one weight a row.
	 */
	public void setWeightY(double... weights) {
		this.weightY = weights.clone();
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		// A null constraint also fails instanceof, so adding with no constraint throws here.
		if (!(constraints instanceof ProportionalGridLayoutConstraint)) {
			throw new IllegalArgumentException("Cannot add to layout: constraints must be ProportionalGridLayoutConstraint");
		}
		final ProportionalGridLayoutConstraint c = (ProportionalGridLayoutConstraint) constraints;
		// The stored copy keeps later edits to the caller's object from moving the component, and
		// put replaces any earlier entry for the same component.
		mapConstraints.put(comp, new ProportionalGridLayoutConstraint(c.x, c.gridWidth, c.y, c.gridHeight));
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		mapConstraints.remove(comp);
	}

	/**
	 * Start of each cell and, last, the end of the grid, along one axis of the given length.
	 */
	private static int[] bounds(double[] weights, int count, int start, int length, int gap) {
		double sum = 0;
		for (int index = 0; index < count; index++) {
			sum += weights[index];
		}
		// This is the space shared by weight once the count - 1 inner gaps are taken out. It is
		// clamped at 0 when the gaps alone exceed the length.
		final double free = Math.max(0, length - gap * (count - 1));
		final int[] bounds = new int[count + 1];
		double position = 0;
		for (int index = 0; index <= count; index++) {
			// The rounded running position keeps rounding from piling up. With weights {1,2,1},
			// start 10, length 100 and gap 5, free is 90 and the bounds are 10, 38, 88, 115. The
			// last entry sits one gap past the grid's end.
			bounds[index] = start + (int) Math.round(position) + gap * index;
			// When every weight is 0, position never advances, so every cell has zero size.
			if (index < count && sum > 0) {
				position += free * weights[index] / sum;
			}
		}
		return bounds;
	}

	/**
	 * The length one axis needs so that every component gets its size along it.
	 */
	private static int length(double[] weights, int count, int gap, int[] firsts, int[] spans, int[] sizes) {
		double sum = 0;
		for (int index = 0; index < count; index++) {
			sum += weights[index];
		}
		double length = 0;
		for (int index = 0; index < sizes.length; index++) {
			double share = 0;
			// A span that reaches past the grid only counts the cells inside it.
			for (int cell = firsts[index]; cell < firsts[index] + spans[index] && cell < count; cell++) {
				share += weights[cell];
			}
			if (share > 0) {
				// With weights {1,2,1} (sum 4), a span of cells 1 and 2 (share 3) that is 65 wide,
				// and gap 5, the grid needs (65 - 5) * 4 / 3 = 80 of free space. A span with zero
				// total weight sets no demand.
				length = Math.max(length, (sizes[index] - gap * (spans[index] - 1)) * sum / share);
			}
		}
		// Rounding up keeps every component at or above its size, and the inner gaps are added
		// back. In the example above this gives 80 + 10 = 90.
		return (int) Math.ceil(length) + gap * Math.max(0, count - 1);
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		final Component[] components = mapConstraints.keySet().toArray(new Component[0]);
		final int n = components.length;
		final int[] xs = new int[n], ys = new int[n], widths = new int[n], heights = new int[n], w = new int[n], h = new int[n];
		for (int index = 0; index < n; index++) {
			final ProportionalGridLayoutConstraint c = mapConstraints.get(components[index]);
			// The preferred and minimum layout sizes differ only in which component size feeds
			// length.
			final Dimension size = preferred ? components[index].getPreferredSize() : components[index].getMinimumSize();
			xs[index] = c.x;
			ys[index] = c.y;
			widths[index] = c.gridWidth;
			heights[index] = c.gridHeight;
			w[index] = size.width;
			h[index] = size.height;
		}
		final Insets insets = parent.getInsets();
		return new Dimension(length(weightX, columns, hgap, xs, widths, w) + insets.left + insets.right,
				length(weightY, rows, vgap, ys, heights, h) + insets.top + insets.bottom);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		// There is no upper limit along either axis.
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public void layoutContainer(Container parent) {
		final Insets insets = parent.getInsets();
		final int[] xBounds = bounds(weightX, columns, insets.left, parent.getWidth() - insets.left - insets.right, hgap);
		final int[] yBounds = bounds(weightY, rows, insets.top, parent.getHeight() - insets.top - insets.bottom, vgap);
		for (Map.Entry<Component, ProportionalGridLayoutConstraint> entry : mapConstraints.entrySet()) {
			final ProportionalGridLayoutConstraint c = entry.getValue();
			// The span is clipped to the grid, so a component reaching past the last column or row
			// stops at the grid's edge.
			final int lastX = Math.min(c.x + c.gridWidth, columns);
			final int lastY = Math.min(c.y + c.gridHeight, rows);
			// A component whose first cell lies outside the grid, or whose span is empty, gets no
			// setBounds call and keeps its previous bounds.
			if (c.x < lastX && c.y < lastY) {
				// One gap is subtracted because each bounds entry includes the gap that follows
				// the cell before it. In the example, cell 2 is 115 - 5 - 88 = 22 wide.
				entry.getKey().setBounds(xBounds[c.x], yBounds[c.y], xBounds[lastX] - hgap - xBounds[c.x],
						yBounds[lastY] - vgap - yBounds[c.y]);
			}
		}
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		// Centred along both axes.
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
