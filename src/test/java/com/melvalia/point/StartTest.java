/*
 * Tests of the app's start and its main screen. Building the activity only up to onCreate shows
 * the WelcomeFragment, and finishing the lifecycle removes it. The tab tests check that a tap or a
 * swipe switches the ViewPager and moves the white highlight between tabs. A first back press only
 * shows an exit hint.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.melvalia.point.fragment.WelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, its welcome slide, the four tabs, tab taps, swipes and the exit hint. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsWelcomeSlideThenTheMainScreen() {
		// Only create() runs here, so the welcome slide can be seen before start and resume take
		// it away.
		ActivityController<PointMainActivity> controller = Robolectric.buildActivity(PointMainActivity.class).create();
		assertTrue(controller.get().getFragmentManager().findFragmentById(android.R.id.content) instanceof WelcomeFragment);
		controller.start().resume().visible();
		TestApp.idle();
		assertEquals(null, controller.get().getFragmentManager().findFragmentById(android.R.id.content));
	}

	@Test
	public void tabsSwipesAndBack() {
		PointMainActivity activity = TestApp.start();
		assertEquals("经络穴位", activity.getActionBar().getTitle());
		TextView[] tabs = { (TextView) activity.findViewById(R.id.tv_lines_points),
				(TextView) activity.findViewById(R.id.tv_point_pooem),
				(TextView) activity.findViewById(R.id.tv_chrildren_point),
				(TextView) activity.findViewById(R.id.tv_illness) };
		// The meridian list has 15 rows, and the first tab starts highlighted.
		assertEquals(15, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals(Color.WHITE, tabs[0].getCurrentTextColor());

		// A tab tap switches the pager to its page, whitens its label and greys the others.
		tabs[3].performClick();
		TestApp.idle();
		assertEquals(3, activity.viewPager.getCurrentItem());
		assertEquals(Color.WHITE, tabs[3].getCurrentTextColor());
		assertEquals(Color.LTGRAY, tabs[0].getCurrentTextColor());

		// A swipe to the right brings the page before it, and its tab lights up.
		TestApp.drag(activity.viewPager, 40, 200, 300, 200);
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertEquals(Color.WHITE, tabs[2].getCurrentTextColor());
		assertEquals(Color.LTGRAY, tabs[3].getCurrentTextColor());

		// The first back press shows the hint and keeps the activity open.
		activity.onBackPressed();
		assertEquals("再按一次退出经络穴位", ShadowToast.getTextOfLatestToast());
		assertTrue(!activity.isFinishing());
	}
}
