package fr.pelsavio.awt;

/**
 * Where a component sits in a ProportionalGridLayout: its first column and row, and how many
 * columns and rows it covers. The layout copies the values when the component is added, so one
 * constraint can be changed and reused for the next component.
 */
public class ProportionalGridLayoutConstraint {

	public int x;
	public int y;
	public int gridWidth;
	public int gridHeight;

	public ProportionalGridLayoutConstraint() {
		this(0, 1, 0, 1);
	}

	public ProportionalGridLayoutConstraint(int x, int gridWidth, int y, int gridHeight) {
		this.x = x;
		this.gridWidth = gridWidth;
		this.y = y;
		this.gridHeight = gridHeight;
	}
}
