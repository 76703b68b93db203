/*
 * Lays out components in one row or one column so that each keeps a fixed ratio between its length
 * along the main axis and its cross size. Ratios come in as Double constraints through
 * addLayoutComponent. They are kept in a list, which holds the placement order, and a map, which
 * holds each ratio. The size queries take the largest preferred or minimum cross size, multiply it
 * by each ratio, then add gaps and parent insets. layoutContainer fills the cross axis when the
 * row fits, otherwise shrinks the cross size until the row spans the main axis, and centres
 * whatever space is left over.
 */
package fr.pelsavio.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixedAspectRatioLayout implements LayoutManager2 {

	/**
	 * Orientation codes accepted by the constructor; any other value is refused with an
	 * IllegalArgumentException.
	 */
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final int layoutOrientation;
	private final int gap;
	/**
	 * Components in placement order; the map must hold an entry for every listed component, since
	 * the layout loops unbox its ratio.
	 */
	private final List<Component> listComponents;
	private final Map<Component, Double> mapAspectRatio;

	/**
	 * gap is the spacing between neighbours along the main axis only; none is put before the first
	 * or after the last component.
	 */
	public FixedAspectRatioLayout(int layoutOrientation, int gap) {
		if (layoutOrientation != HORIZONTAL && layoutOrientation != VERTICAL) {
			throw new IllegalArgumentException("Invalid layout orientation");
		}
		this.layoutOrientation = layoutOrientation;
		this.gap = gap;
		listComponents = new ArrayList<Component>();
		mapAspectRatio = new HashMap<Component, Double>();
	}

	/**
	 * Components added this way get no ratio and are not tracked, so this layout never sizes or
	 * places them.
	 */
	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		// Both arguments are required, and a non-Double constraint such as an Integer is refused
		// rather than converted.
		if (comp == null || constraints == null) throw new NullPointerException();
		if (constraints instanceof Double) {
			this.addLayoutComponent(comp, ((Double) constraints).doubleValue());
		} else if (constraints != null) {
			throw new IllegalArgumentException("Cannot add to layout: constraints must be Double");
		}
	}

	/**
	 * A ratio of zero is accepted and gives that component no length along the main axis; adding
	 * the same component twice lists it twice but keeps only the last ratio.
	 */
	public void addLayoutComponent(Component comp, double aspectRatio) {
		if (comp == null) throw new NullPointerException();
		if (aspectRatio < 0) throw new IllegalArgumentException("Aspect ratio shuold be positive");
		listComponents.add(comp);
		mapAspectRatio.put(comp, aspectRatio);
	}

	/**
	 * Drops the component from both collections; a null argument is ignored.
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
		if (comp != null) {
			listComponents.remove(comp);
			mapAspectRatio.remove(comp);
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {

		// The tallest preferred height sets the row height, and each width is that height times
		// its ratio. For example, heights 20 and 30 with ratios 1.0 and 2.0 give 30 high and 30 +
		// 60 = 90 wide, before the gaps and insets are added.
		if (layoutOrientation == HORIZONTAL) {

			// Find preferred height
			int maxPreferredHeight = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				maxPreferredHeight = Math.max(maxPreferredHeight, c.getPreferredSize().height);
			}

			// Find preferred width
			int preferredWidth = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				preferredWidth += (int) (maxPreferredHeight * mapAspectRatio.get(c));
			}
			return addGapsAndInsets(parent, preferredWidth, maxPreferredHeight);
		}
		else {

			// Find preferred width
			int maxPreferredWidth = 0;
			// Mirrors the horizontal branch: the widest preferred width sets the column width and
			// each height is that width times its ratio.
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				maxPreferredWidth = Math.max(maxPreferredWidth, c.getPreferredSize().width);
			}

			// Find preferred height
			int preferredHeight = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				preferredHeight += (int) (maxPreferredWidth * mapAspectRatio.get(c));
			}
			return addGapsAndInsets(parent, maxPreferredWidth, preferredHeight);

		}
	}

	/**
	 * Same computation as preferredLayoutSize but from minimum sizes, so at this size every
	 * component reaches at least its minimum cross size.
	 */
	@Override
	public Dimension minimumLayoutSize(Container parent) {

		if (layoutOrientation == HORIZONTAL) {

			// Find minimum needed height
			int maxMinHeight = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				maxMinHeight = Math.max(maxMinHeight, c.getMinimumSize().height);
			}

			// Find minimum needed width
			int minWidth = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				// Each product is truncated on its own, so three ratios of 0.5 at height 25 give
				// 12 each, 36 in total rather than 37.
				minWidth += (int) (maxMinHeight * mapAspectRatio.get(c));
			}
			return addGapsAndInsets(parent, minWidth, maxMinHeight);
		}
		else {

			// Find minimum needed width
			int maxMinWidth = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				maxMinWidth = Math.max(maxMinWidth, c.getMinimumSize().width);
			}

			// Find minimum needed height
			int minHeight = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				minHeight += (int) (maxMinWidth * mapAspectRatio.get(c));
			}
			return addGapsAndInsets(parent, maxMinWidth, minHeight);

		}
	}

	/**
	 * Adds the gaps between the components and the parent's insets to the components' own size, as
	 * layoutContainer takes them off.
	 */
	private Dimension addGapsAndInsets(Container parent, int width, int height) {
		Insets parentInsets = parent.getInsets();
		// n components add n - 1 gaps, and an empty layout adds none.
		int gaps = this.gap * Math.max(0, listComponents.size() - 1);
		if (layoutOrientation == HORIZONTAL) {
			width += gaps;
		} else {
			height += gaps;
		}
		return new Dimension(width + parentInsets.left + parentInsets.right,
				height + parentInsets.top + parentInsets.bottom);
	}

	/**
	 * No upper bound, so the container may grow freely.
	 */
	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * 0.5 on both axes asks an enclosing layout to centre this container.
	 */
	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * Nothing is cached between calls, so there is nothing to discard.
	 */
	@Override
	public void invalidateLayout(Container target) {
	}

	@Override
	public void layoutContainer(Container parent) {

		// Get layout zone
		Insets parentInsets = parent.getInsets();
		// Layout zone is the parent's area inside its insets; every position below is offset by
		// the left or top inset.
		int layoutZoneWidth = parent.getWidth() - parentInsets.left - parentInsets.right;
		int layoutZoneHeight = parent.getHeight() - parentInsets.top - parentInsets.bottom;

		// Compute some params
		int gaps = this.gap * (listComponents.size() - 1);

		// Compute dimension
		if (layoutOrientation == HORIZONTAL) {

			// Get total needed width
			int neededTotalWidth = 0;
			int height = 0;
			// The ratio sum lets the shrink case solve for one height: total width = height ×
			// totalAspect + gaps.
			double totalAspect = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				double aspect = mapAspectRatio.get(c);
				totalAspect += aspect;
				neededTotalWidth += (int) (layoutZoneHeight * aspect);
			}
			neededTotalWidth += gaps;

			// Get optimal dimension and corresponding margin
			int xMargin, yMargin;
			// Example: a zone of 200 × 50 with ratios 1.0 and 2.0 and gap 10 needs 50 + 100 + 10 =
			// 160, so it fits; height is 50 and the row starts 20 pixels in so it is centred.
			if (layoutZoneWidth >= neededTotalWidth) {
				height = layoutZoneHeight;
				xMargin = parentInsets.left + ((layoutZoneWidth - neededTotalWidth) / 2);
				yMargin = parentInsets.top;
			} else {
				// Too wide: a zone of 100 × 50 with the same row gives height (100 - 10) / 3.0 =
				// 30, centred 10 pixels down, with widths 30 and 60.
				height = (int) ((layoutZoneWidth - gaps) / totalAspect);
				xMargin = parentInsets.left;
				yMargin = parentInsets.top +  ((layoutZoneHeight - height) / 2);
			}

			// Resize child components in layout zone
			int lastX = xMargin;
			for (int index = 0; index < listComponents.size(); index++) {
				Component component = listComponents.get(index);
				int width = (int) (height * mapAspectRatio.get(component));
				component.setBounds(lastX, yMargin, width, height);
				// Each component starts right after the previous one plus the gap.
				lastX += width + this.gap;
			}
		}

		else {

			// Get total needed height and width
			int neededTotalHeight = 0;
			int width = 0;
			double totalAspect = 0;
			for (int index = 0; index < listComponents.size(); index++) {
				Component c = listComponents.get(index);
				double aspect = mapAspectRatio.get(c);
				totalAspect += aspect;
				neededTotalHeight += (int) (layoutZoneWidth * aspect);
			}
			neededTotalHeight += gaps;

			// Get optimal dimension and corresponding margin
			int xMargin, yMargin;
			// Mirrors the horizontal case: if the column fits, it uses the full zone width and is
			// centred vertically; otherwise width is (zone height - gaps) / totalAspect and the
			// column is centred horizontally.
			if (layoutZoneHeight >= neededTotalHeight) {
				width = layoutZoneWidth;
				xMargin = parentInsets.left;
				yMargin = parentInsets.top + ((layoutZoneHeight - neededTotalHeight) / 2);
			} else {
				width = (int) ((layoutZoneHeight - gaps) / totalAspect);
				xMargin = parentInsets.left + ((layoutZoneWidth - width) / 2);
				yMargin = parentInsets.top;
			}

			// Resize child components in layout zone
			int lastY = yMargin;
			for (int index = 0; index < listComponents.size(); index++) {
				Component component = listComponents.get(index);
				int height = (int) (width * mapAspectRatio.get(component));
				component.setBounds(xMargin, lastY, width, height);
				lastY += height + this.gap;
			}
		}
	}
}
