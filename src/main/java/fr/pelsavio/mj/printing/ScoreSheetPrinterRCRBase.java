package fr.pelsavio.mj.printing;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScoreRCR;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.awt.Color;
import java.io.File;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;

/**
 * Save a blank scores sheet in PDF format for manually entering scores.
 * 
 * Printing strategy : pack as many scores sheet in a small form that fit in each page and go for a new page when all
 * form for all tables and rounds are finished. Ex : papersize = A4 (297 x 210), formsize = A6 (148 x 105), =>
 * 210/105 = 2 forms per row and 297/148 = 2 per column. So 4 forms printed on one page.
 */
public abstract class ScoreSheetPrinterRCRBase {

	protected static final Color FONT_COLOR = Color.BLACK;
	protected static final Color DARKEN_CELL_COLOR = Color.GRAY;

	/**
	 * 72 points per inch divided by 25.4 millimetres per inch gives 2.8346457 points per
	 * millimetre.
	 */
	protected static final float DOT_PER_MM = 2.8346457f;
	// ten millimeters
	protected static final float MARGIN = 28.346458f;
	/**
	 * Used unchanged when formSize has the same getSize() as A6. Each unit below that multiplies
	 * it by √2, and each unit above divides it by √2.
	 */
	protected static final float FONT_SIZE = 11.5f;

	/**
	 * Save a blank scores sheet in PDF format for manually entering scores.
	 * 
	 * @param tournament
	 *            The tournament.
	 * @param paperSize
	 *            The paper size of the PDF pages.
	 * @param formSize
	 *            The size of one form.
	 * @param pdfFile
	 *            The PDF file.
	 * @param translator
	 *            The translator for UI texts.
	 * @return true if everything went well.
	 */
	public boolean saveScoreSheet(Tournament<TournamentScoreRCR> tournament, PaperSizeType paperSize,
			PaperSizeType formSize, File pdfFile, UITextTranslator translator) {

		// Indexed by round, table and seat, each 1-based in the scores. An out-of-range value
		// throws here, outside the try, so it propagates instead of returning false. Seats with no
		// score stay null.
		TournamentPlayer[][][] plan = new TournamentPlayer[tournament.getNbExistingRounds()][tournament
				.getNbTables()][4];

		SortedSet<TournamentScoreRCR> plans = new TreeSet<>(tournament.getTables());
		for (TournamentScoreRCR table : plans) {
			plan[table.getNumRound() - 1][table.getNumTable() - 1][table.getNumSeat() - 1] = table
					.getTournamentPlayer();
		}

		try (PDDocument document = new PDDocument()) {

			// load external font for accent support
			PDTrueTypeFont font = PDTrueTypeFont
					.load(document,
							ClassLoader.getSystemResourceAsStream("fr/pelsavio/mj/font/OxygenMono-Regular.ttf"),
							WinAnsiEncoding.INSTANCE);

			PDPage page = null;
			PDPageContentStream stream = null;

			// Number of halvings from paper to form. It must be at least 0 because it is used as a
			// shift count, and each step doubles the forms per page.
			int sizeDiff = formSize.getSize() - paperSize.getSize();

			// paper size in points

			float pageWidth = (sizeDiff % 2 == 0 ? PaperSize.getHeight(paperSize) : PaperSize.getWidth(paperSize))
					* DOT_PER_MM;
			// Even differences swap the paper's width and height, and odd ones keep them. Halving
			// a sheet turns its orientation, so the parity decides which way the grid fits.
			float pageHeight = (sizeDiff % 2 == 0 ? PaperSize.getWidth(paperSize) : PaperSize.getHeight(paperSize))
					* DOT_PER_MM;

			// change the font size according to the form size

			float fontSize = (float) (FONT_SIZE * Math.pow(2.d, (PaperSizeType.A6.getSize() - formSize.getSize()) * 0.5d));

			// compute the number of form per row or column

			int nbFormsPerPage = 1 << sizeDiff; // 2 ** sizeDiff
			// Row count times column count always equals nbFormsPerPage: d = 2 gives 2 × 2 = 4,
			// and d = 3 gives 2 × 4 = 8.
			int nbFormsPerRow = 1 << (sizeDiff / 2); // 2 ** ((sizeDiff - sizeDiff % 2) / 2)
			int nbFormsPerColumn = 1 << ((sizeDiff + 1) / 2); // 2 ** ((1 + sizeDiff - (1 + sizeDiff) % 2) / 2)

			// compute the size of the form

			float formWidth = pageWidth / nbFormsPerRow;
			float formHeight = pageHeight / nbFormsPerColumn;

			// compute the width and height of a table

			float tableWidth = formWidth - 2.f * MARGIN;
			// MARGIN is kept on all four sides of every form.
			float tableHeight = formHeight - 2.f * MARGIN;

			// the number of round is the number of element at the first level of plan

			int nbRounds = plan.length;

			// the number of table is the number of element of the first sub level

			int nbTables = plan[0].length;

			// the number of form is the number of rounds multiply the number of tables

			int nbForms = nbRounds * nbTables;

			// the number of pages is the number or form divide by the number of form per page, plus 1 for a page of
			// empty forms

			int nbPages = (nbForms - 1) / nbFormsPerPage + 2;

			// add empty form in good number to fill the last page

			int nbFormsToDraw = nbPages * nbFormsPerPage;

			// draw all tables for all rounds

			for (int formIndex = 0; formIndex < nbFormsToDraw; formIndex++) {

				// round and table indexes of the form

				int roundIndex = formIndex / nbTables;
				// Forms run table by table within a round, then round by round. The page count
				// rounds up and adds one page of blanks: 3 rounds × 5 tables = 15 forms at 4 per
				// page give 14 / 4 + 2 = 5 pages, so forms 15 to 19 are blank. Blank forms have
				// out-of-range round indexes but never read plan.
				int tableIndex = formIndex % nbTables;

				// associate player table with the form, null if it is an empty form

				TournamentPlayer[] tablePlan = (formIndex < nbForms) ? plan[roundIndex][tableIndex] : null;

				// index of the form on its page

				int tableOnPageIndex = formIndex % nbFormsPerPage;

				// position on the page

				int tableOnPageRow = (tableOnPageIndex % nbFormsPerRow);
				// tableOnPageRow counts across the page and tableOnPageColumn counts down it, so
				// forms fill left to right, then top to bottom.
				int tableOnPageColumn = (tableOnPageIndex / nbFormsPerRow);

				// add a page and draw page divider lines

				if (tableOnPageIndex == 0) {

					// The previous page's stream is closed before a new page is added.
					if (stream != null) {
						stream.close();
					}

					page = new PDPage(new PDRectangle(pageWidth, pageHeight));
					document.addPage(page);
					stream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.OVERWRITE, false);
					stream.setFont(font, fontSize);

					// draw all page divider

					for (int columnIndex = 1; columnIndex < nbFormsPerColumn; columnIndex++) {
						// Dividers stop MARGIN short of the page edges.
						stream.moveTo(MARGIN, columnIndex * formHeight);
						stream.lineTo(pageWidth - MARGIN, columnIndex * formHeight);
						stream.setNonStrokingColor(FONT_COLOR);
						stream.stroke();
					}
					for (int rowIndex = 1; rowIndex < nbFormsPerRow; rowIndex++) {
						stream.moveTo(rowIndex * formWidth, MARGIN);
						stream.lineTo(rowIndex * formWidth, pageHeight - MARGIN);
						stream.setNonStrokingColor(FONT_COLOR);
						stream.stroke();
					}
				}

				// the x, y position of the top-left corner of the table

				float tableTopX = tableOnPageRow * formWidth + MARGIN;
				// PDF y grows upwards, so the top edge is measured down from pageHeight.
				float tableTopY = pageHeight - tableOnPageColumn * formHeight - MARGIN;

				// tablePlan is null for blank forms, and drawForm must accept that.
				drawForm(translator, stream, font, fontSize, tableTopX, tableTopY, tableWidth, tableHeight,
						tableIndex + 1, nbTables, roundIndex + 1, nbRounds, tablePlan);

			}

			// close the current stream on the last page to be written

			if (stream != null) {
				// The last page's stream must be closed before saving.
				stream.close();
			}

			document.save(pdfFile);
			document.close();

			return true;

		} catch (Exception e) {
			// Failures from the try give false, while errors from building plan above propagate to
			// the caller.
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Draw one rectangular elements that contains a table of one round.
	 * 
	 * @param translator
	 *            The translator for UI texts.
	 * @param stream
	 *            The stream were to write the form.
	 * @param font
	 *            The current font to use.
	 * @param fontSize
	 *            The current font size.
	 * @param topLeftX
	 *            The top-left X position.
	 * @param topLeftY
	 *            The top-left Y position.
	 * @param tableWidth
	 *            The width of the table.
	 * @param tableHeight
	 *            The height of the table
	 * @param table
	 *            The table number.
	 * @param nbTables
	 *            The numbers of tables per rounds.
	 * @param round
	 *            The round number.
	 * @param nbRounds
	 *            The number of rounds.
	 * @param tablePlan
	 *            The seats association for the specific table.
	 * @throws Exception
	 *             In case of problem.
	 */
	protected abstract void drawForm(UITextTranslator translator, PDPageContentStream stream, PDTrueTypeFont font,
			float fontSize, float topLeftX, float topLeftY, float tableWidth, float tableHeight, int table,
			int nbTables, int round, int nbRounds, TournamentPlayer[] tablePlan) throws Exception;

}
