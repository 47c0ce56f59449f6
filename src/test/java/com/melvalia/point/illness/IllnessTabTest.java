/*
 * Covers the illness tab. A grid of six categories opens an item list on a pick and highlights
 * that category's title. An item pick starts IllnessContentActivity with the category and item
 * indexes, and a full-height downward swipe hides the list. The content screen is checked for its
 * text, its subtitle and its menu-driven speech. Every item of categories 0 to 4 is loaded to
 * check the common content format.
 */
package com.melvalia.point.illness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvalia.cache.text.ContentLoader;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.SpeakingEngine;
import com.melvalia.point.TestApp;
import com.melvalia.point.data.Diagnosis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The illness tab's categories, their item lists and the read-aloud content screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeakingEngine.class)
public class IllnessTabTest {

	/**
	 * Reads the title colour of grid cell i: white when that category is picked and 0xFF888888
	 * otherwise.
	 */
	private static int titleColour(GridView grid, int i) {
		return ((TextView) grid.getChildAt(i).findViewById(R.id.gv_item_illness_tv_title)).getCurrentTextColor();
	}

	@Test
	public void categoryListOpensItemsAndClosesOnASwipeDown() {
		PointMainActivity main = TestApp.start();
		main.findViewById(R.id.tv_illness).performClick();
		TestApp.idle();
		GridView grid = (GridView) main.findViewById(R.id.gv_illness);
		assertEquals(6, grid.getChildCount());
		shadowOf(grid).performItemClick(1);
		TestApp.idle();
		View frame = main.findViewById(R.id.fl_list_illness);
		assertEquals(View.VISIBLE, frame.getVisibility());
		assertEquals(0xFFFFFFFF, titleColour(grid, 1));
		assertEquals(0xFF888888, titleColour(grid, 0));
		ListView items = (ListView) frame.findViewById(android.R.id.list);
		assertEquals(25, items.getAdapter().getCount());
		assertEquals("01 感冒", items.getAdapter().getItem(0));

		shadowOf(items).performItemClick(2);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(IllnessContentActivity.class.getName(), intent.getComponent().getClassName());
		// curIndexs holds {category, item}, here {1, 2}.
		assertEquals(1, intent.getIntArrayExtra("curIndexs")[0]);
		assertEquals(2, intent.getIntArrayExtra("curIndexs")[1]);

		// A short drag from the middle, then a tap at the top: the list stays.
		TestApp.drag(items, 50, frame.getHeight() / 2, 50, frame.getHeight() * 3 / 4);
		long t = SystemClock.uptimeMillis();
		items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 1, 0));
		items.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 1, 0));
		TestApp.idle();
		assertEquals(View.VISIBLE, frame.getVisibility());

		// A down at the top that moves to the full frame height counts as a swipe down: it hides
		// the list and greys the title again.
		t = SystemClock.uptimeMillis();
		items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 1, 0));
		items.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, frame.getHeight(), 0));
		items.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, frame.getHeight(), 0));
		TestApp.idle();
		assertEquals(View.GONE, frame.getVisibility());
		assertEquals(0xFF888888, titleColour(grid, 1));
	}

	@Test
	public void contentIsShownAndReadAloud() {
		Intent intent = new Intent().putExtra("curIndexs", new int[] { 0, 4 });
		IllnessContentActivity content = Robolectric.buildActivity(IllnessContentActivity.class, intent).setup().get();
		// Item index 4 shows as number 05, so names carry a two-digit number one above the index.
		assertEquals("外伤性截瘫\n　　骨伤类条目：外伤性截瘫。", content.contentText);
		assertEquals("骨伤 → 05 外伤性截瘫", content.getActionBar().getSubtitle());

		TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		ShadowTextToSpeech engine = TestApp.speechReady(speech);
		Menu menu = TestApp.optionsMenu(content);
		assertEquals("播放语音", menu.findItem(R.id.menu_tts_play).getTitle());
		content.onOptionsItemSelected(menu.findItem(R.id.menu_tts_play));
		// The item's title switches between play and pause wording to match the speech state.
		assertEquals("暂停语音", TestApp.optionsMenu(content).findItem(R.id.menu_tts_play).getTitle());
		TestApp.waitFor(() -> !content.speaking);
		// The spoken pieces joined back give the whole content, so splitting it into sentences
		// drops nothing.
		assertEquals(content.contentText, String.join("", engine.getSpokenTextList()));

		// Tapped again while a sentence is spoken, it pauses there and keeps it highlighted.
		content.onOptionsItemSelected(menu.findItem(R.id.menu_tts_play));
		TestApp.waitFor(() -> speech.isSpeaking());
		content.onOptionsItemSelected(menu.findItem(R.id.menu_tts_play));
		TestApp.idle();
		assertEquals("播放语音", TestApp.optionsMenu(content).findItem(R.id.menu_tts_play).getTitle());
		// The colour span over the start of the text stays after the pause, marking where reading
		// stopped.
		assertTrue(((Spanned) content.contentView.getText()).getSpans(0, 3, ForegroundColorSpan.class).length > 0);
	}

	@Test
	public void everyItemOfEveryCategoryOpens() {
		PointMainActivity main = TestApp.start();
		for (int c = 0; c < 5; c++) {
			for (int i = 0; i < Diagnosis.testItemsByCategory[c].length; i++) {
				// substring(3) strips the two-digit number and its space, so "01 感冒" gives the
				// bare name used in the content.
				String name = Diagnosis.testItemsByCategory[c][i].substring(3);
				assertEquals(name + "\n　　" + Diagnosis.categoryNames[c] + "类条目：" + name + "。",
						new ContentLoader(main, new int[] { c, i }).readContent());
			}
		}
		// Category 5 uses a bracketed heading format, so it is checked on its own through the
		// activity.
		Intent intent = new Intent().putExtra("curIndexs", new int[] { 5, 9 });
		IllnessContentActivity test = Robolectric.buildActivity(IllnessContentActivity.class, intent).setup().get();
		assertEquals("【腰骶关节试验(骨盆回旋试验)】\n　　特殊试验检查类条目：腰骶关节试验(骨盆回旋试验)。", test.contentText);
		assertNotNull(test.getActionBar().getSubtitle());
	}
}
