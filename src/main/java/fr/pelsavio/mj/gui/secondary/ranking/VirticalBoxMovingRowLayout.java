package fr.pelsavio.mj.gui.secondary.ranking;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Stacks rows in the order of their slots, each as wide as the container and as high as it
 * prefers. An update gives rows new slots (startUpdate, then updateRow); while the animation sets
 * its progress from 0 to 1 each row moves from the place of its old slot to that of its new one,
 * and endUpdate makes the new slots the current ones. It serves the container it is built for,
 * which holds nbRows rows.
 */
public class VirticalBoxMovingRowLayout implements LayoutManager2 {

	private final int nbRows;
	private volatile Map<Component, Integer> currentSlots;
	private volatile Map<Component, Integer> targetSlots;
	private volatile double progress;

	public VirticalBoxMovingRowLayout(Container target, int nbRows) {
		this.nbRows = nbRows;
		this.currentSlots = new HashMap<>();
		this.targetSlots = this.currentSlots;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		if (!(constraints instanceof Integer)) {
			throw new IllegalArgumentException("Cannot add to layout: constraints must be Integer");
		}
		currentSlots.put(comp, (Integer) constraints);
		targetSlots.put(comp, (Integer) constraints);
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		currentSlots.remove(comp);
		targetSlots.remove(comp);
	}

	/** Opens a new order, where every row keeps its slot until updateRow gives it another. */
	public void startUpdate() {
		progress = 0;
		targetSlots = new HashMap<>(currentSlots);
	}

	public void updateRow(Component row, int slot) {
		targetSlots.put(row, slot);
	}

	/** How far the rows have moved towards their new slots, from 0 to 1. */
	public void setProgress(double progress) {
		this.progress = progress;
	}

	/** The new slots become the current ones. */
	public void endUpdate() {
		currentSlots = targetSlots;
		progress = 0;
	}

	/** The top of each slot when the rows stand in the given slots. */
	private int[] slotTops(Map<Component, Integer> slots, int top) {
		final int[] heights = new int[nbRows];
		for (Map.Entry<Component, Integer> entry : slots.entrySet()) {
			if (entry.getValue() < nbRows) {
				heights[entry.getValue()] = entry.getKey().getPreferredSize().height;
			}
		}
		final int[] tops = new int[nbRows];
		for (int slot = 0; slot < nbRows; slot++) {
			tops[slot] = top;
			top += heights[slot];
		}
		return tops;
	}

	@Override
	public void layoutContainer(Container parent) {
		final Insets insets = parent.getInsets();
		final Map<Component, Integer> from = currentSlots;
		final Map<Component, Integer> to = targetSlots;
		final int[] fromTops = slotTops(from, insets.top);
		final int[] toTops = slotTops(to, insets.top);
		final int width = parent.getWidth() - insets.left - insets.right;
		for (Map.Entry<Component, Integer> entry : from.entrySet()) {
			final int fromSlot = Math.min(entry.getValue(), nbRows - 1);
			final int toSlot = Math.min(to.getOrDefault(entry.getKey(), fromSlot), nbRows - 1);
			final int y = (int) Math.round(fromTops[fromSlot] + (toTops[toSlot] - fromTops[fromSlot]) * progress);
			entry.getKey().setBounds(insets.left, y, width, entry.getKey().getPreferredSize().height);
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		final Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (Component component : currentSlots.keySet()) {
			width = Math.max(width, component.getPreferredSize().width);
			height += component.getPreferredSize().height;
		}
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
