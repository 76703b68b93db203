package fr.pelsavio.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A date picker. Select year, month and day.
 * 
 */
public class JDatePickerMonth extends JDialog {

	/**
	 * Generated serial UID
	 */
	private static final long serialVersionUID = 1212732278398188351L;
	
	private static final Dimension DATE_CASE_SIZE = new Dimension(48, 32);
	
	private boolean dateSelected = false;
	
	private final SimpleDateFormat yearMonthFormatter;
	private final Calendar calendar;
	
	private int year;
	private int month;
	private int day;
	
	private final JLabel labelYearMonth;
	private final int firstDayOfWeek;
	
	private int indexFirstDayInList;
	/**
	 * List of labels to represent the days of month
	 */
	private final List<JDateLabel> listLabels;
	private JDateLabel lastSelectedLabel;

	/**
	 * Instantiate a Date picker with default locale.
	 * @param owner	Parent window of this dialog.
	 */
	public JDatePickerMonth(final Window owner) {
		// Calendar.SUNDAY is passed explicitly, so the locale's own first day of week is used only
		// when a caller gives a value outside 1..7.
		this(owner, null, Calendar.SUNDAY, null);
	}

	/**
	 * Instantiate a Date picker with specific locale.
	 * @param owner	Parent window of this dialog.
	 * @param locale Locale to use with this dialog to format dates
	 */
	public JDatePickerMonth(final Window owner, final Locale locale) {
		this(owner, locale, Calendar.SUNDAY, null);
	}

	/**
	 * Instantiate a Date picker with default locale.
	 * @param owner	Parent window of this dialog.
	 * @param firstDayOfWeek the day of week that is the first day of the week.
	 * If this value is out of range, default is used instead.
	 */
	public JDatePickerMonth(final Window owner, final int firstDayOfWeek) {
		this(owner, null, firstDayOfWeek, null);
	}

	/**
	 * Instantiate a Date picker with specific locale.
	 * @param owner	Parent window of this dialog.
	 * @param locale Locale to use with this dialog to format dates
	 * @param firstDayOfWeek the day of week that is the first day of the week.
	 * If this value is out of range, default is used instead.
	 */
	public JDatePickerMonth(final Window owner, final Locale locale, final int firstDayOfWeek) {
		this(owner, locale, firstDayOfWeek, null);
	}

	/**
	 * Instantiate a Date picker with default Locale.
	 * @param owner	Parent window of this dialog.
	 * @param initialDate The intial date selected in this dialog.
	 */
	public JDatePickerMonth(final Window owner, final Date initialDate) {
		this(owner, null, Calendar.SUNDAY, initialDate);
	}

	/**
	 * Instantiate a Date picker with specific locale.
	 * @param owner	Parent window of this dialog.
	 * @param locale Locale to use with this dialog to format dates
	 * @param initialDate The intial date selected in this dialog.
	 */
	public JDatePickerMonth(final Window owner, final Locale locale, final Date initialDate) {
		this(owner, locale, Calendar.SUNDAY, initialDate);
	}
	
	/**
	 * Instantiate a Date picker with default locale.
	 * @param owner	Parent window of this dialog.
	 * @param firstDayOfWeek the day of week that is the first day of the week.
	 * If this value is out of range, default is used instead.
	 * @param initialDate The intial date selected in this dialog.
	 */
	public JDatePickerMonth(final Window owner, final int firstDayOfWeek, final Date initialDate) {
		this(owner, null, firstDayOfWeek, initialDate);
	}

	/**
	 * Instantiate a Date picker with specific locale.
	 * @param owner	Parent window of this dialog.
	 * @param locale Locale to use with this dialog to format dates
	 * @param firstDayOfWeek the day of the week that is the first day of the week.
	 * If this value is out of range, default is used instead.
	 * @param initialDate The intial date selected in this dialog.
	 */
	public JDatePickerMonth(final Window owner, Locale locale, int firstDayOfWeek, final Date initialDate) {
		// DEFAULT_MODALITY_TYPE makes the dialog modal. setVisible(true) returns only after
		// Select, Cancel or the close box hides it, so the caller reads getSelectedDate after that
		// call.
		super(owner, "Date", Dialog.DEFAULT_MODALITY_TYPE);
		
		if(locale == null) {
			locale = Locale.getDefault();
		}
		
		final DateFormatSymbols dfs = DateFormatSymbols.getInstance(locale);
		
		//
		// Formatter and calendar
		//
		this.yearMonthFormatter = new SimpleDateFormat("yyyy MMMM", locale);
		this.calendar = Calendar.getInstance(locale);
		if(initialDate != null) {
			this.calendar.setTime(initialDate);
		}
		this.calendar.set(Calendar.HOUR_OF_DAY, 0);
		this.calendar.set(Calendar.MINUTE, 0);
		this.calendar.set(Calendar.SECOND, 0);
		this.calendar.set(Calendar.MILLISECOND, 0);
		
		this.year = this.calendar.get(Calendar.YEAR);
		this.month = this.calendar.get(Calendar.MONTH);
		this.day = this.calendar.get(Calendar.DAY_OF_MONTH);

		//
		// First day of week
		//
		if(firstDayOfWeek < 1 || firstDayOfWeek > 7) {
			// The range 1..7 matches Calendar.SUNDAY..SATURDAY. Any other value falls back to the
			// calendar's locale-dependent first day of week.
			this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
		}
		else {
			this.firstDayOfWeek = firstDayOfWeek;
		}
		
		//
		// Generate User Interface
		//
		Container pane = super.getContentPane();
		pane.setLayout(new BorderLayout());
		
		// North panel to show month and year with < > to navigation
		final JPanel northPanel = new JPanel(new GridLayout(1, 3, 0, 0));
		final JButton buttonPreviousMonth = new JButton("<");
		buttonPreviousMonth.setFocusPainted(false);
		buttonPreviousMonth.setContentAreaFilled(false);
		northPanel.add(buttonPreviousMonth);
		this.labelYearMonth = new JLabel();
		this.labelYearMonth.setHorizontalAlignment(JLabel.CENTER);
		northPanel.add(this.labelYearMonth);
		final JButton buttonNextMonth = new JButton(">");
		buttonNextMonth.setFocusPainted(false);
		buttonNextMonth.setContentAreaFilled(false);
		northPanel.add(buttonNextMonth);
		// Add action to navigation buttons
		buttonPreviousMonth.addActionListener(event -> {
			if(this.month > 0) {
				this.month--;
				this.refresh();
			}
			else {
				// Navigation stops at January 1970 and December 9999. The month always stays in
				// 0..11, which getNbOfDaysOfMonth relies on.
				if(this.year > 1970) {
					this.year--;
					this.month = 11;
					this.refresh();
				}
			}
		});
		buttonNextMonth.addActionListener(event -> {
			if(this.month < 11) {
				this.month++;
				this.refresh();
			}
			else {
				if(this.year < 9999) {
					this.year++;
					this.month = 0;
					this.refresh();
				}
			}
		});
		
		pane.add(northPanel, BorderLayout.NORTH);
		
		// Central panel to choose day
		final JPanel centerPanel = new JPanel(new GridLayout(7, 7));
		// Generate days (label) of week
		final String[] weekStrings = dfs.getShortWeekdays();
		for(int day = 0 ; day < 7 ; ++day) {
			// Maps a grid column to a Calendar weekday minus one. With Monday (2) first, column 0
			// gives 1 (Monday) and column 6 gives 0 (Sunday). getShortWeekdays is indexed by the
			// Calendar constants 1..7, hence the +1; index 0 is not used.
			final int weekDay = (this.firstDayOfWeek + day - 1) % 7;
			final JLabel weekLabel = new JLabel(weekStrings[weekDay + 1], JLabel.CENTER);
			weekLabel.setPreferredSize(DATE_CASE_SIZE);
			weekLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			centerPanel.add(weekLabel);
		}
		// Generate day labels to represent days of the month
		final ActionListener dataLabelActionListener = e -> this.selectDate(e);
		// Generate 42 labels (six weeks: max 31 days + up to six days before the first day of the month)
		this.listLabels = new ArrayList<JDateLabel>(42);
		for(int index = 0 ; index < 42 ; ++index) {
			JDateLabel label = new JDateLabel(index);
			label.setPreferredSize(DATE_CASE_SIZE);
			label.setActionListener(dataLabelActionListener);
			label.setDate(0);
			this.listLabels.add(label);
			centerPanel.add(label);
		}
		pane.add(centerPanel, BorderLayout.CENTER);
		
		// South panel with select and cancel button
		final Dimension buttonSize = new Dimension(80, 32);
		final JPanel southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		// GridBagConstraints: 0/0 - 1/1 - pref ... ins= 2/2/2/2 -> pad=0/0 - anchor=ctr - fill=non
		final GridBagConstraints southC = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0);
		southC.gridx = 0;
		southC.weightx = 1;
		southPanel.add(new JPanel(), southC);
		final JButton buttonSelect = new JButton(UIManager.getString("OptionPane.okButtonText", locale));
		buttonSelect.setPreferredSize(buttonSize);
		southC.gridx = 1;
		southC.weightx = 0;
		southPanel.add(buttonSelect, southC);
		southC.gridx = 2;
		southC.weightx = 1;
		southPanel.add(new JPanel(), southC);
		final JButton buttonCancel = new JButton(UIManager.getString("OptionPane.cancelButtonText", locale));
		buttonCancel.setPreferredSize(buttonSize);
		southC.gridx = 3;
		southC.weightx = 0;
		southPanel.add(buttonCancel, southC);
		southC.gridx = 4;
		southC.weightx = 1;
		southPanel.add(new JPanel(), southC);
		// Action for select and cancel buttons
		buttonSelect.addActionListener(event -> {
			this.dateSelected = true;
			// Calls the inherited setVisible directly, because the override in this class would
			// clear dateSelected right after it was set.
			super.setVisible(false);
		});
		buttonCancel.addActionListener(event -> {
			super.setVisible(false);
		});
		
		pane.add(southPanel, BorderLayout.SOUTH);
		
		//
		// Show the view
		//
		super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		super.pack();
		super.setResizable(false);

		// Select current day
		this.refresh();
	}
	
	/**
	 * Select a new day of month.
	 * @param e The action event.
	 */
	private void selectDate(ActionEvent e) {
		// The event ID is read as the label's position in listLabels, which is the index the label
		// was built with.
		final int index = e.getID();
		final JDateLabel label = this.listLabels.get(index);
		final int date = label.getDate();
		// Padding cells carry date 0 and are ignored, so a click outside the month changes
		// nothing.
		if(date > 0) {
			this.lastSelectedLabel.unselect();
			this.lastSelectedLabel = label;
			this.lastSelectedLabel.select();
			this.day = date;
		}
	}
	
	/**
	 * Refresh the User Interface by regenerating the month.
	 */
	private void refresh() {
		this.calendar.set(Calendar.YEAR, this.year);
		this.calendar.set(Calendar.MONTH, this.month);
		// Update label to show month and year
		this.labelYearMonth.setText(this.yearMonthFormatter.format(this.calendar.getTime()));
		// Get the number of days of the month and check current day 
		final int nbDaysOfMonth = this.getNbOfDaysOfMonth(this.year, this.month);
		// Keeps the day valid when moving to a shorter month. For example, 31 March becomes 30
		// April, and 31 January becomes 28 February 2023.
		if(this.day > nbDaysOfMonth) {
			this.day = nbDaysOfMonth;
		}
		// Move to the first day of month
		this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		// And compute the index of first day in the list
		this.indexFirstDayInList = (this.calendar.get(Calendar.DAY_OF_WEEK) - this.firstDayOfWeek + 7) % 7;
		
		// Fill out the list
		for(int d = 0 ; d < this.indexFirstDayInList ; ++d) {
			// indexFirstDayInList is the count of blank cells before day 1. If the 1st is a
			// Wednesday (4) and Monday (2) comes first, (4 - 2 + 7) % 7 = 2. The +7 keeps the
			// result non-negative when the 1st is a Sunday (1): 6. Six blanks plus 31 days is 37,
			// which fits in the 42 cells.
			this.listLabels.get(d).setDate(0);
		}
		for(int d = 0 ; d < nbDaysOfMonth ; ++d) {
			this.listLabels.get(this.indexFirstDayInList + d).setDate(d + 1);
		}
		// Clears every cell after the last day, so a longer previous month leaves no stale
		// numbers.
		for(int d = this.indexFirstDayInList + nbDaysOfMonth ; d < 42 ; ++d) {
			this.listLabels.get(d).setDate(0);
		}
		// Select the current day
		this.listLabels.get(this.indexFirstDayInList + this.day - 1).select();
		// The cell selected just above is remembered so selectDate can unselect it. Because day
		// was clamped, the index falls between indexFirstDayInList and indexFirstDayInList +
		// nbDaysOfMonth - 1.
		this.lastSelectedLabel = this.listLabels.get(this.indexFirstDayInList + this.day - 1);
	}
	
	/**
	 * Redefine {@link JDialog#setVisible(boolean)} to be able to detect when the dialog is opened
	 */
	@Override
	public void setVisible(boolean b) {
		// Clears the flag on every show and hide. Only the Select button sets it, after its last
		// pass through here, so closing by any other path yields null.
		this.dateSelected = false;
		super.setVisible(b);
	}
	
	/**
	 * Retrieve the date selected when the dialog has been closed.<br>
	 * Return null if the user doesn't select the date.
	 * @return	The date selected in the dialog or null if the user cancel the dialog.
	 */
	public Date getSelectedDate() {
		// refresh already clamped day to the month length, so setting the three fields gives
		// exactly the shown date.
		if(this.dateSelected) {
			this.calendar.set(Calendar.YEAR, this.year);
			this.calendar.set(Calendar.MONTH, this.month);
			this.calendar.set(Calendar.DAY_OF_MONTH, this.day);
			return this.calendar.getTime();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Return the number of days of given month of given year.<br>
	 * Compute the number of days of month.
	 * @param year	The year to check.
	 * @param month The month to check (from 0 to 11 according to {@link Calendar}) 
	 * @return	The number of days in the month.
	 */
	private int getNbOfDaysOfMonth(final int year, final int month) {
		 switch(month) {                       
		 case Calendar.JANUARY:
		 case Calendar.MARCH:
		 case Calendar.MAY:
		 case Calendar.JULY:
		 case Calendar.AUGUST:
		 case Calendar.OCTOBER:
		 case Calendar.DECEMBER:
			 return 31;
		 
		 case Calendar.APRIL:
		 case Calendar.JUNE:
		 case Calendar.SEPTEMBER:
		 case Calendar.NOVEMBER:
			 return 30; 
		 
		 case Calendar.FEBRUARY:
			 // Gregorian leap rule: 2000 and 2024 get 29 days, while 1900 gets 28.
			 if((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0))) {
				 return 29;
			 }
			 return 28;
			 
		 default:	// Should never occurred
			 return 0;
		 }
	}
	
}
