package fr.pelsavio.mj.printing;

import fr.pelsavio.mj.data.game.Tournament;
import fr.pelsavio.mj.data.game.TournamentPlayer;
import fr.pelsavio.mj.data.game.TournamentScore;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;

/**
 * Saving the tournament plan in PDF format.
 */
public class PlanPrinter {

	/**
	 * UI text for title.
	 */
	private static final UIText[] TEXT_TITLE = { UIText.PDF_PLAN_TITLE_ROUND, UIText.PDF_PLAN_TITLE_TABLE,
			UIText.PDF_PLAN_TITLE_TIME, UIText.PDF_PLAN_TITLE_SCORE, UIText.PDF_PLAN_TITLE_TOTAL };

	/**
	 * PDF page is A4, size = 595 x 842 points.
	 */
	private static final float PAGE_WIDTH = 595.f;
	/**
	 * Half of PAGE_WIDTH rounded down; the divider adds 0.5 so it sits at 297.5, the exact middle
	 * of 595.
	 */
	private static final float PAGE_MIDDLE = 297.f;
	private static final float PAGE_HEIGHT = 842.f;
	// keep one centimeter margin in A4 size
	private static final float PAGE_MARGIN = 30.f;

	/**
	 * Font size in points.
	 */
	private static final float FONT_SIZE = 10.f;

	/**
	 * PAGE_HEIGHT minus PAGE_MARGIN. With 52 lines of 15 points, the lowest table reaches 812 -
	 * 780 = 32, still inside the margin.
	 */
	private static final float PAGE_TOP_Y = 812.f;

	/**
	 * Column widths total 3 × 42 + 2 × 56 = 238. The left table spans 30 to 268 and the right one
	 * 327 to 565, which is PAGE_WIDTH minus the margin.
	 */
	private static final float CELL_INFO_WIDTH = 42.f;
	private static final float CELL_SCORE_WIDTH = 56.f;
	private static final float CELL_INNER_MARGIN = 3.f;
	private static final float CELL_HEIGHT = 15.f;

	private static final int TABLE_COLUMN_INDEX_ROUND = 0;
	private static final int TABLE_COLUMN_INDEX_TABLE = 1;
	private static final int TABLE_COLUMN_INDEX_TIME = 2;

	/**
	 * The width of each column of one player table.
	 */
	private static final float[] TABLE_COLUMN_WIDTH = { CELL_INFO_WIDTH, CELL_INFO_WIDTH, CELL_INFO_WIDTH, CELL_SCORE_WIDTH,
			CELL_SCORE_WIDTH };

	/**
	 * The position (in point) from the left of the page for each column of the left table.
	 */
	private static final float[] TABLE_LEFT_X = { PAGE_MARGIN, PAGE_MARGIN + TABLE_COLUMN_WIDTH[0],
			PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1],
			PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1] + TABLE_COLUMN_WIDTH[2],
			PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1] + TABLE_COLUMN_WIDTH[2] + TABLE_COLUMN_WIDTH[3],
			PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1] + TABLE_COLUMN_WIDTH[2] + TABLE_COLUMN_WIDTH[3]
					+ TABLE_COLUMN_WIDTH[4] };

	/**
	 * The position (in point) from the left of the page for each column of the right table.
	 */
	private static final float[] TABLE_RIGHT_X = { PAGE_MIDDLE + PAGE_MARGIN, PAGE_MIDDLE + PAGE_MARGIN + TABLE_COLUMN_WIDTH[0],
			PAGE_MIDDLE + PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1],
			PAGE_MIDDLE + PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1] + TABLE_COLUMN_WIDTH[2],
			PAGE_MIDDLE + PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1] + TABLE_COLUMN_WIDTH[2]
					+ TABLE_COLUMN_WIDTH[3],
			PAGE_MIDDLE + PAGE_MARGIN + TABLE_COLUMN_WIDTH[0] + TABLE_COLUMN_WIDTH[1] + TABLE_COLUMN_WIDTH[2]
					+ TABLE_COLUMN_WIDTH[3] + TABLE_COLUMN_WIDTH[4] };

	/**
	 * Number of line of the table by page.
	 */
	private static final int NB_LIGNE_PER_PAGE = 52;

	/**
	 * Save the tournament plan in to a PDF file.
	 * 
	 * @param tournament
	 *            The tournament.
	 * @param pdfFile
	 *            The PDF file.
	 * @param translator
	 *            The translator for UI texts.
	 * @return true if everything went well.
	 */
	public static boolean savePlan(Tournament<?> tournament, File pdfFile, UITextTranslator translator) {

		// prepare the data to print

		DateFormat dateFormat = new SimpleDateFormat("HH:mm");
		DecimalFormat numberFormat = new DecimalFormat("#0");

		List<String> planningText = new ArrayList<>(tournament.getNbExistingRounds());
		SortedMap<Integer, Date> plannings = tournament.getPlannings();
		// The sorted key set yields times in round order, so index i holds round i + 1. The time
		// column reads this list by round index, so it needs an entry for every round up to
		// getNbRounds().
		for (Integer numRound : plannings.keySet()) {
			planningText.add(dateFormat.format(plannings.get(numRound)));
		}

		// sorted list of TournamentScore objects

		SortedSet<TournamentScore<?>> plan = new TreeSet<>((Collection) tournament.getTables());

		// construct the map for each player the tables plan par by round

		SortedMap<TournamentPlayer, int[]> playerTablePlans = new TreeMap<>();
		for (TournamentScore<?> table : plan) {
			TournamentPlayer tournamentPlayer = table.getTournamentPlayer();
			if (!playerTablePlans.containsKey(tournamentPlayer)) {
				// Sized on getNbRounds(). A round where the player has no table keeps the default
				// 0 and prints as "-".
				playerTablePlans.put(tournamentPlayer, new int[tournament.getNbRounds()]);
			}
			// getNumRound() is 1-based and must not exceed getNbRounds().
			playerTablePlans.get(tournamentPlayer)[table.getNumRound() - 1] = table.getNumTable();
		}

		// the tournament players in sorted order

		List<TournamentPlayer> playerList = new ArrayList<>(playerTablePlans.keySet());

		// nb lines per player should contains a player table with its title

		int nbLinesPerPlayer = tournament.getNbRounds() + 3;
		// Lines per player are the name row, the title row, one row per round and a blank gap row.
		// Two columns of tables share a page. For example, 7 rounds give 10 lines, 52 / 10 = 5
		// rows, so 10 players fit per page. At most 49 rounds fit; beyond that this is 0 and the
		// modulo below throws.
		int nbPlayersPerPage = (NB_LIGNE_PER_PAGE / nbLinesPerPlayer) * 2;

		// build the pdf

		try (PDDocument document = new PDDocument()) {

			// The font is encoded with WinAnsiEncoding, so names and translated titles must use
			// characters it covers. Otherwise showText throws, the document is closed and the
			// method returns false.

			// load external font for accent support
			PDTrueTypeFont font = PDTrueTypeFont.load(document,
					ClassLoader.getSystemResourceAsStream("fr/pelsavio/mj/font/OxygenMono-Regular.ttf"),
					WinAnsiEncoding.INSTANCE);

			// Both stay null until the first player opens a page.
			PDPage page = null;
			PDPageContentStream stream = null;

			for (int playerIndex = 0; playerIndex < playerList.size(); playerIndex++) {

				// page break if necessary

				if ((playerIndex % nbPlayersPerPage) == 0) {
					// Each page has one content stream, and the previous page's stream is closed
					// before the next page is created.
					if (stream != null) {
						stream.close();
					}

					page = new PDPage(new PDRectangle(PAGE_WIDTH, PAGE_HEIGHT));
					document.addPage(page);
					stream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.OVERWRITE, false);
					stream.setFont(font, FONT_SIZE);

					// draw the middle vertical line separating the two columns

					stream.moveTo(PAGE_MIDDLE + 0.5f, PAGE_MARGIN);
					stream.lineTo(PAGE_MIDDLE + 0.5f, PAGE_TOP_Y);
					stream.stroke();

					// draw the top horizontal line

					stream.moveTo(PAGE_MARGIN, PAGE_TOP_Y);
					stream.lineTo(PAGE_WIDTH - PAGE_MARGIN, PAGE_TOP_Y);
					stream.stroke();
				}

				// get the index of the table where the player is on the page (from top to bottom)

				int tableIndex = (playerIndex % nbPlayersPerPage) / 2;

				// determine the top and bottom position of the player table

				float tableTopY = PAGE_TOP_Y - tableIndex * nbLinesPerPlayer * CELL_HEIGHT;
				// The table spans nbLinesPerPlayer - 1 rows. The last row of each slot is left
				// blank as a gap.
				float tableBottomY = tableTopY - CELL_HEIGHT * (nbLinesPerPlayer - 1);
				// Even indexes go left and odd ones right, so two consecutive players share one
				// row of tables; this is why tableIndex is halved.
				float[] xCoordinates = (playerIndex % 2) == 0 ? TABLE_LEFT_X : TABLE_RIGHT_X;

				// draw the horizontal lines of the player table

				for (int rowIndex = 1; rowIndex < nbLinesPerPlayer; rowIndex++) {
					// Drawing starts at row 1 because the line above the name row is either the
					// page top line or the separator drawn after the previous pair.
					float y = tableTopY - rowIndex * CELL_HEIGHT;
					stream.moveTo(xCoordinates[0], y);
					stream.lineTo(xCoordinates[xCoordinates.length - 1], y);
					stream.stroke();
				}

				// draw the vertical lines of the player table, avoid to draw the line for the length of the title table

				for (int columnIndex = 0; columnIndex < xCoordinates.length; columnIndex++) {
					// Vertical lines start one row down, so the name row stays open across the
					// full width.
					stream.moveTo(xCoordinates[columnIndex], tableTopY - CELL_HEIGHT);
					stream.lineTo(xCoordinates[columnIndex], tableBottomY);
					stream.stroke();
				}

				// write the player id followed by its name at the top of the player plan table

				// compute the font size (we want the text in the middle of the cell) on height

				TournamentPlayer tournamentPlayer = playerList.get(playerIndex);
				// The bounding-box height is in thousandths of the font size, so dividing by 4000
				// gives a quarter of it in points. Lowering the baseline by that amount from the
				// cell middle centres the glyphs vertically. For example, a box height of 1200 at
				// 10 points gives 3.
				float fontSizeQuater = font.getFontDescriptor().getFontBoundingBox().getHeight() * FONT_SIZE / 4000.f;

				// determine text start position

				float textBaseY = tableTopY - CELL_HEIGHT * 0.5f - fontSizeQuater;
				float textBaseX = xCoordinates[0] + CELL_INNER_MARGIN;

				stream.beginText();
				stream.newLineAtOffset(textBaseX, textBaseY);

				StringBuilder name = new StringBuilder(numberFormat.format(tournamentPlayer.getTournamentPlayerId()));
				name.append(" ");
				name.append(tournamentPlayer.getPlayerName(translator.translate(UIText.PDF_PLAN_TITLE_PLAYER_EMPTY)));
				stream.showText(name.toString());
				stream.endText();

				// write the player plan title : 'round', 'table' ...

				textBaseY = tableTopY - CELL_HEIGHT - CELL_HEIGHT * 0.5f - fontSizeQuater;

				// TEXT_TITLE and TABLE_COLUMN_WIDTH must have the same length, and each X array
				// needs one more entry for the right edge.
				for (int index = 0; index < TEXT_TITLE.length; index++) {
					String title = translator.translate(TEXT_TITLE[index]);
					// Text is centred by converting its width to points (units × FONT_SIZE /
					// 1000). For example, a 1200-unit title is 12 points wide and starts (42 - 12)
					// / 2 = 15 points into a 42-point cell.
					textBaseX = xCoordinates[index]
							+ (TABLE_COLUMN_WIDTH[index] - font.getStringWidth(title) * FONT_SIZE / 1000f) / 2f;
					stream.beginText();
					stream.newLineAtOffset(textBaseX, textBaseY);
					stream.showText(title);
					stream.endText();
				}

				// write the tables plan for each round

				int[] playerTablePlan = playerTablePlans.get(tournamentPlayer);

				// Only round, table and time are filled in; the score and total cells stay blank
				// for writing by hand.
				for (int roundIndex = 0; roundIndex < tournament.getNbRounds(); roundIndex++) {

					// Row roundIndex + 2 skips the name and title rows.
					textBaseY = tableTopY - CELL_HEIGHT * (roundIndex + 2) - CELL_HEIGHT * 0.5f - fontSizeQuater;
					String textRound = Integer.toString(roundIndex + 1);
					textBaseX = xCoordinates[0]
							+ (TABLE_COLUMN_WIDTH[0] - font.getStringWidth(textRound) * FONT_SIZE / 1000f) / 2f;
					stream.beginText();
					stream.newLineAtOffset(textBaseX, textBaseY);
					stream.showText(textRound);
					stream.endText();

					String textTable = playerTablePlan[roundIndex] > 0
							? Integer.toString(playerTablePlan[roundIndex])
							: "-";
					textBaseX = xCoordinates[1]
							+ (TABLE_COLUMN_WIDTH[1] - font.getStringWidth(textTable) * FONT_SIZE / 1000f) / 2f;

					stream.beginText();
					stream.newLineAtOffset(textBaseX, textBaseY);
					stream.showText(textTable);
					stream.endText();

					textBaseX = xCoordinates[2]
							+ (TABLE_COLUMN_WIDTH[2] - font.getStringWidth(planningText.get(roundIndex)) * FONT_SIZE / 1000f)
									/ 2f;
					stream.beginText();
					stream.newLineAtOffset(textBaseX, textBaseY);
					stream.showText(planningText.get(roundIndex));
					stream.endText();

				}

				// draw an horizontal line after the right table

				if ((playerIndex % 2) == 1) {

					// This line is drawn once per row of tables, after the right-hand player. It
					// spans both columns at the bottom of the gap row, which is also the top of
					// the next slot.
					stream.moveTo(PAGE_MARGIN, tableTopY - nbLinesPerPlayer * CELL_HEIGHT);
					stream.lineTo(PAGE_WIDTH - PAGE_MARGIN, tableTopY - nbLinesPerPlayer * CELL_HEIGHT);
					stream.stroke();
				}
			}

			// The last page's stream must be closed before saving. A tournament with no tables has
			// no page and no stream.
			if (stream != null) {
				stream.close();
			}
			document.save(pdfFile); // Save the PDF to file
			document.close();

			return true;

		} catch (Exception e) {
			// Any failure while building or saving the document ends here with a false result.
			e.printStackTrace();
		}

		return false;
	}

}
