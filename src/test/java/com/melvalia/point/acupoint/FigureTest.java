/*
 * Exercises the acupoint figures through the activity. A grid of three figures opens a full-screen
 * image. A touch inside a point's box opens a dialog with that point's text, and the dialog's play
 * button reads the text through the shadowed speech engine. Touches are plain down and up events,
 * and their timestamps decide whether two of them form a double tap.
 */
package com.melvalia.point.acupoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.SpeakingEngine;
import com.melvalia.point.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The figures, their touchable points, the point dialog read aloud, and closing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeakingEngine.class)
public class FigureTest {

	/**
	 * Sends one short tap at (x, y): down at time at, then up 50 ms later with the same down time.
	 */
	private static void touch(ImageView image, float x, float y, long at) {
		image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static ImageView openFigure(PointMainActivity main, int figure) {
		main.findViewById(R.id.btn_bottom_all_points).performClick();
		// The chooser can only be found by its tag once it has been added, so the test waits for
		// it rather than reading it at once.
		TestApp.waitFor(() -> main.getFragmentManager().findFragmentByTag("choose_image") != null);
		assertEquals("穴位彩图", main.getActionBar().getSubtitle());
		ChooseImageFragment choose = (ChooseImageFragment) main.getFragmentManager().findFragmentByTag("choose_image");
		GridView grid = (GridView) choose.getView().findViewById(R.id.choose_image_gv);
		assertEquals(3, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(figure);
		TestApp.idle();
		assertFalse(main.getActionBar().isShowing());
		return (ImageView) main.getFragmentManager().findFragmentByTag("all_points").getView().findViewById(R.id.all_points_iv);
	}

	@Test
	public void touchedPointOpensItsTextReadAloudAndDoubleTapCloses() {
		PointMainActivity main = TestApp.start();
		ImageView image = openFigure(main, 1);
		FragmentManager fragments = main.getFragmentManager();
		touch(image, 130, 20, SystemClock.uptimeMillis());
		TestApp.idle();
		PointDialogFragment dialog = (PointDialogFragment) fragments.findFragmentByTag("point_dialog");
		assertTrue(dialog.textView.getText().toString().startsWith("正营\r\n足少阳胆经第17穴。"));
		assertNotNull(image.getDrawable());

		TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		ShadowTextToSpeech engine = TestApp.speechReady(speech);
		dialog.playButton.performClick();
		TestApp.waitFor(() -> speech.isSpeaking());
		assertTrue(engine.getLastSpokenText().startsWith("正营"));
		dialog.playButton.performClick();
		assertTrue(engine.isStopped());
		// Tapped again, it goes on from the sentence it stopped in.
		String stoppedIn = engine.getLastSpokenText();
		dialog.playButton.performClick();
		TestApp.waitFor(() -> speech.isSpeaking());
		assertEquals(stoppedIn, engine.getLastSpokenText());
		// Two utterances in all: the first sentence, and the same sentence sent again on resume.
		assertEquals(2, engine.getSpokenTextList().size());

		// A touch outside every box closes the dialog; a double tap closes the figure.
		long at = SystemClock.uptimeMillis();
		touch(image, 300, 450, at);
		TestApp.idle();
		assertNull(fragments.findFragmentByTag("point_dialog"));
		// The first of these taps comes a second after the tap that closed the dialog, so only it
		// and the tap 150 ms later pair into a double tap.
		touch(image, 300, 450, at + 1000);
		touch(image, 300, 450, at + 1150);
		TestApp.idle();
		assertNull(fragments.findFragmentByTag("all_points"));
		assertTrue(main.getActionBar().isShowing());
		assertEquals("穴位彩图", main.getActionBar().getSubtitle());
		// Back from the chooser clears the subtitle and restores menu mode 1.
		main.onBackPressed();
		TestApp.idle();
		assertEquals(null, main.getActionBar().getSubtitle());
		assertEquals(1, main.getMenuMode());
	}

	@Test
	public void boxesFromTheFixedListAndTheRectFiles() {
		PointMainActivity main = TestApp.start();
		ImageView front = openFigure(main, 0);
		touch(front, 10, 230, SystemClock.uptimeMillis());
		TestApp.idle();
		PointDialogFragment dialog = (PointDialogFragment) main.getFragmentManager().findFragmentByTag("point_dialog");
		assertTrue(dialog.textView.getText().toString().startsWith("膻中"));
		// The second touch is stamped a second later so the two are not taken as a double tap,
		// which would close the figure.
		touch(front, 210, 50, SystemClock.uptimeMillis() + 1000);
		TestApp.idle();
		dialog = (PointDialogFragment) main.getFragmentManager().findFragmentByTag("point_dialog");
		assertTrue(dialog.textView.getText().toString().startsWith("百会"));
	}
}
