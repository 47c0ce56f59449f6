/*
 * A Robolectric shadow of TextToSpeech: speak() records a deadline 300 ms ahead, isSpeaking() is
 * true until that deadline passes, and stop() clears it at once.
 */
package com.melvalia.point;

import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashMap;

/**
 * Robolectric's speech engine, which reports itself speaking for a while after each sentence it
 * is handed, as a device's engine does; Robolectric's own never reports speaking.
 */
@Implements(TextToSpeech.class)
public class SpeakingEngine extends ShadowTextToSpeech {
	/**
	 * volatile because the deadline may be written and read on different threads.
	 */
	private volatile long speakingUntil;

	@Implementation
	@Override
	protected int speak(String text, int queueMode, HashMap<String, String> params) {
		int result = super.speak(text, queueMode, params);
		// Each sentence counts as speaking for 300 ms of real time from when it is handed over.
		speakingUntil = System.currentTimeMillis() + 300;
		return result;
	}

	@Implementation
	protected boolean isSpeaking() {
		return System.currentTimeMillis() < speakingUntil;
	}

	@Implementation
	@Override
	protected int stop() {
		// Zero makes isSpeaking false at once, before the superclass stops.
		speakingUntil = 0;
		return super.stop();
	}
}
