/*
 * Robolectric tests of SpeechPlayer. A listener records each progress report as
 * "start,length,cancelled,text", the tests wait until enough reports have arrived, and then
 * compare the whole sequence. The second number is the sentence length: 乙乙。 starts at 2 and spans
 * 3.
 */
package com.melvalia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Sentences, progress offsets, the end report, and stepping back on pause. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTest {
	/**
	 * Synchronized because reports are added while the test thread is reading the list's size.
	 */
	private final List<String> progress = Collections.synchronizedList(new ArrayList<String>());
	private final SpeechPlayer player = new SpeechPlayer(RuntimeEnvironment.getApplication(), null);

	private void listen() {
		player.setProgressListener(new SpeechProgressListener() {
			@Override
			public void onProgress(int st, int e, boolean cancelled, String txt) {
				progress.add(st + "," + e + "," + cancelled + "," + txt);
			}
		});
	}

	@Test
	public void readsSentenceBySentenceAndReportsTheEnd() throws InterruptedException {
		player.loadText("甲，乙乙。丙丙丙；丁丁", 0, null);
		assertEquals("甲，乙乙。丙丙丙；丁丁", player.getText());
		listen();
		player.resume();
		waitForProgress(5);
		// Sentences break after ，, 。 and ；. The last piece has no mark and still counts (9,2). The
		// end is reported as 0,0 with cancelled true and a null text.
		assertEquals(Arrays.asList("0,2,false,甲，", "2,3,false,乙乙。", "5,4,false,丙丙丙；", "9,2,false,丁丁", "0,0,true,null"), progress);
	}

	private void waitForProgress(int size) throws InterruptedException {
		// Checks about every millisecond, at most 2000 times. On timeout it returns quietly, and
		// the assertion that follows shows what did arrive.
		for (int i = 0; i < 2000 && progress.size() < size; i++) {
			Thread.sleep(1);
		}
	}

	@Test
	public void pausedAndResumedAtOnceItReadsOnInOneThread() throws InterruptedException {
		player.loadText("甲，乙乙。丙丙丙；", 0, null);
		listen();
		player.resume();
		waitForProgress(1);
		// previous during the first sentence reports that sentence once as cancelled (0,2,true)
		// and stays on it, so resume reads it again from 0. No other sentence appears twice, so
		// only one reader thread ran.
		player.previous();
		player.resume();
		waitForProgress(6);
		assertEquals(Arrays.asList("0,2,false,甲，", "0,2,true,甲，", "0,2,false,甲，", "2,3,false,乙乙。",
				"5,4,false,丙丙丙；", "0,0,true,null"), progress);
	}

	@Test
	public void previousStepsBackAndStops() {
		player.loadText("甲，乙乙。丙丙丙；", 0, null);
		listen();
		// Sets the position straight to sentence 2 (丙丙丙；) without playing anything.
		player.index = 2;
		// Steps back to sentence 1 and reports it once as cancelled, without reading it aloud.
		player.previous();
		assertEquals(Arrays.asList("2,3,true,乙乙。"), progress);
		assertTrue(player.isStopped());
		assertEquals("乙乙。", player.currentSegment());
	}
}
