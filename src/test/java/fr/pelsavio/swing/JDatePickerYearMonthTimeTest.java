/*
 * Tests the year-month-time date picker and the digital clock. pick opens a picker on an initial
 * date, clicks the label of the given day, sets the hour spinner and closes with the given button,
 * then returns the selected date. The clock test paints each clock form to an image and compares
 * raw pixels between times.
 */
package fr.pelsavio.swing;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.find;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.BiFunction;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import org.junit.jupiter.api.Test;

class JDatePickerYearMonthTimeTest {

	private static Date pick(Date initial, String button, int clickDay, int hour) {
		final JDatePickerYearMonthTime picker = call(() -> new JDatePickerYearMonthTime(null, Calendar.MONDAY, initial));
		// Showing the modal picker blocks, so it is queued without waiting, and waitDialog polls
		// until it appears.
		SwingUtilities.invokeLater(() -> picker.setVisible(true));
		SwingTestSupport.waitDialog();
		onEdt(() -> {
			// The day label's first mouse listener is called directly with a null event, as a
			// click on that day.
			find(picker.getContentPane(), JDateLabel.class, l -> l.getDate() == clickDay).getMouseListeners()[0]
					.mouseClicked(null);
			// The hour spinner is the one holding 15, the hour of every initial date used here.
			find(picker.getContentPane(), JSpinner.class, s -> Integer.valueOf(15).equals(s.getValue())).setValue(hour);
		});
		// Button texts come from UIManager, so they follow the look and feel's own wording.
		answer(button);
		return call(picker::getSelectedDate);
	}

	@Test
	void returnsThePickedDayAndTimeOrNullOnCancel() {
		// 15:30 on 10 March 2027: the day and the hour change, the minutes stay.
		final Date initial = new GregorianCalendar(2027, Calendar.MARCH, 10, 15, 30).getTime();
		assertEquals(new GregorianCalendar(2027, Calendar.MARCH, 21, 9, 30).getTime(),
				pick(initial, UIManager.getString("OptionPane.okButtonText"), 21, 9));
		// Cancel discards the picked day and hour and returns null.
		assertNull(pick(initial, UIManager.getString("OptionPane.cancelButtonText"), 21, 9));
		// A birth date before 1970 opens at its own year.
		assertEquals(new GregorianCalendar(1965, Calendar.MARCH, 21, 9, 30).getTime(),
				pick(new GregorianCalendar(1965, Calendar.MARCH, 10, 15, 30).getTime(),
						UIManager.getString("OptionPane.okButtonText"), 21, 9));
	}

	@Test
	void digitalClockShowsEachTimerForm() {
		// Sizes the clock, sets its time in seconds and paints it onto a 300×60 image, returning
		// every pixel for comparison.
		final BiFunction<JDigitalClock, Integer, int[]> paint = (clock, seconds) -> {
			clock.setSize(300, 60);
			clock.setTime(seconds);
			final BufferedImage image = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
			final Graphics2D graphics = image.createGraphics();
			clock.paint(graphics);
			graphics.dispose();
			return image.getRGB(0, 0, 300, 60, null, 0, 300);
		};
		for (JDigitalClock clock : new JDigitalClock[] { new JDigitalClock(24, 60, 60), new JDigitalClock(23, 60, 60),
				new JDigitalClock(99, 60), new JDigitalClock(999, 60) }) {
			// For every form, 0 seconds and 3599 seconds must draw different pixels.
			assertFalse(Arrays.equals(paint.apply(clock, 0), paint.apply(clock, 3599)));
		}
		// Two minute digits show no more than 99 minutes.
		final JDigitalClock clock = new JDigitalClock(99, 60);
		assertTrue(Arrays.equals(paint.apply(clock, 150 * 60), paint.apply(clock, 99 * 60)));
	}
}
