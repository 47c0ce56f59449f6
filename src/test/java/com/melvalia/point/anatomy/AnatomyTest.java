/*
 * Tests the anatomy browser, which is opened from the sliding menu. It has three pages for bones,
 * muscles and nerves. Each page is a chain of lists: a pick fills the next level and can open a
 * detail fragment that is read aloud. The tests also cover switching pages by swipe and by tab,
 * the radio filters on the nerve page, and how AnatomyLoader nests headings by their numbering.
 */
package com.melvalia.point.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvalia.cache.text.AnatomyLoader;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.SpeakingEngine;
import com.melvalia.point.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;

/** The anatomy browser's pages, cascading lists, detail pages read aloud, and nerve files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeakingEngine.class)
public class AnatomyTest {

	private static AnatomyMainFragment open(PointMainActivity main) {
		// The menu fragment is held by the support fragment manager, while the anatomy screen it
		// opens is found in the framework manager under anatomy_main.
		main.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
		main.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView()
				.findViewById(R.id.menu_left_btn_jiepou).performClick();
		TestApp.idle();
		return (AnatomyMainFragment) main.getFragmentManager().findFragmentByTag("anatomy_main");
	}

	@Test
	public void boneListsCascadeAndTheDetailIsReadAloud() {
		PointMainActivity main = TestApp.start();
		AnatomyMainFragment anatomy = open(main);
		// Opening a screen from the menu leaves the menu layer gone.
		assertEquals(View.GONE, main.getSlidingMenu().getVisibility());
		assertEquals("骨骼、肌肉、神经", main.getActionBar().getSubtitle());
		assertEquals(Arrays.asList("躯干骨", "颅骨", "上肢骨", "下肢骨"), anatomy.boneItems[0]);
		ListView top = (ListView) anatomy.pages[0].findViewById(R.id.anatomy_main_page1_lv_0);
		shadowOf(top).performItemClick(0);
		TestApp.idle();
		// The picked top row gets " > " appended in the list data itself. The third list stays
		// hidden until a second-level pick.
		assertEquals("躯干骨 > ", anatomy.boneItems[0].get(0));
		assertEquals(Arrays.asList("椎骨", "胸骨", "肋"), anatomy.boneItems[1]);
		assertEquals(View.GONE, anatomy.pages[0].findViewById(R.id.anatomy_main_page1_lv_2).getVisibility());

		ListView second = (ListView) anatomy.pages[0].findViewById(R.id.anatomy_main_page1_lv_1);
		shadowOf(second).performItemClick(0);
		TestApp.idle();
		assertEquals(Arrays.asList("颈椎", "胸椎", "腰椎"), anatomy.boneItems[2]);
		BoneShowFragment bone = (BoneShowFragment) main.getFragmentManager().findFragmentByTag("bone_show");
		assertEquals("椎骨\n　　骨骼类条目：椎骨。", bone.textView.getText().toString());

		TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		ShadowTextToSpeech engine = TestApp.speechReady(speech);
		bone.playButton.performClick();
		TestApp.waitFor(() -> speech.isSpeaking());
		// The first utterance is just the heading, the newline and one full-width space, not the
		// whole text, so reading goes in pieces.
		assertEquals("椎骨\n　", engine.getLastSpokenText());

		FragmentManager fragments = main.getFragmentManager();
		// With the detail open, two presses are needed to leave the anatomy screen; afterwards the
		// bar, subtitle and menu mode are back as before.
		main.onBackPressed();
		main.onBackPressed();
		TestApp.idle();
		assertNull(fragments.findFragmentByTag("anatomy_main"));
		assertTrue(main.getActionBar().isShowing());
		assertNull(main.getActionBar().getSubtitle());
		assertEquals(1, main.getMenuMode());
	}

	@Test
	public void tabsAndSwipesSwitchPagesAndNerveRowsChooseTheFile() {
		PointMainActivity main = TestApp.start();
		AnatomyMainFragment anatomy = open(main);
		// A leftward drag from x=300 to x=40 moves the pager to the muscle page, whose tab text
		// turns white.
		TestApp.drag(anatomy.viewPager, 300, 100, 40, 100);
		assertEquals(1, anatomy.viewPager.getCurrentItem());
		assertEquals(Color.WHITE, ((TextView) anatomy.getView().findViewById(R.id.anatomy_main_tv_muscle)).getCurrentTextColor());
		assertEquals(Arrays.asList("头肌", "颈肌", "躯干肌", "上肢肌", "下肢肌"), anatomy.muscleItems[0]);
		shadowOf((ListView) anatomy.pages[1].findViewById(R.id.anatomy_main_page2_lv_0)).performItemClick(2);
		TestApp.idle();
		assertEquals(Arrays.asList("背肌", "胸肌", "腹肌"), anatomy.muscleItems[1]);
		// A top-level muscle pick is enough to add muscle_show.
		assertTrue(main.getFragmentManager().findFragmentByTag("muscle_show") != null);

		anatomy.getView().findViewById(R.id.anatomy_main_tv_nerve).performClick();
		TestApp.idle();
		assertEquals(2, anatomy.viewPager.getCurrentItem());
		((RadioButton) anatomy.pages[2].findViewById(R.id.anatomy_main_page3_rbg_rb_1)).performClick();
		// Radio button 1 shows filter group 1 and hides group 0; the group's children then pick
		// which nerve list is loaded.
		RadioGroup brain = anatomy.filterGroups[1];
		assertEquals(View.VISIBLE, brain.getVisibility());
		assertEquals(View.GONE, anatomy.filterGroups[0].getVisibility());
		brain.getChildAt(1).performClick();
		TestApp.idle();
		assertEquals(Arrays.asList("嗅神经", "视神经", "动眼神经", "滑车神经", "三叉神经"), anatomy.nerveItems[0]);
		ListView nerves = (ListView) anatomy.pages[2].findViewById(R.id.listviews_nerve_lv_0);
		shadowOf(nerves).performItemClick(1);
		TestApp.idle();
		NerveShowFragment nerve = (NerveShowFragment) main.getFragmentManager().findFragmentByTag("nerve_show");
		assertEquals("视神经\n　　神经类条目：视神经。", nerve.contentView.getText().toString());
		// The second nerve level stays empty after a nerve row opens its detail.
		assertFalse(anatomy.nerveItems[1].size() > 0);
	}

	@Test
	public void headingsNestByTheirNumbering() {
		List<?> types = new AnatomyLoader(TestApp.start(), null).getBoneTypes();
		// Heading levels run (一), then 1．, then (1), then 1), and each entry's parent is the
		// nearest heading one level up. Entry 3, "1)寰椎", thus has parent "(1)颈椎", and "(二)颅骨" at
		// entry 9 starts the next top level.
		assertEquals("(一)躯干骨", ((AnatomyType) types.get(0)).getTypeName());
		assertNull(((AnatomyType) types.get(0)).getParentName());
		assertEquals("(一)躯干骨", ((AnatomyType) types.get(1)).getParentName());
		assertEquals("1．椎骨", ((AnatomyType) types.get(2)).getParentName());
		assertEquals("1)寰椎", ((AnatomyType) types.get(3)).getTypeName());
		assertEquals("(1)颈椎", ((AnatomyType) types.get(3)).getParentName());
		assertEquals("(二)颅骨", ((AnatomyType) types.get(9)).getTypeName());
	}
}
