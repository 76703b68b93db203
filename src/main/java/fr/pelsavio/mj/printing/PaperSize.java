package fr.pelsavio.mj.printing;

/**
 * The dimensions of the ISO A and B sizes in millimetres, the width being the short side. Each
 * size is the one before cut in two across its long side, rounded down: from A0, 841 x 1189, and
 * B0, 1000 x 1414.
 */
public class PaperSize {

	private PaperSize() {
	}

	/** Short side, then long side. */
	private static int[] dimensions(PaperSizeType paperSize) {
		int width = paperSize.getSeries() == PaperSizeSeries.A_SERIES ? 841 : 1000;
		int height = paperSize.getSeries() == PaperSizeSeries.A_SERIES ? 1189 : 1414;
		for (int size = 0; size < paperSize.getSize(); size++) {
			final int halfHeight = height / 2;
			height = width;
			width = halfHeight;
		}
		return new int[] { width, height };
	}

	public static float getWidth(PaperSizeType paperSize) {
		return dimensions(paperSize)[0];
	}

	public static float getHeight(PaperSizeType paperSize) {
		return dimensions(paperSize)[1];
	}
}
