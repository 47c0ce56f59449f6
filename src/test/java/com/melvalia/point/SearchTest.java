/*
 * Tests of the two searches. Quick search filters points by typed initials on every text change.
 * The action bar's SearchView submits comma-separated keywords to PointSearchResultActivity, whose
 * list can be walked and pruned. The last tests call Catalog.findItems and the two comparators
 * directly to pin down matching and ordering.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.melvalia.cache.SelectionItem;
import com.melvalia.cache.text.Catalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Quick search by pinyin initials, and the action bar's search with its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void quickSearchFiltersSortsOpensAndClears() {
		PointMainActivity main = TestApp.start();
		main.findViewById(R.id.btn_bottom_quick_search).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		PointQuickSearchActivity quick = Robolectric.buildActivity(PointQuickSearchActivity.class, intent).setup().get();
		assertEquals("快速检索", quick.getActionBar().getSubtitle());

		// For "zs" the order follows where the initials match: 志室 and 中枢 match from the start, and
		// 足三里 and 肩中俞 match later.
		quick.inputEdit.setText("zs");
		// Lets the text watcher's filtering finish before the results are read.
		TestApp.idle();
		assertEquals(Arrays.asList("志室 - 足太阳膀胱经 - 第52穴", "中枢 - 督脉 - 第7穴", "足三里 - 足阳明胃经 - 第36穴",
				"肩中俞 - 手太阳小肠经 - 第15穴"), quick.resultItems);

		ListView results = (ListView) quick.findViewById(R.id.lv_quick_search_result);
		shadowOf(results).performItemClick(1);
		Intent show = shadowOf(quick).getNextStartedActivity();
		// Result 1 is 中枢, the 7th point of 督脉, so the extras are meridian row 12 and zero-based
		// point row 6.
		assertEquals(Arrays.asList(12, 6), show.getIntegerArrayListExtra("datalist"));

		// A digit matches no initials, so the results become empty.
		quick.inputEdit.setText("1z");
		TestApp.idle();
		assertTrue(quick.resultItems.isEmpty());
		// Upper case "HG" still finds 合谷, so case is ignored.
		quick.inputEdit.setText("HG");
		TestApp.idle();
		assertEquals("合谷 - 手阳明大肠经 - 第4穴", quick.resultItems.get(0));
		// Clearing empties both the input and the results adapter.
		quick.clearButton.performClick();
		TestApp.idle();
		assertEquals("", quick.inputEdit.getText().toString());
		assertEquals(0, results.getAdapter().getCount());
	}

	@Test
	public void actionBarSearchListsWalksAndDeletesResults() {
		PointMainActivity main = TestApp.start();
		Menu menu = TestApp.optionsMenu(main);
		assertTrue(menu.findItem(R.id.menu_settings) != null);
		SearchView search = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		// A one-letter query typed without submitting only shows the search tip toast.
		search.setQuery("z", false);
		assertEquals(main.getString(R.string.search_tip), ShadowToast.getTextOfLatestToast());
		// Submitting passes the raw comma-separated text as "keywords".
		search.setQuery("zf,hg", true);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("zf,hg", intent.getStringExtra("keywords"));

		PointSearchResultActivity found = Robolectric.buildActivity(PointSearchResultActivity.class, intent).setup().get();
		// "zf" yields 中府 and 中封, and "hg" yields 合谷, 横骨 and 华盖, in keyword order, giving the count
		// of 5.
		assertEquals("“zf,hg” 查询到穴位数：5", found.getTitle());
		List<String> names = new ArrayList<String>();
		for (SelectionItem item : found.searchResults) {
			names.add(item.getName());
		}
		assertEquals(Arrays.asList("中府", "中封", "合谷", "横骨", "华盖"), names);

		shadowOf(found.resultList).performItemClick(1);
		PointShowActivity show = Robolectric.buildActivity(PointShowActivity.class,
				shadowOf(found).getNextStartedActivity()).setup().get();
		// Opened from the results, previous and next step through the result list, not the
		// meridian's points.
		assertEquals("足厥阴肝经 → 中封", show.getTitle());
		assertEquals("上一个：中府", show.lastButton.getText());
		assertEquals("下一个：合谷", show.nextButton.getText());

		View row = found.resultList.getChildAt(0);
		View delete = row.findViewById(R.id.item_btn_del_searchresult);
		assertEquals(View.INVISIBLE, delete.getVisibility());
		// A long press, fired through the listener, reveals the delete button and shows a tip.
		found.resultList.getOnItemLongClickListener().onItemLongClick(found.resultList, row, 0, 0);
		TestApp.idle();
		assertEquals(main.getString(R.string.search_result_longclick_tip), ShadowToast.getTextOfLatestToast());
		// The row is looked up again after idling, since the list may have rebound its children.
		delete = found.resultList.getChildAt(0).findViewById(R.id.item_btn_del_searchresult);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		TestApp.idle();
		// Deleting row 0 drops 中府, so the title count, the adapter and the backing list all shrink
		// to 4.
		assertEquals("“zf,hg” 查询到穴位数：4", found.getTitle());
		assertEquals(4, found.resultList.getAdapter().getCount());
		assertEquals("中封", found.searchResults.get(0).getName());
	}

	@Test
	public void unknownKeywordAndEmptyQuery() {
		PointMainActivity main = TestApp.start();
		Intent intent = new Intent(main, PointSearchResultActivity.class).putExtra("keywords", "qqq");
		assertEquals("“qqq” 没有查询到穴位",
				Robolectric.buildActivity(PointSearchResultActivity.class, intent).setup().get().getTitle());
		// An empty submit is not handled (it returns false) and shows the tip instead.
		assertTrue(!new SearchQueryListener(main).onQueryTextSubmit(""));
		assertEquals(main.getString(R.string.search_tip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keywordsMatchWholeCodesIgnoringCase() {
		// "HG" matches 合谷 in meridian group 1, and the lone "s" adds two more, for three items in
		// all.
		List<?> items = new Catalog(TestApp.start()).findItems(new String[] { "HG", "s" });
		assertEquals(3, items.size());
		assertEquals(1, ((SelectionItem) items.get(0)).getGroup());
	}

	@Test
	public void comparatorsOrderByMatchPlaceThenLetterRunLength() {
		// A later match position sorts after an earlier one, and a string without the initials
		// sorts before one that has them.
		PrefixIndexComparator byPlace = new PrefixIndexComparator(null, "zs");
		assertTrue(byPlace.compare("jzs肩中俞", "zs志室") > 0);
		assertTrue(byPlace.compare("ab中府", "zs志室") < 0);
		LengthComparator byLength = new LengthComparator(null);
		// Only the length of the leading letter run counts, 2 against 3 here, and equal runs such
		// as "zs" and "zf" compare as 0.
		assertTrue(byLength.compare("ab9999", "abc") < 0);
		assertEquals(0, byLength.compare("zs志室", "zf中府"));
	}
}
