/*
 * Tests of PointShowActivity, reached by chaining main list → point list → point page; each step
 * replays the intent that the previous screen started. The tests step through points with the
 * previous and next buttons, toggle the favourite star, and open and close the zoomable
 * PointPictureFragment. Native graphics mode is on for the class, so the point pictures are
 * decoded by Android's real graphics code.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.cache.text.FavouriteStore;
import com.melvalia.point.fragment.PointPictureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A point's page, its picture, previous and next, the favourite star and the big picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointShowTest {

	/**
	 * meridian is the row in the main list and point is the row in that meridian's point list,
	 * both counted from 0.
	 */
	static PointShowActivity openPoint(PointMainActivity main, int meridian, int point) {
		PointListActivity list = PointListTest.openList(main, meridian);
		shadowOf(list.listView).performItemClick(point);
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(PointShowActivity.class, intent).setup().get();
	}

	@Test
	public void walksThePointsOfItsList() {
		PointShowActivity show = openPoint(TestApp.start(), 0, 0);
		assertTrue(show.contentText.getText().toString().startsWith("中府\r\n手太阴肺经第1穴。"));
		assertEquals("1/1.gif", show.findImageName());
		ImageView picture = (ImageView) show.findViewById(R.id.iv_point);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertNotNull(picture.getDrawable());
		// The first point has no predecessor, so the button reads "无".
		assertEquals("上一个：无", show.lastButton.getText());
		assertEquals("下一个：云门", show.nextButton.getText());

		// Stepping happens in place: the same activity changes its title, text, picture name and
		// both button labels.
		show.nextButton.performClick();
		assertEquals("手太阴肺经 → 云门", show.getTitle());
		assertTrue(show.contentText.getText().toString().startsWith("云门"));
		assertEquals("1/2_11.gif", show.findImageName());
		assertEquals("上一个：中府", show.lastButton.getText());
		assertEquals("下一个：天府", show.nextButton.getText());

		show.lastButton.performClick();
		assertEquals("手太阴肺经 → 中府", show.getTitle());
		assertEquals("上一个：无", show.lastButton.getText());

		// Row 10 is the last of the 11 points, so the next button reads "无" instead.
		PointShowActivity last = openPoint(TestApp.start(), 0, 10);
		assertEquals("上一个：鱼际", last.lastButton.getText());
		assertEquals("下一个：无", last.nextButton.getText());
	}

	@Test
	public void starTogglesTheFavourite() {
		PointShowActivity show = openPoint(TestApp.start(), 1, 3);
		Button star = (Button) show.findViewById(R.id.btnFavourite);
		// The first click stores the favourite under ("point", 1, 3) and toasts the full title;
		// the second click removes it.
		star.performClick();
		assertTrue(new FavouriteStore().hasFavourite("point", 1, 3));
		assertEquals("手阳明大肠经 → 合谷 已成功加入到收藏", ShadowToast.getTextOfLatestToast());
		star.performClick();
		assertFalse(new FavouriteStore().hasFavourite("point", 1, 3));
	}

	@Test
	public void pictureOpensZoomablePictureAndCloses() {
		PointShowActivity show = openPoint(TestApp.start(), 2, 4);
		// Tapping the picture adds the fragment over android.R.id.content and hides the action
		// bar.
		show.findViewById(R.id.iv_point).performClick();
		TestApp.idle();
		PointPictureFragment picture = (PointPictureFragment) show.getFragmentManager()
				.findFragmentById(android.R.id.content);
		assertFalse(show.getActionBar().isShowing());
		assertEquals("足阳明胃经 → 大迎",
				((TextView) picture.getView().findViewById(R.id.view_point_pic_bottom_tv)).getText());
		ImageView image = (ImageView) picture.getView().findViewById(R.id.iv_view_point_pic);
		assertNotNull(image.getDrawable());
		// MATRIX scale type lets the fragment zoom and move the picture through its image matrix.
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());

		picture.getView().findViewById(R.id.btn_close).performClick();
		TestApp.idle();
		assertTrue(show.getActionBar().isShowing());
		// Closing removes the fragment and shows the action bar again.
		assertTrue(show.getFragmentManager().findFragmentById(android.R.id.content) == null);
	}
}
