package fr.pelsavio.mj.gui.secondary.timer;

import fr.pelsavio.awt.ProportionalGridLayout;
import fr.pelsavio.awt.ProportionalGridLayoutConstraint;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.UIConfig;
import fr.pelsavio.mj.gui.language.UIText;
import fr.pelsavio.mj.gui.language.UITextTranslator;
import fr.pelsavio.swing.JDigitalClock;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Two chained countdowns. The secondary one starts automatically when the primary reaches zero,
 * and only the primary announces 15 and 5 minutes remaining.
 */
public abstract class UITabPanelTimerDuo extends UITabPanel
{
	private static final long serialVersionUID = -3684315618744865084L;

	/** The number of seconds defining the quarter of an hour length. */
	private static final int FIFTEEN_MINUTES_IN_SECONDS = 15 * 60;

	/** The number of seconds defining the five minutes length. */
	private static final int FIVE_MINUTES_IN_SECONDS = 5 * 60;

	private static final long ONE_SECOND_IN_NANOSECONDS = 1000L * 1000L * 1000L;

	/**
	 * Adding one second minus one nanosecond before dividing rounds the remaining time up. For
	 * example, 60,000,000,001 ns shows 61 s, and any remainder in 0 < r <= 1e9 ns shows 1, so the
	 * clock reaches 0 only when the time is up.
	 */
	private static final long ONE_SECOND_IN_NANOSECONDS_MINUS_ONE = 1000L * 1000L * 1000L - 1L;

	private static final long HALF_SECOND_IN_NANOSECONDS = 500L * 1000L * 1000L;

	/** The minute number of the primary timer. */
	private final JSpinner spinnerPrimaryMinute;

	/** The minute number of the secondary timer. */
	private final JSpinner spinnerSecondaryMinute;

	// Center components

	/** The central panel, containing the clocks. */
	private final JPanel panelCenter;

	/** The primary digital clock. */
	private final JDigitalClock primaryClock;

	/** The secondary digital clock. */
	private final JDigitalClock secondaryClock;

	// South components

	/** The button starting the timer counting. */
	private final JButton buttonStart;

	/** The button pausing the timer counting. */
	private final JButton buttonPause;

	/** The button setting the timers. */
	private final JButton buttonSet;

	// Other attributes

	/** The color profile of the timer. */
	private volatile UITimerColorProfile timerColorProfile;

	/** The voice profile of the timer. */
	private volatile UITimerVoiceProfile timerVoiceProfile;

	/** True if the timers were set and not started since, so that the starting gong is played on start. */
	private boolean timerSet;

	/** Remaining nano seconds of the primary timer. */
	private long remainingPrimaryNanoSeconds;

	/** Remaining nano seconds of the secondary timer. */
	private long remainingSecondaryNanoSeconds;

	/** The thread running the primary timer. */
	private Thread threadPrimaryTimer;

	/** The thread running the secondary timer. */
	private Thread threadSecondaryTimer;

	/**
	 * primaryMinute must lie in 1..150 and secondaryMinute in 0..150, as enforced by the spinner
	 * models.
	 */
	protected UITabPanelTimerDuo(UIConfig config, UITextTranslator translator, UITImerNumberGroupMode numberGroupMode, int primaryMinute,
		int secondaryMinute)
	{
		super(config, translator);

		// Global structure
		setLayout(new BorderLayout());

		// North panel, containing the minutes spinners
		JPanel panelNorth = new JPanel();
		// The outer weights of 7 push the label, spinner and unit label in columns 1 to 3 to the
		// middle.
		ProportionalGridLayout layout = new ProportionalGridLayout(2, 5, 4, 4);
		layout.setWeightX(7.0, 1.0, 1.0, 1.0, 7.0);
		panelNorth.setLayout(layout);
		add(panelNorth, BorderLayout.NORTH);

		ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		constraint.y = 0;

		// Primary timer spinner
		constraint.x = 1;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TIMER_TITLE_PRIMARY_TIMER), SwingConstants.RIGHT), constraint);
		constraint.x = 2;
		// The primary timer needs at least 1 minute, while the secondary accepts 0 to mean none.
		// Out-of-range constructor values make SpinnerNumberModel throw IllegalArgumentException.
		this.spinnerPrimaryMinute = new JSpinner(new SpinnerNumberModel(primaryMinute, 1, 150, 1));
		panelNorth.add(this.spinnerPrimaryMinute, constraint);
		constraint.x = 3;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TIMER_TITLE_MINUTE), SwingConstants.LEFT), constraint);

		// Secondary timer spinner
		constraint.y = 1;
		constraint.x = 1;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TIMER_TITLE_SECONDARY_TIMER), SwingConstants.RIGHT), constraint);
		constraint.x = 2;
		this.spinnerSecondaryMinute = new JSpinner(new SpinnerNumberModel(secondaryMinute, 0, 150, 1));
		panelNorth.add(this.spinnerSecondaryMinute, constraint);
		constraint.x = 3;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TIMER_TITLE_MINUTE), SwingConstants.LEFT), constraint);

		// Center panel, containing the clocks
		this.panelCenter = new JPanel();
		this.panelCenter.setBorder(BorderFactory.createEmptyBorder(32, 32, 32, 32));
		this.panelCenter.setOpaque(true);
		ProportionalGridLayout centerLayout = new ProportionalGridLayout(2, 3, 32, 32);
		// The widths sum to 1.0. The secondary clock sits in the middle 0.618 column on the lower
		// third, while the primary spans all three columns above.
		centerLayout.setWeightX(0.191, 0.618, 0.191);
		centerLayout.setWeightY(0.667, 0.333);
		this.panelCenter.setLayout(centerLayout);
		ProportionalGridLayoutConstraint centerConstraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		// Primary timer
		centerConstraint.x = 0;
		centerConstraint.gridWidth = 3;
		centerConstraint.y = 0;
		centerConstraint.gridHeight = 1;
		switch (numberGroupMode)
		{
		case HOUR_MINUTE_SECOND:
			primaryClock = new JDigitalClock(23, 60, 60);
			break;
		case MINUTE_2_SECOND:
			primaryClock = new JDigitalClock(99, 60);
			break;
		case MINUTE_3_SECOND:
			primaryClock = new JDigitalClock(999, 60);
			break;
		default:
			// Unknown modes fall back to the hour, minute and second layout.
			primaryClock = new JDigitalClock(23, 60, 60);
			break;
		}
		this.panelCenter.add(this.primaryClock, centerConstraint);
		// Secondary timer
		centerConstraint.x = 1;
		centerConstraint.gridWidth = 1;
		centerConstraint.y = 1;
		centerConstraint.gridHeight = 1;
		switch (numberGroupMode)
		{
		case HOUR_MINUTE_SECOND:
			secondaryClock = new JDigitalClock(23, 60, 60);
			break;
		case MINUTE_2_SECOND:
			secondaryClock = new JDigitalClock(99, 60);
			break;
		case MINUTE_3_SECOND:
			secondaryClock = new JDigitalClock(999, 60);
			break;
		default:
			secondaryClock = new JDigitalClock(23, 60, 60);
			break;
		}
		this.panelCenter.add(this.secondaryClock, centerConstraint);
		add(this.panelCenter, BorderLayout.CENTER);

		// South panel, containing the buttons
		JPanel panelSouth = new JPanel(new ProportionalGridLayout(1, 7, 0, 0));
		add(panelSouth, BorderLayout.SOUTH);
		ProportionalGridLayoutConstraint southConstraint = new ProportionalGridLayoutConstraint();
		// Start button
		southConstraint.x = 1;
		this.buttonStart = new JButton(translator.translate(UIText.GUI_SECONDARY_TIMER_BUTTON_START));
		this.buttonStart.addActionListener(e -> startTimer());
		// Start stays disabled until Set gives the primary timer a positive time.
		this.buttonStart.setEnabled(false);
		panelSouth.add(this.buttonStart, southConstraint);
		// Pause button
		southConstraint.x = 3;
		this.buttonPause = new JButton(translator.translate(UIText.GUI_SECONDARY_TIMER_BUTTON_PAUSE));
		this.buttonPause.setEnabled(false);
		this.buttonPause.addActionListener(e -> pauseTimer());
		panelSouth.add(this.buttonPause, southConstraint);
		// Set button
		southConstraint.x = 5;
		this.buttonSet = new JButton(translator.translate(UIText.GUI_SECONDARY_TIMER_BUTTON_SET));
		this.buttonSet.addActionListener(e -> setTimer());
		panelSouth.add(this.buttonSet, southConstraint);

		// Miscellaneous attributes
		this.threadPrimaryTimer = null;

		// Refresh the graphical elements
		refresh(false);
	}

	@Override
	public String getTabName()
	{
		return translator.translate(UIText.GUI_SECONDARY_TIMER_TAB_NAME);
	}

	@Override
	public void remoteRefresh()
	{
		// Intentionally left blank
	}

	@Override
	public void refresh(boolean hard)
	{
		// Refresh the color profile of the timer
		switch (config.getColorProfile())
		{
		// Any other profile value keeps the previously chosen color profile.
		case WHITE_ON_BLACK:
			timerColorProfile = UITimerColorProfile.PROFILE_WHITE_ON_BLACK;
			break;
		case BLACK_ON_WHITE:
			timerColorProfile = UITimerColorProfile.PROFILE_BLACK_ON_WHITE;
			break;
		default:
			break;
		}
		this.panelCenter.setBackground(timerColorProfile.getClockPanelBGColor());
		this.primaryClock.setBackground(timerColorProfile.getClockPanelBGColor());
		this.primaryClock.setStrokeBGColor(timerColorProfile.getStrokeBGColor());
		// While a thread runs, the stroke color follows the remaining time; otherwise the idle
		// color is used.
		if (this.threadPrimaryTimer != null)
		{
			this.primaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor(this.remainingPrimaryNanoSeconds));
		}
		else
		{
			this.primaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
		}
		this.secondaryClock.setBackground(timerColorProfile.getClockPanelBGColor());
		this.secondaryClock.setStrokeBGColor(timerColorProfile.getStrokeBGColor());
		if (this.threadSecondaryTimer != null)
		{
			this.secondaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor(this.remainingSecondaryNanoSeconds));
		}
		else
		{
			this.secondaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
		}

		// Refresh the voice profile of the timer
		this.timerVoiceProfile = UITimerVoiceProfile.getProfile(config.getVoiceLanguage(), config.getVoiceGender());
	}

	@Override
	public void stopRunningThreads()
	{
		// Does not wait for the threads; a finishing thread may still be flashing for up to about
		// 5 s.
		pauseTimer();
	}

	/**
	 * Triggers the timers to start running.
	 */
	private void startTimer()
	{
		// If the primary timer is remaining
		if (this.remainingPrimaryNanoSeconds > 0L)
		{
			// Disable the start button
			this.buttonStart.setEnabled(false);
			// Enable the pause button
			this.buttonPause.setEnabled(true);
			// Disable the set button
			this.buttonSet.setEnabled(false);
			// Tell the thread not to stop
			this.toStop = false;
			// Whether the starting gong must be played
			boolean currentTimerSet = this.timerSet;
			// Restart a new primary timer thread
			this.threadPrimaryTimer = new Thread(() -> primaryTimerRun(currentTimerSet));
			// The set flag is copied before being cleared, so only the first start after Set plays
			// the starting gong.
			this.threadPrimaryTimer.start();
			// Reset the timer set flag
			this.timerSet = false;
		}
		// Else if the secondary timer is remaining
		else if (this.remainingSecondaryNanoSeconds > 0L)
		{
			// Disable the start button
			this.buttonStart.setEnabled(false);
			// Enable the pause button
			this.buttonPause.setEnabled(true);
			// Disable the set button
			this.buttonSet.setEnabled(false);
			// Tell the thread not to stop
			this.toStop = false;
			// Restart a new secondary timer thread
			this.threadSecondaryTimer = new Thread(() -> secondaryTimerRun());
			// Reached only when the primary remainder is spent; the secondary timer never plays a
			// starting gong.
			this.threadSecondaryTimer.start();
			// Reset the timer set flag
			this.timerSet = false;
		}
	}

	/**
	 * Triggers the timers to pause running.
	 */
	private void pauseTimer()
	{
		// Only raises the flag; the running thread ends itself after its current tick. startTimer
		// clears the flag again before starting a new thread.
		if (this.threadPrimaryTimer != null || this.threadSecondaryTimer != null)
		{
			this.toStop = true;
		}
	}

	/**
	 * Sets the timers current remaining time to the minutes of the spinners.
	 */
	private void setTimer()
	{
		// Ignored while either timer thread exists, so remainders are never reset under a running
		// count.
		if (this.threadPrimaryTimer == null && this.threadSecondaryTimer == null)
		{
			// Reset the primary timer and clock
			int primaryMinute = (Integer) this.spinnerPrimaryMinute.getValue();
			int remainingPrimarySeconds = primaryMinute * 60;
			// The int is promoted to long before multiplying, so the maximum of 150 minutes gives
			// 9,000 s = 9e12 ns without overflow.
			this.remainingPrimaryNanoSeconds = remainingPrimarySeconds * ONE_SECOND_IN_NANOSECONDS;
			this.primaryClock.setTime(remainingPrimarySeconds);
			this.primaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
			// Reset the secondary timer and clock
			int secondaryMinute = (Integer) this.spinnerSecondaryMinute.getValue();
			int remainingSecondarySeconds = secondaryMinute * 60;
			this.remainingSecondaryNanoSeconds = remainingSecondarySeconds * ONE_SECOND_IN_NANOSECONDS;
			this.secondaryClock.setTime(remainingSecondarySeconds);
			this.secondaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
			// Reset the buttons according to the timer state
			if (this.remainingPrimaryNanoSeconds > 0L)
			{
				// Start depends only on the primary remainder; a set secondary timer alone cannot
				// be started from here.
				this.buttonStart.setEnabled(true);
			}
			else
			{
				this.buttonStart.setEnabled(false);
			}
			// Note that the timer has been set
			this.timerSet = true;
		}
	}

	/** Flags the threads running the primary and secondary timers to stop on their next sleep. */
	private volatile boolean toStop = false;

	/**
	 * Runs the primary countdown timer with sound signals & more.
	 * 
	 * @param startingGongSound true if the starting gong sound must be played, false otherwise
	 */
	private void primaryTimerRun(boolean startingGongSound)
	{
		// Elapsed time is measured with the monotonic nanoTime rather than by counting sleeps.
		// Late wake-ups or early interrupts therefore cause no drift.
		long lastNanoSecond = System.nanoTime();
		// Rounded-up whole seconds at start. This is compared with each tick's value, so the clock
		// is redrawn only when the displayed second changes.
		int lastRemainingSecond = (int) ((this.remainingPrimaryNanoSeconds + ONE_SECOND_IN_NANOSECONDS_MINUS_ONE) / ONE_SECOND_IN_NANOSECONDS);
		// Warnings whose threshold is already reached at start are marked as played. Resuming or
		// starting at 15 or 5 minutes or less therefore never announces them; starting at exactly
		// 900 s skips the 15-minute voice.
		boolean fifteenMinutesRemainingWarningSet = lastRemainingSecond <= FIFTEEN_MINUTES_IN_SECONDS;
		boolean fiveMinutesRemainingWarningSet = lastRemainingSecond <= FIVE_MINUTES_IN_SECONDS;
		// The colon shows during the first half of each counted-down second. A zero or negative
		// remainder gives false, so the colon is hidden at the end.
		boolean lastColonVisible = (this.remainingPrimaryNanoSeconds % ONE_SECOND_IN_NANOSECONDS) > HALF_SECOND_IN_NANOSECONDS;
		// Play the gong if needed
		if (startingGongSound)
		{
			new Thread(() -> soundPlayerRun(timerVoiceProfile.getUrlGong())).start();
		}
		// Change the foreground stroke color
		this.primaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor(this.remainingPrimaryNanoSeconds));
		// toStop is only checked once per 50 ms tick, so a pause takes effect within about one
		// tick. The last tick may drive the remainder slightly below zero.
		while (!this.toStop && this.remainingPrimaryNanoSeconds > 0L)
		{
			// An interrupt only shortens this sleep; the elapsed time is still taken from nanoTime
			// below.
			try
			{
				// Sleep for 50 milli seconds or until interrupted
				Thread.sleep(50L);
			}
			catch (InterruptedException e)
			{
				// Intentionally left blank
			}
			// Get the current nano second
			long currentNanoSecond = System.nanoTime();
			// Count the duration with nano seconds precision
			this.remainingPrimaryNanoSeconds -= currentNanoSecond - lastNanoSecond;
			// Note last nano second
			lastNanoSecond = currentNanoSecond;
			// Get the current remaining second of the primary timer
			int currentRemainingSecond = (int) ((this.remainingPrimaryNanoSeconds + ONE_SECOND_IN_NANOSECONDS_MINUS_ONE) / ONE_SECOND_IN_NANOSECONDS);
			boolean currentColonVisible = (this.remainingPrimaryNanoSeconds % ONE_SECOND_IN_NANOSECONDS) > HALF_SECOND_IN_NANOSECONDS;
			// If the timer counts down one second less
			if (currentRemainingSecond != lastRemainingSecond)
			{
				// Refresh the clock with the current remaining second
				this.primaryClock.setTime(currentRemainingSecond);
				// Set the new remaining time
				lastRemainingSecond = currentRemainingSecond;
				// If the last one is 15' or less and it wasn't yet
				if (!fifteenMinutesRemainingWarningSet && lastRemainingSecond <= FIFTEEN_MINUTES_IN_SECONDS)
				{
					// Now it is
					fifteenMinutesRemainingWarningSet = true;
					// Play the voice announcing the 15' remaining
					new Thread(() -> soundPlayerRun(timerVoiceProfile.getUrlVoiceFifteenMinutes())).start();
				}
				// If the last one is 5' or less and it wasn't yet
				if (!fiveMinutesRemainingWarningSet && lastRemainingSecond <= FIVE_MINUTES_IN_SECONDS)
				{
					// Now it is
					fiveMinutesRemainingWarningSet = true;
					// Play the voice announcing the 5' remaining
					new Thread(() -> soundPlayerRun(timerVoiceProfile.getUrlVoiceFiveMinutes())).start();
				}
				// Refresh the foreground stroke color
				this.primaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor(this.remainingPrimaryNanoSeconds));
			}
			// If the visibility of the colon changed
			if (currentColonVisible != lastColonVisible)
			{
				// Set the new colon visibility
				this.primaryClock.setColonVisible(currentColonVisible);
				// Note the last visibility of the primary timer colon
				lastColonVisible = currentColonVisible;
			}
		}
		// The remainder reached zero or less, so the timer finished rather than being paused. A
		// paused thread keeps its positive remainder for the next start.
		if (this.remainingPrimaryNanoSeconds <= 0L)
		{
			// Play the gong sound for the end of the duration
			new Thread(() -> soundPlayerRun(timerVoiceProfile.getUrlGong())).start();
			// If the secondary timer is remaining
			if (this.remainingSecondaryNanoSeconds > 0L)
			{
				// Restart a new secondary timer thread
				this.threadSecondaryTimer = new Thread(() -> secondaryTimerRun());
				// The secondary timer is started before the 5-second flash, so its countdown is
				// not delayed by it. Its thread then owns the pause and set buttons.
				this.threadSecondaryTimer.start();
			}
			// Flash the primary timer
			for (int i = 0; i < 5; i++)
			{
				// Five cycles of 500 ms on and 500 ms off take about 5 s. toStop is not checked
				// here, and the thread field stays non-null until the flash ends, so Set is
				// ignored meanwhile.
				this.primaryClock.setDigitVisible(true);
				this.primaryClock.setColonVisible(true);
				try
				{
					Thread.sleep(500L);
				}
				catch (InterruptedException e)
				{
					// Intentionally left blank
				}

				this.primaryClock.setDigitVisible(false);
				this.primaryClock.setColonVisible(false);
				try
				{
					Thread.sleep(500L);
				}
				catch (InterruptedException e)
				{
					// Intentionally left blank
				}
			}
			// If there is no secondary timer left to run
			if (this.remainingSecondaryNanoSeconds <= 0L)
			{
				// Disable the pause button
				this.buttonPause.setEnabled(false);
				// Enable the set button
				this.buttonSet.setEnabled(true);
			}
		}
		else
		{
			// Disable the pause button
			this.buttonPause.setEnabled(false);
			// Enable the set button
			this.buttonSet.setEnabled(true);
		}
		// Reset the stroke color
		this.primaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
		// Make sure the digit is visible
		this.primaryClock.setDigitVisible(true);
		// Make sure the colon is always visible
		this.primaryClock.setColonVisible(true);
		// Forget the thread of the primary timer
		this.threadPrimaryTimer = null;
		// After a pause, Start is enabled only now, so that a new thread is never started before
		// this one has ended.
		if (this.remainingPrimaryNanoSeconds > 0L)
		{
			this.buttonStart.setEnabled(true);
		}
	}

	/** Runs the secondary countdown timer, without voice warnings. */
	private void secondaryTimerRun()
	{
		long lastNanoSecond = System.nanoTime();
		int lastRemainingSecond = (int) ((this.remainingSecondaryNanoSeconds + ONE_SECOND_IN_NANOSECONDS_MINUS_ONE) / ONE_SECOND_IN_NANOSECONDS);
		boolean lastColonVisible = (this.remainingSecondaryNanoSeconds % ONE_SECOND_IN_NANOSECONDS) > HALF_SECOND_IN_NANOSECONDS;
		// Change the foreground stroke color
		this.secondaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor(this.remainingSecondaryNanoSeconds));
		while (!this.toStop && this.remainingSecondaryNanoSeconds > 0L)
		{
			try
			{
				// Sleep for 50 milli seconds or until interrupted
				Thread.sleep(50L);
			}
			catch (InterruptedException e)
			{
				// Intentionally left blank
			}
			// Get the current nano second
			long currentNanoSecond = System.nanoTime();
			// Count the duration with nano seconds precision
			this.remainingSecondaryNanoSeconds -= currentNanoSecond - lastNanoSecond;
			// Note last nano second
			lastNanoSecond = currentNanoSecond;
			// Get the current remaining second of the secondary timer
			int currentRemainingSecond = (int) ((this.remainingSecondaryNanoSeconds + ONE_SECOND_IN_NANOSECONDS_MINUS_ONE) / ONE_SECOND_IN_NANOSECONDS);
			boolean currentColonVisible = (this.remainingSecondaryNanoSeconds % ONE_SECOND_IN_NANOSECONDS) > HALF_SECOND_IN_NANOSECONDS;
			// If the timer counts down one second less
			if (currentRemainingSecond != lastRemainingSecond)
			{
				// Refresh the clock with the current remaining second
				this.secondaryClock.setTime(currentRemainingSecond);
				// Set the new remaining time
				lastRemainingSecond = currentRemainingSecond;
				// Refresh the foreground stroke color
				this.secondaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor(this.remainingSecondaryNanoSeconds));
			}
			// If the visibility of the colon changed
			if (currentColonVisible != lastColonVisible)
			{
				// Set the new colon visibility
				this.secondaryClock.setColonVisible(currentColonVisible);
				// Note the last visibility of the secondary timer colon
				lastColonVisible = currentColonVisible;
			}
		}
		// As for the primary, a positive remainder here means the count was paused.
		if (this.remainingSecondaryNanoSeconds <= 0L)
		{
			// Play the gong sound for the end of the duration
			new Thread(() -> soundPlayerRun(timerVoiceProfile.getUrlGong())).start();
			// Flash the secondary timer
			for (int i = 0; i < 5; i++)
			{
				this.secondaryClock.setDigitVisible(true);
				this.secondaryClock.setColonVisible(true);
				try
				{
					Thread.sleep(500L);
				}
				catch (InterruptedException e)
				{
					// Intentionally left blank
				}

				this.secondaryClock.setDigitVisible(false);
				this.secondaryClock.setColonVisible(false);
				try
				{
					Thread.sleep(500L);
				}
				catch (InterruptedException e)
				{
					// Intentionally left blank
				}
			}
		}
		// Both ends restore the idle look and re-enable Set, with Pause disabled.
		this.secondaryClock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
		// In any case, make sure the digit is visible
		this.secondaryClock.setDigitVisible(true);
		// Make sure the colon is always visible
		this.secondaryClock.setColonVisible(true);
		// Disable the pause button
		this.buttonPause.setEnabled(false);
		// Enable the set button
		this.buttonSet.setEnabled(true);
		// Forget the thread of the secondary timer
		this.threadSecondaryTimer = null;
		// After a pause, Start is enabled only now, as for the primary timer.
		if (this.remainingSecondaryNanoSeconds > 0L)
		{
			this.buttonStart.setEnabled(true);
		}
	}

	/**
	 * Plays the sound of the given resources URL.
	 * 
	 * @param sound the resources URL of the sound to play
	 */
	private void soundPlayerRun(String sound)
	{
		AudioInputStream audioStream = null;
		SourceDataLine sourceLine = null;
		try
		{
			// Any failure to locate, open or play the sound is caught below and only printed. Each
			// sound runs on its own thread, so the timers are not blocked.
			URL urlSoundFile = ClassLoader.getSystemResource(sound);

			audioStream = AudioSystem.getAudioInputStream(urlSoundFile);
			AudioFormat audioFormat = audioStream.getFormat();
			DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
			sourceLine = (SourceDataLine) AudioSystem.getLine(info);
			sourceLine.open(audioFormat);
			sourceLine.start();
			// Read the stream chunk by chunk
			int nbRead;
			// 262144 bytes is 256 KiB per read.
			byte[] buffer = new byte[262144];
			for (nbRead = audioStream.read(buffer); nbRead != -1; nbRead = audioStream.read(buffer))
			{
				// Dumps the buffer to sourceLine
				sourceLine.write(buffer, 0, nbRead);
			}
			// Plays what's left to play and block until done
			sourceLine.drain();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closing happens on every path; a failure while closing the stream is ignored.
			if (audioStream != null)
			{
				try
				{
					audioStream.close();
				}
				catch (IOException e)
				{
					// Intentionally left blank
				}
			}
			if (sourceLine != null)
			{
				sourceLine.close();
			}
		}
	}
}
