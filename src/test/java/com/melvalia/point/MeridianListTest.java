/*
 * Robolectric tests of the main screen's meridian list, each started through TestApp.start() with
 * a fresh favourites file. They check four things: the row whose name matches the current
 * TimePeriod is retitled, animated and posts one notification; a row tap starts PointListActivity;
 * the picture button swaps in the "line_picture" LineFragment and its close button restores the
 * action bar; the meridian button opens a dialog of classic text. The period test moves the
 * default time zone, which machineClock puts back after every test.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvalia.cache.text.TimePeriod;
import com.melvalia.point.data.MeridianData;
import com.melvalia.point.fragment.LineFragment;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The meridian list, its current-period row, point lists, meridian pictures and texts. */
@RunWith(RobolectricTestRunner.class)
public class MeridianListTest {

	@After
	public void machineClock() {
		// The default zone is JVM-wide, so without this reset the clock chosen by clockAt would
		// carry into every later test in the run.
		TimeZone.setDefault(null);
	}

	@Test
	public void currentPeriodRowBlinksAndNotifies() {
		// Local time becomes 10:00:00.200, which the next assertion ties to row 3 being titled
		// with "巳时".
		TestApp.clockAt(10, 0, 0);
		PointMainActivity activity = TestApp.start();
		assertEquals("足太阴脾经 » 巳时", ((TextView) ((ListView) activity.findViewById(R.id.listView1))
				.getChildAt(3).findViewById(R.id.item_title)).getText());
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// TimePeriod is read under the same moved clock, so the loop checks whichever row the app
		// itself picks rather than a fixed index.
		TimePeriod period = new TimePeriod();
		int marked = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_title);
			// Child i is matched to meridianNames[i], which holds only while the list's laid-out
			// children start at row 0.
			String name = new MeridianData().meridianNames[i];
			if (name.equals(period.getPeriodSubtitle())) {
				assertEquals(name + " » " + period.getPeriodTitle() + "时", title.getText().toString());
				assertNotNull(title.getAnimation());
				marked++;
			} else {
				assertEquals(name, title.getText().toString());
			}
		}
		// Exactly one row may carry the period marker and the animation.
		assertEquals(1, marked);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// One notification is expected; it depends on TestApp.start having cleared the adapter's
		// static lastNotifiedText.
		assertEquals(1, shadowOf(manager).size());
	}

	@Test
	public void rowTapOpensThePointList() {
		PointMainActivity activity = TestApp.start();
		shadowOf((ListView) activity.findViewById(R.id.listView1)).performItemClick(6);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PointListActivity.class.getName(), intent.getComponent().getClassName());
		// The row position travels as the string extra "jinluo", so row 6 arrives as "6".
		assertEquals("6", intent.getStringExtra("jinluo"));
	}

	@Test
	public void pictureButtonOpensTheMeridianPictureAndItsText() {
		PointMainActivity activity = TestApp.start();
		View row = ((ListView) activity.findViewById(R.id.listView1)).getChildAt(2);
		row.findViewById(R.id.item_btn_viewpicture).performClick();
		// Runs the fragment transaction and its animation before the fragment is looked up.
		TestApp.idle();
		LineFragment line = (LineFragment) activity.getFragmentManager().findFragmentByTag("line_picture");
		assertEquals("足阳明胃经循行图", ((TextView) line.getView().findViewById(R.id.tv_view_line_jxName)).getText());
		assertTrue(!activity.getActionBar().isShowing());
		assertEquals(0, activity.getMenuMode());
		// The picture is centred on the screen, then lifted by the bottom bar's height.
		ImageView picture = (ImageView) line.getView().findViewById(R.id.iv_view_line_pic);
		float[] matrix = new float[9];
		picture.getImageMatrix().getValues(matrix);
		// The centred top is (screen height − picture height) / 2, and MTRANS_Y is that top minus
		// the bar height. For example, with a screen of 800, a picture of 400 and a bar of 50, the
		// centre is 200, MTRANS_Y is 150, and the lift is 50.
		int lift = (activity.getResources().getDisplayMetrics().heightPixels - picture.getDrawable().getIntrinsicHeight()) / 2
				- (int) matrix[Matrix.MTRANS_Y];
		assertEquals(line.getView().findViewById(R.id.bottom).getHeight(), lift);

		line.getView().findViewById(R.id.view_line_btn_xx).performClick();
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("足阳明胃经循行", shadowOf(info).getTitle());
		assertTrue(shadowOf(info).getMessage().toString().startsWith("《灵枢·经脉》：胃足阳明之脉"));
		info.dismiss();

		line.getView().findViewById(R.id.view_line_btn_close).performClick();
		TestApp.idle();
		// Closing removes the fragment and puts back the action bar, its title and menu mode 1,
		// undoing what the picture button set.
		assertEquals(null, activity.getFragmentManager().findFragmentByTag("line_picture"));
		assertTrue(activity.getActionBar().isShowing());
		assertEquals("经络穴位", activity.getActionBar().getTitle());
		assertEquals(1, activity.getMenuMode());
	}

	@Test
	public void meridianButtonShowsTheClassicText() {
		PointMainActivity activity = TestApp.start();
		// Row 12 is the one whose classic text is for 督脉.
		View row = ((ListView) activity.findViewById(R.id.listView1)).getChildAt(12);
		row.findViewById(R.id.item_btn_jingluo).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("督脉循行", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("督脉者，起于少腹"));
	}
}
