/*
 * Draws one score sheet grid for a single table onto a PDF content stream, either filled in for a
 * round or left blank. The grid has a header row for the round and table labels, then one row per
 * title in TEXT_TITLE. Each title row has a title column and four player columns, and some rows
 * have their player cells shaded. When a table plan is given, the round and table numbers and the
 * four players' ids are printed; otherwise only the labels appear, leaving room to write by hand.
 * Text and shading are placed first, then the horizontal and vertical rules are stroked.
 */
package fr.pelsavio.mj.printing;

import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;

public class ScoreSheetPrinterRCRStandard extends ScoreSheetPrinterRCRBase {

	/**
	 * Row titles from top to bottom below the header row; its length sets the row count, and
	 * DARKEN is indexed in step with it, so both arrays must stay the same length.
	 */
	private static final UIText[] TEXT_TITLE = {
		UIText.PDF_SCORE_TITLE_ID,
		UIText.PDF_SCORE_TITLE_SCORE,
		UIText.PDF_SCORE_TITLE_NET,
		UIText.PDF_SCORE_TITLE_UMA,
		UIText.PDF_SCORE_TITLE_PENALTY,
		UIText.PDF_SCORE_TITLE_TOTAL,
		UIText.PDF_SCORE_TITLE_SIGNATURE
	};
	private static final boolean[] DARKEN = {false, false, true, true, false, true, false};
	
	@Override
	protected void drawForm(UITextTranslator translator, PDPageContentStream stream, PDTrueTypeFont font,
			float fontSize, float topLeftX, float topLeftY, float tableWidth, float tableHeight, int table,
			int nbTables, int round, int nbRounds, TournamentPlayer[] tablePlan)
			throws Exception {
		
		// The bounding box height is in glyph units per 1000 of font size, so dividing by 4000
		// gives a quarter of the text height in page units. Subtracting it from a row's middle
		// roughly centres text vertically.
		float titleFontSizeQuater = font.getFontDescriptor().getFontBoundingBox().getHeight() * fontSize / 4000;
		// One title column plus four player columns.
		float cellWidth = tableWidth / 5f;
		// One header row plus one row per title: with seven titles and a table height of 400, each
		// row is 50 high.
		float cellHeight = tableHeight / (TEXT_TITLE.length + 1);
		float textBaseY = topLeftY - cellHeight * 0.5f - titleFontSizeQuater;
		float textBaseX = topLeftX;

		stream.setNonStrokingColor(FONT_COLOR);
		stream.beginText();
		stream.newLineAtOffset(textBaseX, textBaseY);
		// Without a plan only the labels are printed and the numbers are left blank.
		if (tablePlan != null) {
			stream.showText("Round: " + Integer.toString(round) + " of " + Integer.toString(nbRounds));
		} else {
			stream.showText("Round: ");
		}
		stream.endText();
		
		textBaseX = topLeftX + tableWidth * 0.5f;
		stream.setNonStrokingColor(FONT_COLOR);
		stream.beginText();
		stream.newLineAtOffset(textBaseX, textBaseY);
		if (tablePlan != null) {
			stream.showText("Table: " + Integer.toString(table) + " of " + Integer.toString(nbTables));
		} else {
			stream.showText("Table: ");
		}
		stream.endText();

		for (int i = 1; i <= TEXT_TITLE.length; i++) {
			String title = translator.translate(TEXT_TITLE[i - 1]);
			
			// Middle of the i-th title row below the header: with cellHeight 50, the ID row (i =
			// 1) sits 75 below topLeftY, minus the quarter font height.
			textBaseY = topLeftY - cellHeight * (i + 0.5f) - titleFontSizeQuater;
			// String width is in thousandths of the font size, so this centres the title within
			// the first column.
			textBaseX = topLeftX + (cellWidth - (font.getStringWidth(title) * fontSize / 1000)) / 2f;
			stream.setNonStrokingColor(FONT_COLOR);
			stream.beginText();
			stream.newLineAtOffset(textBaseX, textBaseY);
			stream.showText(title);
			stream.endText();

			if (DARKEN[i - 1]) {
				stream.setNonStrokingColor(DARKEN_CELL_COLOR);
				// addRect takes the lower-left corner, so the rectangle rises one cell height from
				// the bottom of row i and covers only the four player columns.
				stream.addRect(topLeftX + cellWidth, topLeftY - cellHeight * (i + 1), cellWidth * 4, cellHeight);
				stream.fill();
			}
		}

		if (tablePlan != null) {
			// Ids go into the first title row, one per player column; the plan must hold at least
			// four non-null players.
			for (int i = 0; i < 4; i++) {
				TournamentPlayer tournamentPlayer = tablePlan[i];
				String id = Integer.toString(tournamentPlayer.getTournamentPlayerId());

				textBaseY = topLeftY - cellHeight * 1.5f - titleFontSizeQuater;
				textBaseX = topLeftX + cellWidth * (i + 1f) + (cellWidth - (font.getStringWidth(id) * fontSize / 1000)) / 2f;
				stream.setNonStrokingColor(FONT_COLOR);
				stream.beginText();
				stream.newLineAtOffset(textBaseX, textBaseY);
				stream.showText(id);
				stream.endText();
			}
		}

		// Rules run from the bottom of the header row down to the bottom edge; the top edge of the
		// header row gets no line.
		for (int i = 1; i <= TEXT_TITLE.length + 1; i++) {
			float y = topLeftY - i * cellHeight;
			stream.setNonStrokingColor(FONT_COLOR);
			stream.moveTo(topLeftX, y);
			stream.lineTo(topLeftX + tableWidth, y);
			stream.stroke();
		}
		
		float columnTopY = topLeftY - cellHeight;
		float columnBottomY = topLeftY - tableHeight;
		// Six vertical rules bound the five columns and start below the header row, so the round
		// and table labels are not crossed.
		for (int i = 0; i <= 5; i++) {
			float x = topLeftX + i * cellWidth;
			stream.setNonStrokingColor(FONT_COLOR);
			stream.moveTo(x, columnTopY);
			stream.lineTo(x, columnBottomY);
			stream.stroke();
		}
	}
}
