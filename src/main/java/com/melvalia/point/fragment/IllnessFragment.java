/*
 * Shows one pediatric illness entry as cleaned-up text and reads it aloud with a SpeechPlayer.
 * setArguments supplies the entry's position, which onCreateView then uses to format the content,
 * set the subtitle and load the spoken text. onCreateView also registers this fragment for
 * progress, so it must follow setArguments. Each onProgress callback posts an IllnessHighlighter
 * to the activity's handler, which reads and updates the package fields text, lineIndex,
 * currentLineWidth, scrollY and lineCount. onDetach restores the action bar, stops and shuts down
 * the player and removes the fragment.
 */
package com.melvalia.point.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvalia.cache.SpeechPlayer;
import com.melvalia.cache.SpeechProgressListener;
import com.melvalia.cache.text.IllnessCatalog;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;

import java.util.regex.Pattern;

public class IllnessFragment extends Fragment implements TextToSpeech.OnInitListener, SpeechProgressListener {

	PointMainActivity mainActivity;
	
	TextView contentView;
	ScrollView scrollView;
	
	private int position; // 条目列表 中的 词条位置
	
	private SpeechPlayer speaker;
	private boolean ttsReady = false;
	
	
	/**
	 * Works in fixed steps. It indents paragraphs, removes the first category name, strips the
	 * numbering from the heading line and trims extra leading and trailing breaks. The last step
	 * drops the first remaining line.
	 */
	private String formatText(String text) {
		String temp = Pattern.compile("\n\\s*|\\n　*").matcher(text).replaceAll("\n　　");
		
		// Builds "name0|name1|...|", and the next step cuts the trailing bar to form a regex
		// alternation; it needs at least one category name.
		String catalogRgr = ""; // 目录正则
		for(int i = 0; i < IllnessCatalog.categoryNames.length; i++) {
			catalogRgr += IllnessCatalog.getCategoryName(i) + "|";
		}

		// replaceFirst removes only the earliest match of any category name.
		temp = temp.replaceFirst(catalogRgr.substring(0, catalogRgr.length()-1), ""); // 去掉目录名
		
		// 去掉带 序号的 小标题 的 序号
		for(int i = 0; i < 2; i++) {
			if(temp.indexOf("\n") == i)
				temp = temp.substring(i + 1, temp.length());
		}
		// The heading line loses spaces, full-width spaces, Chinese numerals one to nine, the
		// enumeration comma and dots, e.g. "二、 病因" becomes "病因"; the text must still contain a
		// break here.
		temp = temp.substring(0, temp.indexOf("\n")).replaceAll("[ 　一二三四五六七八九、\\.]", "") + "\n" +
				temp.substring(temp.indexOf("\n")+1, temp.length());
		
		
		// 去除 头部多余的回车符
		for(int i = 0; i < 2; i++) {
			if(temp.indexOf("\n") == i)
				temp = temp.substring(i + 1, temp.length());
		}
		
		// 去除 尾部多余的回车符
		for(int i = 0; i < 4; i++) {
			// Each pass compares against the current length, e.g. "abc\n\n" (length 5) is cut to
			// "abc\n" at i=1, and passes 2 and 3 find no match.
			int lastChangeLine = temp.lastIndexOf("\n");
			if(lastChangeLine == temp.length() - i) {
				temp = temp.substring(0, temp.lastIndexOf("\n"));
			}
		}
		
		
		
		// Drops everything up to and including the first break; if no break is left, indexOf gives
		// -1 and the whole text is kept.
		temp = temp.substring(temp.indexOf("\n")+1, temp.length());
		
		return temp;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be PointMainActivity; the menu mode pushed next is popped by
		// restoreActionBarState in onDetach.
		mainActivity = (PointMainActivity) activity;
		mainActivity.pushActionBarState(mainActivity.getMenuMode());
		
		System.out.println("BBIllnessShow ---> onAttach ---> main.saveActionBar();");
		
		mainActivity.setMenuMode(2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// This fragment is the init listener, so ttsReady turns true only when onInit reports
		// success.
		speaker = new SpeechPlayer(getActivity(), this);

		View v = inflater.inflate(R.layout.bbillness_show, null);

		contentView = (TextView) v.findViewById(R.id.bbillness_show_tv_content);
		scrollView = (ScrollView) v.findViewById(R.id.bbillness_show_pagescroll);
		// position comes from setArguments and indexes the activity's page list.
		contentView.setText(formatText(mainActivity.getPageList().get(position).getContent()));

		mainActivity.getActionBar().setSubtitle("儿科相关→" +
				(position+1) + "." + mainActivity.getPageList().get(position).getName());
		System.out.println("BBIllnessShow ---> onCreateView ---> setSubtitle");
		
		// 开始朗读
		String tempIllnessContent = contentView.getText().toString();
		// Only the spoken copy loses a leading break; the displayed text and the text field keep
		// it.
		if(tempIllnessContent.startsWith("\n")) {
			tempIllnessContent = tempIllnessContent.substring(1);
		}
		speaker.loadText(tempIllnessContent, 0, null);
		speaker.setProgressListener(this);
		
		// Plain copy of the shown text that each IllnessHighlighter rebuilds its spans on and that
		// is restored when speech ends.
		text = contentView.getText().toString();
		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mainActivity.restoreActionBarState(false);
		
		mainActivity.setTtsPlaying(false);
		if(speaker != null ) {
			speaker.stop();
			speaker.shutdown();
			System.out.println("BBIllnessShow ---> ts.shutdown();");
		}
		
		// 移除自己
		getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}
	
	
	/**
	 * Becomes true once onInit reports success and is never reset.
	 */
	public boolean isTtsReady() {
		return ttsReady;
	}
	
	public SpeechPlayer getSpeaker() {
		return speaker;
	}
	
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			ttsReady = true;
		}
	}
	
	
	/**
	 * Width of the highlighted characters counted so far on the current line, reset when the line
	 * advances or speech ends.
	 */
	float currentLineWidth = 0;
	/**
	 * Line the highlighter believes speech is on; it is clamped against lineCount when used.
	 */
	int lineIndex = 0;
	/**
	 * Last scroll target in pixels, computed as (lineIndex - 3, at least 0) times the line height.
	 */
	int scrollY = 0;
	/**
	 * Zero means the line count has not been read yet; the first highlight step reads it from the
	 * view.
	 */
	int lineCount = 0;

	String text = "";

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		
		// A missing key yields 0, the first entry.
		position = args.getInt("bb_illness_pos");
	}

	@Override
	public void onProgress(int cameFrom, int byte_, boolean searchingForGoodBreak, String currentSentence) {
		// The view is updated from the handler's thread, not from the callback. cameFrom becomes
		// the start offset, byte_ the length and searchingForGoodBreak the highlight mode.
		mainActivity.getHandler().post(new IllnessHighlighter(this, cameFrom, byte_, searchingForGoodBreak));
	}

}
