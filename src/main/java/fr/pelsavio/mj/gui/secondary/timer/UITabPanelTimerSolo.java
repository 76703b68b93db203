/*
 * A Swing tab panel that counts down a number of minutes chosen in a spinner and shows the time on
 * a digital clock, with Start, Pause and Set buttons. Set loads the spinner value into
 * remainingNanoSeconds. Start launches a thread that runs timerRun. Pause only raises the toStop
 * flag, which that loop polls. The timer thread updates the clock, plays the gong and voice
 * warnings on separate threads, and restores the buttons when it ends. Colour and voice profiles
 * are re-read on each refresh and reach the timer thread through volatile fields.
 */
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

public class UITabPanelTimerSolo extends UITabPanel {

	private static final long serialVersionUID = -7340841755546847971L;

	// UI constant
	private static final int FIFTEEN_MINUTES_IN_SECONDS = 60 * 15;
	/**
	 * Warning thresholds of 900 and 300 seconds, compared against the remaining time rounded up to
	 * whole seconds.
	 */
	private static final int FIVE_MINUTES_IN_SECONDS = 60 * 5;
	
	// Time constant
	private static final long ONE_SECOND_IN_NANOSECOND = 1_000_000_000L;
	/**
	 * The colon is shown while the fraction of the current second is above this value.
	 */
	private static final long HALF_SECOND_IN_NANOSECOND = ONE_SECOND_IN_NANOSECOND / 2L;
	
	// UI components
	private final JSpinner spinnerMinute;
	private final JPanel panelCenter;
	private final JDigitalClock clock;
	private final JButton buttonStart;
	private final JButton buttonPause;
	private final JButton buttonSet;
	
	// Timer color profile 
	private volatile UITimerColorProfile timerColorProfile;
	
	// Timer voice profile
	private volatile UITimerVoiceProfile timerVoiceProfile;
	
	// Timer information
	private boolean timerSet;
	/**
	 * Set by setTimer on the event thread and decreased by the timer thread. It can end slightly
	 * below zero, because each poll subtracts the whole elapsed interval.
	 */
	private long remainingNanoSeconds;
	
	/**
	 * Timer thread
	 */
	private Thread threadTimer;
	
	public UITabPanelTimerSolo(UIConfig config, UITextTranslator translator, UITImerNumberGroupMode numberGroupMode, int primaryMinute) {
		
		super(config, translator);
		
		this.setLayout(new BorderLayout());

		// North panel - Spinner and labels
		final JPanel panelNorth = new JPanel();
		ProportionalGridLayout layout = new ProportionalGridLayout(1, 5, 4, 4);
		// Label, spinner and label sit in narrow middle columns, and the two empty outer columns
		// take 7 of 17 shares each, which centres the controls.
		layout.setWeightX(7, 1, 1, 1, 7);
		panelNorth.setLayout(layout);

		this.add(panelNorth, BorderLayout.NORTH);

		ProportionalGridLayoutConstraint constraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);
		
		// left hand side
		constraint.x = 1;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TIMER_TITLE_TIMER), SwingConstants.RIGHT), constraint);

		// center
		constraint.x = 2;
		// Accepts 1 to 150 minutes in steps of 1, and the model rejects a primaryMinute outside
		// that range.
		spinnerMinute = new JSpinner(new SpinnerNumberModel(primaryMinute, 1, 150, 1));
		panelNorth.add(spinnerMinute, constraint);

		// right hand side
		constraint.x = 3;
		panelNorth.add(new JLabel(translator.translate(UIText.GUI_SECONDARY_TIMER_TITLE_MINUTE), SwingConstants.LEFT), constraint);
		
		// Center panel - Clock
		panelCenter = new JPanel();
		panelCenter.setBorder(BorderFactory.createEmptyBorder(32, 32, 32, 32));
		panelCenter.setOpaque(true);
		ProportionalGridLayout centerLayout = new ProportionalGridLayout(1, 1, 32, 32);
		panelCenter.setLayout(centerLayout);

		ProportionalGridLayoutConstraint centerConstraint = new ProportionalGridLayoutConstraint(0, 1, 0, 1);

		// Clock component
		switch(numberGroupMode) {
		// The group mode sets how the clock groups its digits, and any mode not listed falls back
		// to the hour-minute-second grouping.
		case HOUR_MINUTE_SECOND:
			clock = new JDigitalClock(24, 60, 60);
			break;
		case MINUTE_2_SECOND:
			clock = new JDigitalClock(99, 60);
			break;
		case MINUTE_3_SECOND:
			clock = new JDigitalClock(999, 60);
			break;
		default:
			clock = new JDigitalClock(24, 60, 60);
			break;
		}		
		panelCenter.add(clock, centerConstraint);
		this.add(panelCenter, BorderLayout.CENTER);

		// Bottom panel - Buttons
		JPanel panelSouth = new JPanel(new ProportionalGridLayout(1, 7, 0, 0));
		this.add(panelSouth, BorderLayout.SOUTH);

		ProportionalGridLayoutConstraint constraints = new ProportionalGridLayoutConstraint();
		constraints.x = 1;
		buttonStart = new JButton(translator.translate(UIText.GUI_SECONDARY_TIMER_BUTTON_START));
		buttonStart.addActionListener((e) -> this.startTimer());
		// Start stays disabled until Set has loaded a time.
		buttonStart.setEnabled(false);
		panelSouth.add(buttonStart, constraints);

		constraints.x = 3;
		buttonPause = new JButton(translator.translate(UIText.GUI_SECONDARY_TIMER_BUTTON_PAUSE));
		buttonPause.setEnabled(false);
		buttonPause.addActionListener((e) -> this.pauseTimer());
		panelSouth.add(buttonPause, constraints);

		constraints.x = 5;
		buttonSet = new JButton(translator.translate(UIText.GUI_SECONDARY_TIMER_BUTTON_SET));
		buttonSet.addActionListener((e) -> this.setTimer());
		panelSouth.add(buttonSet, constraints);
		
		// Misc
		this.threadTimer = null;
		// Applies the configured colour and voice profiles before first display, and must stay
		// last because refresh uses panelCenter and clock.
		this.refresh(false);
	}

	@Override
	public String getTabName() {
		return this.translator.translate(UIText.GUI_SECONDARY_TIMER_TAB_NAME);
	}

	@Override
	public void remoteRefresh() {
		// Empty by default
	}
	
	@Override
	public void refresh(boolean hard) {

		// Only the two listed profiles assign timerColorProfile, so any other value keeps the
		// previous profile.
		switch(config.getColorProfile()) {
		case WHITE_ON_BLACK:
			timerColorProfile = UITimerColorProfile.PROFILE_WHITE_ON_BLACK;
			break;
		case BLACK_ON_WHITE:
			timerColorProfile = UITimerColorProfile.PROFILE_BLACK_ON_WHITE;
			break;
		default:
			break;
		}//switch
		
		this.panelCenter.setBackground(timerColorProfile.getClockPanelBGColor());
		this.clock.setBackground(timerColorProfile.getClockPanelBGColor());
		this.clock.setStrokeBGColor(timerColorProfile.getStrokeBGColor());
		// While a countdown thread exists, the foreground colour depends on the remaining time;
		// otherwise the idle colour is used.
		if (this.threadTimer != null) {
			this.clock.setStrokeFGColor(timerColorProfile.getStrokeFGColor(remainingNanoSeconds));
		}
		else {
			this.clock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
		}		
		
		// Because it is re-read on every refresh, a voice change applies to the next sound the
		// timer thread plays.
		this.timerVoiceProfile = UITimerVoiceProfile.getProfile(config.getVoiceLanguage(), config.getVoiceGender());
		
	}

	@Override
	public void stopRunningThreads() {
		// This only requests the stop, and the thread exits at its next poll, within about one 100
		// ms sleep.
		this.pauseTimer();
	}
	
	/*
	 * Button actions
	 */
	
	/**
	 * Start the timer
	 */
	private void startTimer() {
		// Does nothing when no time is left, for example after the count reached zero and before
		// Set is pressed again.
		if(remainingNanoSeconds > 0L) {
			this.buttonStart.setEnabled(false);
			this.buttonPause.setEnabled(true);
			this.buttonSet.setEnabled(false);
			this.toStop = false;
			// Copied before the lambda because timerSet is cleared right after start, so the gong
			// plays on the first start after a Set but not when resuming from a pause.
			boolean currentTimerSet = this.timerSet;
			threadTimer = new Thread(() -> this.timerRun(currentTimerSet));
			threadTimer.start();
			this.timerSet = false;
		}//if
	}
	
	/**
	 * Pause (stop) the timer
	 */
	private void pauseTimer() {
		if(threadTimer != null) {
			// The timer thread's own exit code re-enables Set and Start, so no button is changed
			// here.
			this.toStop = true;
		}//if
	}
	
	/**
	 * Set the timer with the displayed time in minutes
	 */
	private void setTimer() {
		// Ignored while a countdown thread exists, so the running time cannot be replaced
		// mid-count.
		if(this.threadTimer == null) {
			int minute = (Integer) this.spinnerMinute.getValue();
			int remainingSeconds = minute * 60;
			// The long constant keeps the product in long: 110 minutes gives 6,600 s, or
			// 6,600,000,000,000 ns.
			this.remainingNanoSeconds = remainingSeconds * ONE_SECOND_IN_NANOSECOND;
			this.clock.setTime(remainingSeconds);
			this.clock.setStrokeFGColor(timerColorProfile.getStrokeFGColor());
			if(remainingNanoSeconds > 0) {
				this.buttonStart.setEnabled(true);				
			}
			else {
				this.buttonStart.setEnabled(false);
			}
			this.timerSet = true;
		}//if
	}
	
	/**
	 * To stop the timer thread.  
	 */
	private volatile boolean toStop = false;
	
	/**
	 * Count down the timer periodically towards zero
	 */
	private void timerRun(boolean startingGongSound) {
		
		long lastNanoSecond = System.nanoTime();
		// Rounds up to whole seconds: 3.2 s left shows 4, and any positive remainder under one
		// second shows 1.
		int lastRemainingSecond = (int) ((remainingNanoSeconds + ONE_SECOND_IN_NANOSECOND - 1L) / (ONE_SECOND_IN_NANOSECOND));
	
		// Thresholds already passed at start count as announced, so starting from 10 minutes plays
		// only the five-minute warning.
		boolean fifteenMinutesRemainingWarningSet = lastRemainingSecond <= FIFTEEN_MINUTES_IN_SECONDS;
		boolean fiveMinutesRemainingWarningSet = lastRemainingSecond <= FIVE_MINUTES_IN_SECONDS;
		
		// The colon shows in the first half of each displayed second: with 3.7 s left the fraction
		// is 0.7 s and it shows, while with 3.2 s it is hidden.
		boolean lastColonVisible = (remainingNanoSeconds % ONE_SECOND_IN_NANOSECOND) > HALF_SECOND_IN_NANOSECOND;
		
		// Initial starting sound
		if(startingGongSound) {
			// Each sound runs on its own thread, so playback never delays the countdown.
			new Thread(() -> this.soundPlayerRun(timerVoiceProfile.getUrlGong())).start();
		}
		
		// Set the good color according included timer color profile
		this.clock.setStrokeFGColor(this.timerColorProfile.getStrokeFGColor(remainingNanoSeconds));
		
		// Count down loop
		while(!this.toStop && remainingNanoSeconds > 0L) {
			
			try {
				// Sets the polling interval, and because elapsed time comes from nanoTime
				// differences, a late or interrupted sleep does not skew the count.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			
			// last nano second
			long currentNanoSecond = System.nanoTime();		
			remainingNanoSeconds -= (currentNanoSecond - lastNanoSecond);
			lastNanoSecond = currentNanoSecond;
			

			// last second
			int currentRemainingSecond = (int) ((remainingNanoSeconds + ONE_SECOND_IN_NANOSECOND - 1L) / (ONE_SECOND_IN_NANOSECOND));
			
			// Last colon visibility 
			boolean currentColonVisible = (remainingNanoSeconds % ONE_SECOND_IN_NANOSECOND) > HALF_SECOND_IN_NANOSECOND;
			
			// Display, warnings and colour change only when the shown second changes, not on every
			// poll.
			if(currentRemainingSecond != lastRemainingSecond) {
				
				// Update the clock display
				this.clock.setTime(currentRemainingSecond);
				lastRemainingSecond = currentRemainingSecond;
				
				// Sound warning
				if(!fifteenMinutesRemainingWarningSet && lastRemainingSecond <= FIFTEEN_MINUTES_IN_SECONDS) {
					fifteenMinutesRemainingWarningSet = true;
					new Thread(() -> this.soundPlayerRun(timerVoiceProfile.getUrlVoiceFifteenMinutes())).start();
				}//if
				
				if(!fiveMinutesRemainingWarningSet && lastRemainingSecond <= FIVE_MINUTES_IN_SECONDS) {
					fiveMinutesRemainingWarningSet = true;
					new Thread(() -> this.soundPlayerRun(timerVoiceProfile.getUrlVoiceFiveMinutes())).start();
				}//if
				
				// Set the good color according to timer color profile
				this.clock.setStrokeFGColor(this.timerColorProfile.getStrokeFGColor(remainingNanoSeconds));
			}//if			
			
			if(currentColonVisible != lastColonVisible) {
				this.clock.setColonVisible(currentColonVisible);
				lastColonVisible = currentColonVisible;
			}
		
		}//while
		
		// End of counting down time zero
		if(remainingNanoSeconds <= 0L) {
			// Reached only when the count hit zero, not after a pause: a gong plus five 500 ms
			// on/off blinks, about 5 seconds.
			new Thread(() -> this.soundPlayerRun(timerVoiceProfile.getUrlGong())).start();
			
			// Time up blinking
			for(int i = 0; i < 5; i++) {
				this.clock.setDigitVisible(true);
				this.clock.setColonVisible(true);
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
				}
				this.clock.setDigitVisible(false);
				this.clock.setColonVisible(false);
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
				}
			}//for
		}
			
		// thread is stopping
		// button is pause disabled
		// button is set enabled
		// visible
		this.clock.setStrokeFGColor(this.timerColorProfile.getStrokeFGColor());
		// Restores the full display and the idle colour whether the loop ended by pause or by
		// reaching zero.
		this.clock.setDigitVisible(true);
		this.clock.setColonVisible(true);
		this.buttonPause.setEnabled(false);
		this.buttonSet.setEnabled(true);
		// Cleared after the buttons. setTimer accepts a new value only while this is null, and
		// refresh uses it to pick the running or idle colour.
		this.threadTimer = null;
		// After a pause, Start is enabled only now, so that a new thread is never started before
		// this one has ended.
		if(remainingNanoSeconds > 0L) {
			this.buttonStart.setEnabled(true);
		}

	}
	
	
	/**
	 * Play a given sound
	 * @param sound the sound to be played
	 */
	private void soundPlayerRun(String sound) {	
		AudioInputStream audioStream = null;
		SourceDataLine sourceLine = null;
		try {
			// The sound name is resolved as a resource through the system class loader.
			URL urlSoundFile = ClassLoader.getSystemResource(sound);
			audioStream = AudioSystem.getAudioInputStream(urlSoundFile);
			AudioFormat audioFormat = audioStream.getFormat();
			DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
			sourceLine = (SourceDataLine) AudioSystem.getLine(info);
			sourceLine.open(audioFormat);
			sourceLine.start();
			int nbRead = 0;
			// Copies the audio in 256 KiB chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[256 * 1024];
			nbRead = audioStream.read(buffer);
			while (nbRead != -1) {
				sourceLine.write(buffer, 0, nbRead);
				nbRead = audioStream.read(buffer);
			}//while
			// Blocks until buffered audio has played, so closing the line in finally does not cut
			// off the end of the sound.
			sourceLine.drain();
		} catch (Exception e) {
			// On any failure the trace is printed and the sound is skipped, and finally closes
			// whatever was opened.
			e.printStackTrace();
		}
		finally {
			if(audioStream != null) {
				try {
					audioStream.close();
				} catch (IOException e) {
				}
			}//if
			if(sourceLine != null) {
				sourceLine.close();
			}//if
		}
	}

}
