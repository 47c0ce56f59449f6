/*
 * Robolectric UI tests of PointMainActivity's left menu and options menu. They cover opening and
 * closing the menu, its verse lines and dates, the about and settings pages, which must leave the
 * action-bar stack as they found it, and the exit path, which stops the chime service and ends the
 * process.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvalia.cache.LunarCalendar;
import com.melvalia.point.data.MeridianData;
import com.melvalia.point.data.SpeakSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/** The left menu, its date, exit, about and settings, and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * A home item that the tests pass straight to onOptionsItemSelected.
	 */
	private static final RoboMenuItem HOME = new RoboMenuItem(android.R.id.home);

	@After
	public void allowExitAndRestartTheWatcher() {
		System.setSecurityManager(null);
		PointMainActivity.firstRunFlag = true;
	}

	private static View menu(PointMainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView();
	}

	/**
	 * The main screen: bar showing, title 经络穴位, no subtitle, and both the search item and item 3
	 * in the options menu.
	 */
	private static void assertMainScreen(PointMainActivity main) {
		assertTrue(main.getActionBar().isShowing());
		assertEquals("经络穴位", main.getActionBar().getTitle());
		assertNull(main.getActionBar().getSubtitle());
		Menu options = TestApp.optionsMenu(main);
		assertNotNull(options.findItem(R.id.menu_search));
		assertNotNull(options.findItem(3));
	}

	@Test
	public void homeOpensTheMenuWithLinesAndTheLunarDate() throws InterruptedException {
		PointMainActivity main = TestApp.start();
		assertEquals(View.GONE, main.getSlidingMenu().getVisibility());
		// Home opens the sliding menu; the same item closes it again further down.
		main.onOptionsItemSelected(HOME);
		assertEquals(View.VISIBLE, main.getSlidingMenu().getVisibility());
		String lines = ((TextView) menu(main).findViewById(R.id.menu_left_tv_xw)).getText().toString();
		// Two lines that follow each other in the asset, broken after each punctuation mark.
		List<?> xianwen = new MeridianData(main).getXianwenLines();
		boolean pair = false;
		for (int i = 0; i < xianwen.size(); i++) {
			// Every neighbouring pair is tried. (i + 1) % size wraps the last line to the first:
			// with 5 lines, i = 4 pairs with 0.
			pair |= lines.replace("\n", "").equals("" + xianwen.get(i) + xianwen.get((i + 1) % xianwen.size()));
		}
		assertTrue(lines, pair && lines.contains("，\n"));
		TextView date = (TextView) menu(main).findViewById(R.id.menu_left_tv_date);
		LunarCalendar lunar = new LunarCalendar(Calendar.getInstance());
		// Solar date, then 农历 and the lunar month and day, e.g. lunar 8/15 gives 农历8月15.
		assertEquals(new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date()) + " 农历" + lunar.getLunarMonth()
				+ "月" + lunar.getLunarDay(), date.getText());
		date.performClick();
		assertEquals(date.getText(), ShadowToast.getTextOfLatestToast());
		main.onOptionsItemSelected(HOME);
		assertEquals(View.GONE, main.getSlidingMenu().getVisibility());

		// Closed with the app, the menu stops refreshing its date.
		Object menuFragment = main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		List<Thread> refreshers = new ArrayList<Thread>();
		// Finds the one DateRefreshThread owned by this menu fragment among all live threads.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof DateRefreshThread && ((DateRefreshThread) thread).owner == menuFragment) {
				refreshers.add(thread);
			}
		}
		assertEquals(1, refreshers.size());
		TestApp.controller.pause().stop().destroy();
		refreshers.get(0).join(1000);
		// Destroying the activity must end that thread within a second.
		assertFalse(refreshers.get(0).isAlive());
	}

	@Test
	public void lunarMonthAndDayOfKnownDates() {
		// Each date must give a lunar month/day pair, e.g. 2024-02-10 gives 1/1.
		assertEquals("1/1", lunar(2024, Calendar.FEBRUARY, 10));
		assertEquals("8/15", lunar(2024, Calendar.SEPTEMBER, 17));
		assertEquals("5/5", lunar(2023, Calendar.JUNE, 22));
		assertEquals("12/29", lunar(2025, Calendar.JANUARY, 28));
	}

	private static String lunar(int year, int month, int day) {
		// Noon, well away from midnight, so a shift of a few hours cannot move the day.
		LunarCalendar lunar = new LunarCalendar(new GregorianCalendar(year, month, day, 12, 0));
		return lunar.getLunarMonth() + "/" + lunar.getLunarDay();
	}

	@Test
	public void aboutAndSettingsOpenOverTheContentAndRestoreTheMainScreen() {
		PointMainActivity main = TestApp.start();
		main.onOptionsItemSelected(HOME);
		menu(main).findViewById(R.id.menu_left_about).performClick();
		TestApp.idle();
		// Opening about closes the menu, sets the subtitle and empties the options menu.
		assertEquals(View.GONE, main.getSlidingMenu().getVisibility());
		assertEquals(main.getString(R.string.app_about), main.getActionBar().getSubtitle());
		assertFalse(TestApp.optionsMenu(main).hasVisibleItems());
		main.onOptionsItemSelected(HOME);
		TestApp.idle();
		// Home removes the about page and brings back the main screen.
		assertNull(main.getFragmentManager().findFragmentByTag("about"));
		assertMainScreen(main);

		main.onOptionsItemSelected(HOME);
		menu(main).findViewById(R.id.menu_left_settings).performClick();
		TestApp.idle();
		PreferenceFragment settings = (PreferenceFragment) main.getFragmentManager().findFragmentByTag("settings");
		assertEquals("设置", main.getActionBar().getSubtitle());
		ListView preferences = (ListView) settings.getView().findViewById(android.R.id.list);
		// The settings page lists 6 preferences. A click on the first one turns speaking off and
		// saves set_notify_zwlz as false.
		assertEquals(6, preferences.getAdapter().getCount());
		assertTrue(SpeakSettings.speakEnabled);
		shadowOf(preferences).performItemClick(0);
		assertFalse(SpeakSettings.speakEnabled);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("set_notify_zwlz", true));
		main.onBackPressed();
		TestApp.idle();
		assertMainScreen(main);

		// The options menu opens them too: settings, and about (item 3).
		main.onOptionsItemSelected(TestApp.optionsMenu(main).findItem(R.id.menu_settings));
		TestApp.idle();
		assertNotNull(main.getFragmentManager().findFragmentByTag("settings"));
		main.onBackPressed();
		TestApp.idle();
		main.onOptionsItemSelected(TestApp.optionsMenu(main).findItem(3));
		TestApp.idle();
		assertNotNull(main.getFragmentManager().findFragmentByTag("about"));
		main.onBackPressed();
		TestApp.idle();
		assertMainScreen(main);
		// Every page popped what it pushed: only the bottom state is left, and an empty pop throws.
		main.popActionBarState();
		try {
			main.popActionBarState();
			throw new AssertionError("the stack was not balanced");
		} catch (NoSuchElementException expected) {
		}
	}

	@Test
	public void exitAsksThenStopsTheServiceAndEndsTheApp() {
		PointMainActivity main = TestApp.start();
		// Allows everything except exit, which becomes a SecurityException carrying the status, so
		// the test can catch it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		main.onOptionsItemSelected(HOME);
		menu(main).findViewById(R.id.menu_left_btn_exit).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出程序吗？", shadowOf(confirm).getMessage());
		// The process ends only after the confirm click has been handled, so the exception comes
		// from the idle call.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		try {
			TestApp.idle();
			throw new AssertionError("the app did not end");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		}
		// Exiting clears firstRunFlag, stops TimeReportService and starts the home screen.
		assertFalse(PointMainActivity.firstRunFlag);
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(TimeReportService.class.getName(), stopped.getComponent().getClassName());
		assertEquals(Intent.CATEGORY_HOME, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getCategories().iterator().next());

		// Set to leave without asking, the exit button ends the app at once.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("set_exit_without_positve", true).commit();
		try {
			menu(main).findViewById(R.id.menu_left_btn_exit).performClick();
			throw new AssertionError("the app did not end");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		}
	}

	@Test
	public void homeGoesBackOnOtherScreens() {
		// PointListActivity opened with jinluo "3".
		Intent intent = new Intent().putExtra("jinluo", "3");
		PointListActivity list = Robolectric.buildActivity(PointListActivity.class, intent).setup().get();
		// Off the main screen, home reports the item handled and finishes the activity.
		assertTrue(list.onOptionsItemSelected(HOME));
		assertTrue(list.isFinishing());
	}
}
