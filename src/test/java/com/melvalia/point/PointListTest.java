/*
 * Tests of PointListActivity, reached by replaying the intent that a tap on the main list starts.
 * openList is shared with PointShowTest. A row title carries "★" when FavouriteStore holds the key
 * ("point", meridian row, point row), and " √" while the row is checked in multi-select. The
 * favourite actions live in the list's contextual action mode, which clickAction reaches by
 * reflection.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melvalia.cache.SelectionItem;
import com.melvalia.cache.text.FavouriteStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** A meridian's point list, its stars, taps and the multi-select favourite mode. */
@RunWith(RobolectricTestRunner.class)
public class PointListTest {

	/**
	 * The main activity must come from TestApp.start, so that the favourites file is empty unless
	 * the test adds to it first.
	 */
	static PointListActivity openList(PointMainActivity main, int row) {
		shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(row);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(PointListActivity.class, intent).setup().get();
	}

	private static String title(PointListActivity list, int i) {
		// Reads the adapter's backing map, so the title includes the star and check markers
		// exactly as shown.
		return list.items.get(i).get("pointlist_item_title");
	}

	private static void clickAction(PointListActivity list, int id) throws Exception {
		// The list keeps its contextual mode in AbsListView's private mChoiceActionMode. Call this
		// only after rows are checked, so that the mode exists.
		Field field = AbsListView.class.getDeclaredField("mChoiceActionMode");
		field.setAccessible(true);
		ActionMode mode = (ActionMode) field.get(list.listView);
		assertTrue(mode.getMenu().performIdentifierAction(id, 0));
	}

	@Test
	public void listsPointsWithStarsAndOpensOne() {
		PointMainActivity main = TestApp.start();
		// The favourite is stored before the list opens, so the list builds with the star already
		// on row 2.
		new FavouriteStore().addFavourite("point", 0, 2);
		PointListActivity list = openList(main, 0);
		assertEquals("手太阴肺经", list.getTitle());
		assertEquals(11, list.items.size());
		assertEquals("中府", title(list, 0));
		assertEquals("天府★", title(list, 2));

		shadowOf(list.listView).performItemClick(1);
		Intent show = shadowOf(list).getNextStartedActivity();
		assertEquals(PointShowActivity.class.getName(), show.getComponent().getClassName());
		// "datalist" holds [meridian row, point row], here [0, 1] for 云门.
		assertEquals(Arrays.asList(0, 1), show.getIntegerArrayListExtra("datalist"));
		// The whole point array is passed on with the tapped index, so the show screen can step
		// through all 11 points.
		assertEquals(11, ((Object[]) show.getSerializableExtra("points")).length);
		assertEquals("云门", ((SelectionItem) ((Object[]) show.getSerializableExtra("points"))[1]).getName());
	}

	@Test
	public void multiSelectAddsAndRemovesFavourites() throws Exception {
		PointMainActivity main = TestApp.start();
		PointListActivity list = openList(main, 4);
		list.listView.setItemChecked(0, true);
		list.listView.setItemChecked(3, true);
		list.listView.setItemChecked(5, true);
		assertEquals("极泉 √", title(list, 0));
		// The three checked rows are added in one action, and the toast reports that count.
		clickAction(list, R.id.favourite);
		assertEquals("添加了 3 项", ShadowToast.getTextOfLatestToast());
		FavouriteStore store = new FavouriteStore();
		assertTrue(store.hasFavourite("point", 4, 0));
		assertTrue(store.hasFavourite("point", 4, 3));
		assertEquals("极泉★", title(list, 0));

		// Rows 3 and 5 are checked again and row 0 is left out, so the removal touches two
		// favourites and leaves 极泉 starred.
		list.listView.setItemChecked(3, true);
		list.listView.setItemChecked(5, true);
		clickAction(list, R.id.favourite_remove);
		assertEquals("移除了 2 项", ShadowToast.getTextOfLatestToast());
		assertTrue(store.hasFavourite("point", 4, 0));
		assertFalse(store.hasFavourite("point", 4, 3));
		// After removal, row 3 shows the bare name with neither star nor check mark.
		assertEquals("灵道", title(list, 3));
	}
}
