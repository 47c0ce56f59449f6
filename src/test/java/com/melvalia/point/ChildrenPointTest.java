/*
 * Robolectric UI tests of the children's points tab. clickChild opens the tab, expands a group and
 * taps a child, and each test follows the screen that tap opens: a point page with previous and
 * next buttons, or an illness page that is read aloud by text to speech. The last test checks how
 * the illness and point assets are split into entries.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melvalia.cache.text.AssetTextReader;
import com.melvalia.cache.text.IllnessCatalog;
import com.melvalia.cache.text.IllnessItem;
import com.melvalia.point.children.ChildrenPointShowActivity;
import com.melvalia.point.fragment.IllnessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The children's points tab, a point's pages and an illness read aloud. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenPointTest {

	/**
	 * Opens the tab, checks it has 7 groups, then expands the requested group and clicks the child
	 * by its flat list position.
	 */
	private static void clickChild(PointMainActivity main, int group, int child) {
		main.findViewById(R.id.tv_chrildren_point).performClick();
		TestApp.idle();
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.elv_children_point);
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());
		// Expanded first, because a child of a collapsed group has no flat position to click.
		list.expandGroup(group);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	@Test
	public void pointPagesWalkWithNeighbourLabels() {
		PointMainActivity main = TestApp.start();
		clickChild(main, 0, 1);
		// The tap only records the Intent, so it is replayed into a new ChildrenPointShowActivity.
		Intent intent = shadowOf(main).getNextStartedActivity();
		ChildrenPointShowActivity show = Robolectric.buildActivity(ChildrenPointShowActivity.class, intent).setup().get();
		// The title is the group name plus the child counted from 1 as two digits: child 1 gives
		// 02.
		assertEquals("头面部穴位-02 坎宫（眉弓 鱼腰）", show.getTitle());
		assertEquals("坎宫（眉弓 鱼腰）\r\n头面部穴位第2穴。",
				((TextView) show.findViewById(R.id.children_point_tv_content)).getText().toString());
		Button last = (Button) show.findViewById(R.id.children_point_btn_last);
		Button next = (Button) show.findViewById(R.id.children_point_btn_next);
		// Each button shows its neighbour's name: the point before and the point after.
		assertEquals("攒竹（天门）", last.getText());
		assertEquals("太阳", next.getText());
		last.performClick();
		// On the first point there is no earlier one, so the last button reads 无 and the next
		// button names the page just left.
		assertEquals("无", last.getText());
		assertEquals("坎宫（眉弓 鱼腰）", next.getText());
		next.performLongClick();
		// A long press shows the button's name in a toast.
		assertEquals("坎宫（眉弓 鱼腰）", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void illnessIsShownAndReadAloud() {
		PointMainActivity main = TestApp.start();
		// Group 6, child 1 opens the illness page as the fragment tagged bb_illness.
		clickChild(main, 6, 1);
		TestApp.idle();
		IllnessFragment illness = (IllnessFragment) main.getFragmentManager().findFragmentByTag("bb_illness");
		TextView content = (TextView) illness.getView().findViewById(R.id.bbillness_show_tv_content);
		assertEquals("　　儿科常见病：咳嗽。\n　　按部位取穴推拿。", content.getText().toString());
		// The subtitle is the group name, an arrow, and the child counted from 1 with its name.
		assertEquals("儿科相关→2.咳嗽", main.getActionBar().getSubtitle());

		ShadowTextToSpeech engine = TestApp.speechReady(illness.getSpeaker());
		Menu menu = TestApp.optionsMenu(main);
		// One menu item toggles speech: its title reads play while idle and pause while speaking.
		assertEquals("播放语音", menu.findItem(R.id.menu_tts_play).getTitle());
		main.onOptionsItemSelected(menu.findItem(R.id.menu_tts_play));
		assertEquals("暂停语音", TestApp.optionsMenu(main).findItem(R.id.menu_tts_play).getTitle());
		// Waits until reading ends, when the title turns back to play.
		TestApp.waitFor(() -> "播放语音".equals(TestApp.optionsMenu(main).findItem(R.id.menu_tts_play).getTitle()));
		// Joined together, the spoken pieces equal the shown text, so splitting into sentences
		// neither loses nor adds characters.
		assertEquals(content.getText().toString(), String.join("", engine.getSpokenTextList()));

		// Play, then pause at once: the sentence reached stays highlighted.
		main.onOptionsItemSelected(menu.findItem(R.id.menu_tts_play));
		main.onOptionsItemSelected(menu.findItem(R.id.menu_tts_play));
		TestApp.idle();
		assertEquals("播放语音", TestApp.optionsMenu(main).findItem(R.id.menu_tts_play).getTitle());
		// A BackgroundColorSpan within the first five characters marks the sentence that was
		// reached.
		assertTrue(((Spanned) content.getText()).getSpans(0, 5, BackgroundColorSpan.class).length > 0);

		// Back removes the illness page, clears the subtitle, brings back the search item and
		// shuts the speech engine down.
		main.onBackPressed();
		TestApp.idle();
		assertEquals(null, main.getActionBar().getSubtitle());
		assertTrue(TestApp.optionsMenu(main).findItem(R.id.menu_search) != null);
		assertTrue(engine.isShutdown());

		// Still open when the app closes after saving its state, it goes with the app.
		clickChild(main, 6, 1);
		TestApp.idle();
		// Saving state and destroying the activity with the page still open must not throw.
		TestApp.controller.pause().stop().saveInstanceState(new Bundle()).destroy();
		assertTrue(main.isDestroyed());
	}

	@Test
	public void illnessEntriesAndPointPagesAreSplitFromTheirFiles() {
		PointMainActivity main = TestApp.start();
		List<?> illnesses = new IllnessCatalog(main).loadIllnesses();
		// The illness asset splits into 12 entries; entry 6 is 小儿疳积.
		assertEquals(12, illnesses.size());
		assertEquals("小儿疳积", ((IllnessItem) illnesses.get(6)).getName());
		assertTrue(((IllnessItem) illnesses.get(0)).getContent().startsWith("呼吸系统疾病\n一、发热\n"));
		// The newline before each heading starts the next entry: entry 0 begins at its heading,
		// and entry 1 begins with "\n".
		assertTrue(((IllnessItem) illnesses.get(1)).getContent().startsWith("\n二、咳嗽\n"));

		AssetTextReader reader = new AssetTextReader(main);
		// Group 5, page 0: the name and then its place counted from 1.
		assertEquals("黄蜂入洞\r\n复式操作手法第1穴。", reader.getPage(5, 0));
		// Asked around page 17, the last one of group 5: slot 0 holds page 17's text (第18穴), and
		// slot 2 is empty because no page follows it.
		List<?> ends = reader.getAdjacentPages(18, 17, 5, 17);
		assertEquals("总收法\r\n复式操作手法第18穴。", ends.get(0));
		assertEquals("", ends.get(2));
	}
}
