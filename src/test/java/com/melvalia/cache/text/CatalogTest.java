/*
 * Robolectric tests of Catalog against the bundled assets. locate turns a point name or a pinyin
 * code into a [meridian, point] pair of strings, neighbours returns the points around a selection,
 * and readChapter returns a point's page of seven lines.
 */
package com.melvalia.cache.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melvalia.cache.SelectionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the point pages rest on: locating names and codes, neighbours and 7-line pages. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Catalog catalog = new Catalog(context);

	@Test
	public void locateFindsNamesAndCodesAndTheLastRowWins() {
		// A name found with an empty code gives meridian 0, point 0.
		assertArrayEquals(new String[] { "0", "0" }, catalog.locate("中府", ""));
		// When the name matches, the code is not looked at.
		assertArrayEquals(new String[] { "14", "2" }, catalog.locate("印堂", "ignored"));
		// "zf" is the code of 中府 (row 0) and of 中封 (row 11): the later row is kept.
		assertArrayEquals(new String[] { "11", "3" }, catalog.locate("", "zf"));
		// An unknown name with an empty code gives two empty strings, not null.
		assertArrayEquals(new String[] { "", "" }, catalog.locate("无此穴", ""));
	}

	@Test
	public void neighboursStopAtBothEnds() {
		Object[] points = catalog.listItems(4).toArray();
		// Meridian 4, point 3: slots 0, 1 and 2 hold the three names checked below.
		List<?> middle = Catalog.neighbours(points, new SelectionItem(4, 3));
		assertEquals("少海", ((SelectionItem) middle.get(0)).getName());
		assertEquals("通里", ((SelectionItem) middle.get(1)).getName());
		assertEquals("灵道", ((SelectionItem) middle.get(2)).getName());
		// At the first point, 0, and at the last, 8, the result still has points in the slots
		// read, so the ends need no bounds check by the caller.
		List<?> first = Catalog.neighbours(points, new SelectionItem(4, 0));
		assertEquals("极泉", ((SelectionItem) first.get(0)).getName());
		List<?> last = Catalog.neighbours(points, new SelectionItem(4, 8));
		assertEquals("少冲", ((SelectionItem) last.get(1)).getName());
	}

	@Test
	public void chaptersArePagedBySevenLines() {
		// Seven lines, each ended by CRLF: the name, its place on the meridian counted from 1, its
		// code, and four empty lines.
		assertEquals("中府\r\n手太阴肺经第1穴。\r\n拼音首字母zf。\r\n\r\n\r\n\r\n\r\n", catalog.readChapter(0, 0));
		// The static loader, given a Context, reads the page of meridian 0, point 10.
		assertEquals("少商\r\n手太阴肺经第11穴。\r\n拼音首字母ss。\r\n\r\n\r\n\r\n\r\n", Catalog.loadChapterText(context, 0, 10));
		// readChapterAt takes the same string pair that locate returns.
		assertEquals(catalog.readChapter(10, 16), catalog.readChapterAt(new String[] { "10", "16" }));
		// Point 11 of meridian 0 is past its last point, 10, so the page is empty.
		assertEquals("", catalog.readChapter(0, 11));
	}
}
