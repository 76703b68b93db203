package fr.pelsavio.mj.gui.secondary.timer;

import fr.pelsavio.mj.gui.config.item.UIConfigVoiceGender;
import fr.pelsavio.mj.gui.config.item.UIConfigVoiceLanguage;

import java.util.Locale;

/**
 * The sounds of the timer for one voice language and gender: a gong, and a voice saying that
 * fifteen, then five, minutes are left. Each is a resource path on the system class path.
 */
public class UITimerVoiceProfile {

	private static final String SOUND_FOLDER = "fr/pelsavio/mj/sound/";

	private final String voice;

	private UITimerVoiceProfile(String voice) {
		this.voice = voice;
	}

	public static UITimerVoiceProfile getProfile(UIConfigVoiceLanguage language, UIConfigVoiceGender gender) {
		return new UITimerVoiceProfile(SOUND_FOLDER + "voice_" + language.name().toLowerCase(Locale.ROOT) + "_"
				+ gender.name().toLowerCase(Locale.ROOT) + "_");
	}

	public String getUrlGong() {
		return SOUND_FOLDER + "gong.wav";
	}

	public String getUrlVoiceFifteenMinutes() {
		return voice + "15.wav";
	}

	public String getUrlVoiceFiveMinutes() {
		return voice + "05.wav";
	}
}
