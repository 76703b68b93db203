package fr.pelsavio.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The modal picker of JDatePickerYearMonth with an hour and a minute. The initial time of day is
 * kept until it is changed.
 */
public class JDatePickerYearMonthTime extends JDatePickerYearMonth {

	private static final long serialVersionUID = 1L;

	private final JSpinner spinnerHour;
	private final JSpinner spinnerMinute;

	public JDatePickerYearMonthTime(final Window owner, final int firstDayOfWeek, final Date initialDate) {
		super(owner, firstDayOfWeek, initialDate);
		final Calendar calendar = Calendar.getInstance();
		if (initialDate != null) {
			calendar.setTime(initialDate);
		}
		this.spinnerHour = new JSpinner(new SpinnerNumberModel(calendar.get(Calendar.HOUR_OF_DAY), 0, 23, 1));
		this.spinnerMinute = new JSpinner(new SpinnerNumberModel(calendar.get(Calendar.MINUTE), 0, 59, 1));

		// The time sits above the select and cancel buttons.
		final BorderLayout layout = (BorderLayout) super.getContentPane().getLayout();
		final Component buttons = layout.getLayoutComponent(BorderLayout.SOUTH);
		final JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		timePanel.add(this.spinnerHour);
		timePanel.add(new JLabel(":"));
		timePanel.add(this.spinnerMinute);
		final JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(timePanel, BorderLayout.NORTH);
		southPanel.add(buttons, BorderLayout.SOUTH);
		super.getContentPane().add(southPanel, BorderLayout.SOUTH);
		super.pack();
	}

	/**
	 * The chosen day at the chosen hour and minute, or null when the user cancelled.
	 */
	@Override
	public Date getSelectedDate() {
		final Date date = super.getSelectedDate();
		if (date == null) {
			return null;
		}
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, (Integer) this.spinnerHour.getValue());
		calendar.set(Calendar.MINUTE, (Integer) this.spinnerMinute.getValue());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}
}
