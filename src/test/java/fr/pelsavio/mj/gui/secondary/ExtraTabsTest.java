/*
 * Covers the secondary tabs: the solo timer counting down, the sound files of every timer voice
 * profile, a player's per-round row in the player score tab, and the CSV export of the trend tabs.
 * Before all tests the shared database gets an MCR tournament "Spring Open" and an RCR tournament
 * "Spring Riichi". The score row shows that their third round is not played.
 */
package fr.pelsavio.mj.gui.secondary;

import static fr.pelsavio.swing.SwingTestSupport.answer;
import static fr.pelsavio.swing.SwingTestSupport.button;
import static fr.pelsavio.swing.SwingTestSupport.call;
import static fr.pelsavio.swing.SwingTestSupport.chooseFile;
import static fr.pelsavio.swing.SwingTestSupport.clickLater;
import static fr.pelsavio.swing.SwingTestSupport.find;
import static fr.pelsavio.swing.SwingTestSupport.findAll;
import static fr.pelsavio.swing.SwingTestSupport.onEdt;
import static fr.pelsavio.swing.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelsavio.mj.TabTestBase;
import fr.pelsavio.mj.TestTournaments;
import fr.pelsavio.mj.gui.common.UITabPanel;
import fr.pelsavio.mj.gui.config.item.UIConfigVoiceGender;
import fr.pelsavio.mj.gui.config.item.UIConfigVoiceLanguage;
import fr.pelsavio.mj.gui.secondary.score.mcr.UIDisplayPlayerScoreChartRowMCR;
import fr.pelsavio.mj.gui.secondary.score.mcr.UITabPanelDisplayPlayerScoreMCRStandard;
import fr.pelsavio.mj.gui.secondary.timer.UITimerVoiceProfile;
import fr.pelsavio.mj.gui.secondary.timer.mcr.UITabPanelTimerSoloMCR;
import fr.pelsavio.mj.gui.secondary.trend.mcr.UITabPanelTrendMCRStandard;
import fr.pelsavio.mj.gui.secondary.trend.rcr.UITabPanelTrendRCRStandard;
import fr.pelsavio.swing.JDigitalClock;
import fr.pelsavio.swing.SwingTestSupport;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExtraTabsTest extends TabTestBase {

	@BeforeAll
	static void database() {
		TestTournaments.mcr(factory, "Spring Open", 3, 2);
		TestTournaments.rcr(factory, "Spring Riichi", 3, 2);
	}

	@Test
	void soloTimerCountsDown() throws Exception {
		final UITabPanelTimerSoloMCR timer = call(() -> new UITabPanelTimerSoloMCR(config, translator));
		final JFrame frame = show(timer);
		// The clock's remaining seconds sit in a private field, which is read here by reflection.
		final Field time = JDigitalClock.class.getDeclaredField("time");
		time.setAccessible(true);
		final JDigitalClock clock = find(timer, JDigitalClock.class, c -> true);
		onEdt(() -> {
			timer.refresh(false);
			// A spinner value of 1 becomes 60 seconds once Set is clicked, as the assertion below
			// shows.
			find(timer, JSpinner.class, s -> true).setValue(1);
			button(timer, "Set").doClick();
			button(timer, "Start").doClick();
		});
		assertEquals(60, time.getInt(clock));
		// After about 2.5 seconds the clock must be below 60 but still above 50, which leaves
		// slack for timer scheduling.
		SwingTestSupport.pause(2500);
		final int left = time.getInt(clock);
		assertTrue(left < 60 && left > 50, "counted down to " + left);
		onEdt(() -> {
			// The timer's running threads are stopped before its frame is disposed.
			timer.stopRunningThreads();
			frame.dispose();
		});
	}

	@Test
	void everyVoiceProfileHasItsSounds() throws Exception {
		// Checks every language and gender pair, with three sounds for each.
		for (UIConfigVoiceLanguage language : UIConfigVoiceLanguage.values()) {
			for (UIConfigVoiceGender gender : UIConfigVoiceGender.values()) {
				final UITimerVoiceProfile profile = UITimerVoiceProfile.getProfile(language, gender);
				for (String sound : List.of(profile.getUrlGong(), profile.getUrlVoiceFifteenMinutes(), profile.getUrlVoiceFiveMinutes())) {
					// The paths are looked up as class path resources, and a missing file gives
					// null.
					final URL url = ClassLoader.getSystemResource(sound);
					assertNotNull(url, sound);
					// Each stream must decode as signed 16-bit PCM; try-with-resources closes it
					// after each check.
					try (AudioInputStream stream = AudioSystem.getAudioInputStream(url)) {
						assertEquals(AudioFormat.Encoding.PCM_SIGNED, stream.getFormat().getEncoding());
						assertEquals(16, stream.getFormat().getSampleSizeInBits());
					}
				}
			}
		}
	}

	@Test
	void playerScoreTabShowsEachRoundScore() {
		final UITabPanelDisplayPlayerScoreMCRStandard tab = call(() -> new UITabPanelDisplayPlayerScoreMCRStandard(
				factory.getTournamentManagerMCR(), config, translator));
		final JFrame frame = show(tab);
		final List<String> row = call(() -> {
			tab.refresh(true);
			// The round combo is the one with three Integer items, one per round; index 1 picks
			// round 2.
			find(tab, JComboBox.class, c -> c.getItemCount() == 3 && c.getItemAt(0) instanceof Integer).setSelectedIndex(1);
			// The row is the chart row holding a label with the player's name, and all of its
			// labels are read in order.
			return findAll(find(tab, UIDisplayPlayerScoreChartRowMCR.class,
					r -> !findAll(r, JLabel.class, l -> "First1 Last1".equals(l.getText())).isEmpty()), JLabel.class, l -> true)
					.stream().map(JLabel::getText).collect(Collectors.toList());
		});
		// Player 1 sat at seat 2 then 3: 24 and 12 match points, in twelfths; round 3 is not played.
		assertEquals(List.of("First1 Last1", "2", "1", ""), row.stream().map(s -> s == null ? "" : s.trim()).toList());
		onEdt(frame::dispose);
	}

	/** Exports the trend of the chosen mode to the second round, as lines of the CSV file. */
	private static List<String> exportTrend(UITabPanel tab, String mode) throws Exception {
		final JFrame frame = show(tab);
		onEdt(() -> {
			tab.refresh(true);
			// The mode combo is the one whose model holds the mode text.
			find(tab, JComboBox.class, c -> ((DefaultComboBoxModel<?>) c.getModel()).getIndexOf(mode) >= 0).setSelectedItem(mode);
			find(tab, JComboBox.class, c -> c.getItemCount() == 3 && c.getItemAt(0) instanceof Integer).setSelectedIndex(1);
		});
		// The CSV is written into the test's temporary folder and named after the mode.
		final File csv = folder.resolve(mode + ".csv").toFile();
		clickLater(button(tab, "Export CSV"));
		chooseFile(csv);
		assertTrue(answer("OK").contains("File saved"));
		onEdt(frame::dispose);
		// The second line of the file, index 1, holds the column header that the caller checks.
		return Files.readAllLines(csv.toPath());
	}

	@Test
	void trendTabExportsTeamRanks() throws Exception {
		// After two rounds team B holds 96 + 144 twelfths of match points, team A 72 + 24; in
		// table points B holds 0 + 80, A 0 - 80.
		for (String[] expected : new String[][] { { "Team - match points", "1,Team B,8,20", "2,Team A,6,8" },
				{ "Team - table points", "1,Team B,0,80", "2,Team A,0,-80" } }) {
			// Both modes export the MCR trend as running totals in whole points. Team B has 96 /
			// 12 = 8 after round 1 and (96 + 144) / 12 = 20 after round 2. Team A has 72 / 12 = 6,
			// then (72 + 24) / 12 = 8.
			final List<String> lines = exportTrend(call(() -> new UITabPanelTrendMCRStandard(factory.getTournamentManagerMCR(), config, translator)),
					expected[0]);
			assertEquals("Rank,Name,Round 1,Round 2", lines.get(1));
			// startsWith lets further columns follow the second round.
			assertTrue(lines.get(2).startsWith(expected[1]), lines.get(2));
			assertTrue(lines.get(3).startsWith(expected[2]), lines.get(3));
		}
		// The RCR trend heads its rank column too.
		assertEquals("Rank,Name,Round 1,Round 2", exportTrend(call(() -> new UITabPanelTrendRCRStandard(factory.getTournamentManagerRCR(),
				config, translator)), "Individual - final score").get(1));
	}
}
