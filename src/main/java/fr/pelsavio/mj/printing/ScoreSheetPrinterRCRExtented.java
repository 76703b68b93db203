package fr.pelsavio.mj.printing;

import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;

/**
 * Save a blank scores sheet in PDF format for manually entering scores with UMA and penalty rows.
 */
public class ScoreSheetPrinterRCRExtented extends ScoreSheetPrinterRCRBase {

	/**
	 * UI text for title.
	 */
	private static final UIText[] TEXT_TITLE = { UIText.PDF_SCORE_TITLE_ID, UIText.PDF_SCORE_TITLE_SCORE,
			UIText.PDF_SCORE_TITLE_NET, UIText.PDF_SCORE_TITLE_UMA, UIText.PDF_SCORE_TITLE_PENALTY,
			UIText.PDF_SCORE_TITLE_TOTAL, UIText.PDF_SCORE_TITLE_WIN, UIText.PDF_SCORE_TITLE_SELF_DRAW,
			UIText.PDF_SCORE_TITLE_DEAL_IN, UIText.PDF_SCORE_TITLE_SIGNATURE, };

	/**
	 * Flag true for grey background, one entry per row to draw.
	 */
	private static final boolean[] DARKEN = { false, false, true, true, false, true, false, false, false, false, };

	/**
	 * Draws a grid of 5 equal columns (labels, then 4 seats) and TEXT_TITLE.length + 1 rows. The
	 * extra top row holds the round and table text and has no vertical lines. With 10 titles, each
	 * row is one eleventh of tableHeight.
	 */
	@Override
	protected void drawForm(UITextTranslator translator, PDPageContentStream stream, PDTrueTypeFont font, float fontSize,
			float topLeftX, float topLeftY, float tableWidth, float tableHeight, int table, int nbTables, int round,
			int nbRounds, TournamentPlayer[] tablePlan) throws Exception {

		// info

		float titleFontSizeQuater = font.getFontDescriptor().getFontBoundingBox().getHeight() * fontSize / 4000.f;

		// table

		float cellWidth = tableWidth / 5.f;
		float cellHeight = tableHeight / (TEXT_TITLE.length + 1);

		// print round and table information

		float textBaseY = topLeftY - cellHeight * 0.5f - titleFontSizeQuater;
		float textBaseX = topLeftX;

		// print round information

		stream.setNonStrokingColor(FONT_COLOR);
		stream.beginText();
		stream.newLineAtOffset(textBaseX, textBaseY);
		// Blank forms print only the labels, to be filled in by hand.
		if (tablePlan != null) {
			stream.showText("Round: " + Integer.toString(round) + " of " + Integer.toString(nbRounds));
		} else {
			stream.showText("Round: ");
		}
		stream.endText();

		// print table information

		textBaseX = topLeftX + 0.5f * tableWidth;

		stream.setNonStrokingColor(FONT_COLOR);
		stream.beginText();
		stream.newLineAtOffset(textBaseX, textBaseY);
		if (tablePlan != null) {
			stream.showText("Table: " + Integer.toString(table) + " of " + Integer.toString(nbTables));
		} else {
			stream.showText("Table: ");
		}
		stream.endText();

		// print table field titles

		for (int rowIndex = 1; rowIndex <= TEXT_TITLE.length; rowIndex++) {

			// Row 0 is the round and table line, so titles start at row 1.
			String title = translator.translate(TEXT_TITLE[rowIndex - 1]);

			// position the text in the middle of the cell

			textBaseY = topLeftY - cellHeight * (rowIndex + 0.5f) - titleFontSizeQuater;
			textBaseX = topLeftX + (cellWidth - font.getStringWidth(title) * fontSize / 1000f) / 2f;

			// The colour is reset before each text because the grey fill leaves the non-stroking
			// colour grey.
			stream.setNonStrokingColor(FONT_COLOR);
			stream.beginText();
			stream.newLineAtOffset(textBaseX, textBaseY);
			stream.showText(title);
			stream.endText();

			// darken the cell for net score, UMA and total
			
			if (DARKEN[rowIndex - 1]) {
				// DARKEN must match TEXT_TITLE in length and order. The grey covers the four seat
				// cells and leaves the label cell white.
				stream.setNonStrokingColor(DARKEN_CELL_COLOR);
				stream.addRect(topLeftX + cellWidth, topLeftY - cellHeight * (rowIndex + 1), cellWidth * 4.f,
						cellHeight);
				stream.fill();
			}
		}

		// print the player ID in the table header

		if (tablePlan != null) {
			// There are exactly four seats, and every entry must be non-null here.
			for (int columnIndex = 0; columnIndex < 4; columnIndex++) {
				TournamentPlayer tournamentPlayer = tablePlan[columnIndex];
				String id = Integer.toString(tournamentPlayer.getTournamentPlayerId());

				// position the text in the middle of the cell

				textBaseY = topLeftY - cellHeight * 1.5f - titleFontSizeQuater;
				// IDs go in the first title row, under PDF_SCORE_TITLE_ID, centred in column
				// columnIndex + 1.
				textBaseX = topLeftX + cellWidth * (columnIndex + 1.f)
						+ (cellWidth - font.getStringWidth(id) * fontSize / 1000f) / 2f;

				stream.setNonStrokingColor(FONT_COLOR);
				stream.beginText();
				stream.newLineAtOffset(textBaseX, textBaseY);
				stream.showText(id);
				stream.endText();
			}
		}

		// draw the table lines

		for (int rowIndex = 1; rowIndex <= TEXT_TITLE.length + 1; rowIndex++) {

			// The last value, TEXT_TITLE.length + 1, lands on the table bottom.
			float y = topLeftY - cellHeight * rowIndex;

			stream.setNonStrokingColor(FONT_COLOR);
			stream.moveTo(topLeftX, y);
			stream.lineTo(topLeftX + tableWidth, y);
			stream.stroke();
		}

		// draw the vertical lines

		float columnTopY = topLeftY - cellHeight;
		float columnBottomY = topLeftY - tableHeight;

		// Six edges bound the five columns.
		for (int columnIndex = 0; columnIndex <= 5; columnIndex++) {
			float x = topLeftX + columnIndex * cellWidth;

			stream.setNonStrokingColor(FONT_COLOR);
			stream.moveTo(x, columnTopY);
			stream.lineTo(x, columnBottomY);
			stream.stroke();
		}

	}

}
