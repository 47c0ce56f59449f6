/*
 * Robolectric UI test of the favourites screen: it lists the stored favourites newest first, opens
 * a point page on a tap, and deletes the checked items through the long-press dialog.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.melvalia.cache.text.FavouriteStore;
import com.melvalia.point.data.MeridianData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The favourites screen from the bottom button, its taps and its delete dialog. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

	@Test
	public void favouritesListOpensAndDeletes() {
		PointMainActivity main = TestApp.start();
		// Added on the point page, the favourite shows in the favourites screen.
		PointShowTest.openPoint(main, 0, 0).findViewById(R.id.btnFavourite).performClick();
		// Added straight through the store, not through the UI.
		new FavouriteStore().addFavourite("point", 13, 11);
		new FavouriteStore().addFavourite("point", 1, 3);
		// It survives a reload from the file.
		MeridianData.lookup.clear();
		new FavouriteStore().loadFavourites();
		// All three favourites survive a reload from the file.
		assertEquals(3, MeridianData.lookup.size());

		main.findViewById(R.id.btn_bottom_favourite).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
		// Newest first: 合谷 (1,3) was added last. Each point shows as its index plus 1: point 3
		// gives 第4穴, and point 11 gives 第12穴.
		assertEquals(Arrays.asList("合谷 - 手阳明大肠经 - 第4穴", "中脘 - 任脉 - 第12穴", "中府 - 手太阴肺经 - 第1穴"),
				favourites.favouriteTitles);
		assertEquals("收藏 3项", favourites.getActionBar().getSubtitle());

		ListView list = (ListView) favourites.findViewById(R.id.lv_favourite);
		// Row 1 is 中脘, so the point page gets meridian 13, point 11.
		shadowOf(list).performItemClick(1);
		Intent show = shadowOf(favourites).getNextStartedActivity();
		assertEquals(PointShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(Arrays.asList(13, 11), show.getIntegerArrayListExtra("datalist"));

		// A long press opens the delete dialog, and no point page when the finger lifts.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		TestApp.idle();
		assertNull(shadowOf(favourites).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择要删除的项", shadowOf(dialog).getTitle());
		// Rows 0 and 2 (合谷 and 中府) are checked, and the toast counts them.
		shadowOf(dialog.getListView()).performItemClick(0);
		shadowOf(dialog.getListView()).performItemClick(2);
		assertEquals("已选择 : 2", ShadowToast.getTextOfLatestToast());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertEquals("2 项已删除！", ShadowToast.getTextOfLatestToast());
		// Only 中脘 remains in the list, in the subtitle count and in the store.
		assertEquals(Arrays.asList("中脘 - 任脉 - 第12穴"), favourites.favouriteTitles);
		assertEquals("收藏 1项", favourites.getActionBar().getSubtitle());
		assertTrue(new FavouriteStore().hasFavourite("point", 13, 11));
	}
}
