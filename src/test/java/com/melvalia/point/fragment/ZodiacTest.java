/*
 * Checks the meridian clock screen. At a fixed time it names the current two-hour period and turns
 * its arrow to the matching angle. The repeat button sweeps the arrow round again, the change
 * button cycles three pictures and saves the choice, and close restores the main screen.
 */
package com.melvalia.point.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimeZone;

/** The meridian clock, its arrow, the repeat sweep, the picture cycle and closing. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacTest {
	@After
	public void machineClock() {
		TimeZone.setDefault(null);
	}

	/**
	 * RotateAnimation has no public getter for its angles, so the private field named by end
	 * (mFromDegrees or mToDegrees) is read by reflection.
	 */
	private static float degrees(Animation rotation, String end) throws Exception {
		Field field = RotateAnimation.class.getDeclaredField(end);
		field.setAccessible(true);
		return field.getFloat(rotation);
	}

	private static ZodiacFragment open(PointMainActivity main) {
		RadioButton button = (RadioButton) main.findViewById(R.id.btn_bottom_zwlz);
		button.performClick();
		TestApp.idle();
		return (ZodiacFragment) main.getFragmentManager().findFragmentByTag("zwlz");
	}

	@Test
	public void clockShowsThePeriodSweepsCyclesAndCloses() throws Exception {
		TestApp.clockAt(14, 30, 0);
		PointMainActivity main = TestApp.start();
		ZodiacFragment clock = open(main);
		assertFalse(main.getActionBar().isShowing());
		assertEquals("手太阳小肠经 → 未时", ((TextView) clock.getView().findViewById(R.id.zwlz_tv_subtitle)).getText());
		// 217.5 is 14.5 hours at 15 degrees per hour.
		assertEquals(217.5f, degrees(clock.arrow.getAnimation(), "mToDegrees"), 0.01f);

		clock.getView().findViewById(R.id.zwlz_bottom_btns_repeat).performClick();
		// Repeat first turns the arrow from the current angle up to 360, then, once the looper
		// runs, from 0 back up to the same angle.
		assertEquals(217.5f, degrees(clock.arrow.getAnimation(), "mFromDegrees"), 0.01f);
		assertEquals(360f, degrees(clock.arrow.getAnimation(), "mToDegrees"), 0.01f);
		TestApp.idle();
		assertEquals(0f, degrees(clock.arrow.getAnimation(), "mFromDegrees"), 0.01f);
		assertEquals(217.5f, degrees(clock.arrow.getAnimation(), "mToDegrees"), 0.01f);

		for (int i = 1; i <= 3; i++) {
			clock.getView().findViewById(R.id.zwlz_bottom_btns_change).performClick();
			TestApp.idle();
			// After i presses the shown picture is pictures[i % 3], so the third press wraps back
			// to the first.
			assertEquals(clock.pictures[i % 3], shadowOf(clock.mainImage.getDrawable()).getCreatedFromResId());
		}
		clock.getView().findViewById(R.id.zwlz_bottom_btns_change).performClick();
		// The fourth press stores index 1 at once, before the looper runs.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("zwlz_pic_index", -1));

		clock.getView().findViewById(R.id.zwlz_bottom_btns_close).performClick();
		TestApp.idle();
		assertTrue(main.getActionBar().isShowing());
		assertEquals(1, main.getMenuMode());
		assertFalse(((RadioButton) main.findViewById(R.id.btn_bottom_zwlz)).isChecked());
		// Opened again, the clock shows the picture last chosen.
		assertEquals(R.drawable.zwlz1, shadowOf(open(main).mainImage.getDrawable()).getCreatedFromResId());
	}
}
