/*
 * Drives the verses tab through the real activity. The list shows one row per title or section. A
 * title opens a full-screen PoemFragment that hides the action bar until it is closed. A section
 * row first raises a dialog of its verses. A second test loads the catalog directly and checks how
 * each entry is tied to the section heading before it.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.melvalia.cache.PoemItem;
import com.melvalia.cache.text.Catalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The verses tab, a verse page and a section's dialog of verses. */
@RunWith(RobolectricTestRunner.class)
public class VerseTest {

	/**
	 * Joins a row's name and extra text as "name|more"; getChildAt counts only laid-out rows, so
	 * the index must fall within the visible part of the list.
	 */
	private static String row(ListView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.tv_poem_name)).getText() + "|"
				+ ((TextView) list.getChildAt(i).findViewById(R.id.tv_poem_more)).getText();
	}

	@Test
	public void titlesAndSectionsOpenTheirVerses() {
		PointMainActivity main = TestApp.start();
		main.findViewById(R.id.tv_point_pooem).performClick();
		TestApp.idle();
		ListView list = (ListView) main.findViewById(R.id.lv_poems);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("督脉穴名|", row(list, 0));
		// Only section rows carry the » mark; plain titles leave the second field empty.
		assertEquals("手经穴名|»", row(list, 2));
		assertEquals("经外奇穴穴名|", row(list, 4));

		shadowOf(list).performItemClick(1);
		TestApp.idle();
		PoemFragment poem = (PoemFragment) main.getFragmentManager().findFragmentById(android.R.id.content);
		assertEquals("『任脉穴名』", ((TextView) poem.getView().findViewById(R.id.poem_title)).getText());
		assertTrue(((TextView) poem.getView().findViewById(R.id.poem_content)).getText().toString()
				.startsWith("会阴，曲骨，\n中极，关元，\n"));
		assertFalse(main.getActionBar().isShowing());
		poem.getView().findViewById(R.id.poem_btn_close).performClick();
		TestApp.idle();
		assertTrue(main.getActionBar().isShowing());
		assertEquals(1, main.getMenuMode());
		assertTrue(TestApp.optionsMenu(main).findItem(R.id.menu_search) != null);

		// Item 3 is a section: instead of a page it raises a dialog listing its six verses.
		shadowOf(list).performItemClick(3);
		AlertDialog section = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("足经穴名", shadowOf(section).getTitle());
		assertEquals(6, section.getListView().getAdapter().getCount());
		shadowOf(section.getListView()).performItemClick(2);
		TestApp.idle();
		poem = (PoemFragment) main.getFragmentManager().findFragmentById(android.R.id.content);
		// A verse reached through a section gets a title naming both the section and the verse.
		assertEquals("『足经穴名』\n之\n『足太阳膀胱经穴名』", ((TextView) poem.getView().findViewById(R.id.poem_title)).getText());
		main.onBackPressed();
		TestApp.idle();
		assertTrue(main.getActionBar().isShowing());
	}

	@Test
	public void entriesTakeTheirSectionUntilTheNextPlainName() {
		// Fifteen entries back the five rows, since a section row stands for several of them; the
		// section heading is read back through getAuthor, and entries outside any section have an
		// empty section.
		List<?> entries = new Catalog(TestApp.start()).loadEntries();
		assertEquals(15, entries.size());
		PoemItem first = (PoemItem) entries.get(0);
		assertEquals("督脉穴名", first.getTitle());
		assertEquals("", first.getSection());
		assertEquals("手经穴名", ((PoemItem) entries.get(2)).getAuthor());
		assertEquals("手太阴肺经穴名", ((PoemItem) entries.get(2)).getTitle());
		assertEquals("", ((PoemItem) entries.get(14)).getSection());
	}
}
