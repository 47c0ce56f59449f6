/*
 * Helpers shared by the Robolectric tests. start() resets the app's static state, builds
 * PointMainActivity to the resumed state and waits until its page list exists. The other helpers
 * move the local clock, build the options menu, mark speech ready, advance the main looper, poll
 * for background work and synthesize a drag. controller holds the activity from the latest start()
 * call.
 */
package com.melvalia.point;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.melvalia.cache.text.FavouriteStore;
import com.melvalia.point.data.MeridianData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does, with mounted storage and no favourites. */
public final class TestApp {
	private TestApp() {
	}

	/** Drives the activity that start() gave through the rest of its lifecycle. */
	public static ActivityController<PointMainActivity> controller;

	public static PointMainActivity start() {
		// Storage is reported as mounted, since the app keeps its favourites file on external
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The static lookup and the favourites file outlive single tests in the JVM, so both are
		// cleared before every start.
		MeridianData.lookup.clear();
		new File(FavouriteStore.favFile).delete();
		try {
			// lastNotifiedText is static, so it is reset by reflection to keep an earlier test's
			// notified text from carrying into this one.
			Field notified = PointMainAdapter.class.getDeclaredField("lastNotifiedText");
			notified.setAccessible(true);
			notified.set(null, "");
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		controller = Robolectric.buildActivity(PointMainActivity.class).setup();
		PointMainActivity activity = controller.get();
		idle();
		// The page list is filled off the main thread, so the activity is returned only after it
		// appears.
		waitFor(() -> activity.getPageList() != null);
		return activity;
	}

	/**
	 * Moves the default time zone so that the local time is now hh:mm:ss (and 200 ms), which the
	 * app reads through Calendar. TimeZone.setDefault(null) brings the machine's zone back.
	 */
	public static void clockAt(int hour, int minute, int second) {
		long day = 24 * 3600 * 1000L;
		// The target time includes 200 ms past the second. For example, 10:00:00 gives 36,000,200
		// ms.
		long target = ((hour * 60L + minute) * 60 + second) * 1000 + 200;
		// currentTimeMillis % day is the UTC time of day, and floorMod keeps the difference in 0
		// to one day. For example, at UTC 20:00 (72,000,000) with a 10:00 target, the offset is
		// 50,400,200.
		long offset = Math.floorMod(target - System.currentTimeMillis() % day, day);
		// Offsets over 12 h are moved back one day, so the example becomes −35,999,800 (−10 h),
		// and the value always fits the int zone offset.
		if (offset > 12 * 3600 * 1000L) {
			offset -= day;
		}
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
	}

	/** The options menu as the action bar builds it for the activity's current mode. */
	public static Menu optionsMenu(Activity activity) {
		// The PopupMenu only provides an empty Menu that the activity fills as its action bar
		// would.
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Robolectric's speech engine reports itself ready, as a device's would after binding. */
	public static ShadowTextToSpeech speechReady(TextToSpeech speech) {
		ShadowTextToSpeech engine = shadowOf(speech);
		// The init listener is called by hand with SUCCESS, since Robolectric's engine never
		// reports readiness itself.
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return engine;
	}

	/** Runs the main looper three seconds on, so posted work and short animations end. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Waits for work of the app's own threads, running the main looper meanwhile. */
	public static void waitFor(BooleanSupplier done) {
		// The loop polls up to 400 times, 25 ms apart, for about 10 s, running main-looper tasks
		// between polls; the final assertion fails if the condition never holds.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(0);
			try {
				// A real sleep gives the app's own threads time to run, because the looper idle
				// alone does not wait for them.
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}

	/** A finger drag across the view from x1 to x2 (and y1 to y2), then lift. */
	public static void drag(View view, float x1, float y1, float x2, float y2) {
		// Every event shares one down time t and is timed 10 ms apart, which gives the pager a
		// speed to judge the fling by.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten even steps; from x 40 to 300 each move advances 26 px.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x2, y2, 0));
		// Idling lets the pager's settle animation end before the caller reads the page.
		idle();
	}
}
