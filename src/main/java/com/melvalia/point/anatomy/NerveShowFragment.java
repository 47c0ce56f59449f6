/*
 * Displays nerve text taken from the fragment arguments and speaks it through a SpeechPlayer.
 * onAttach pushes the activity's action bar state and builds the player, with this fragment
 * handling both initialisation and progress. onCreateView hands the text to the player, and
 * onDetach pops the action bar state and shuts the player down. Speech progress is posted to the
 * UI thread as NerveShowHighlightTask or NerveShowResetTask, which use the package-visible view
 * and text fields. The play button responds only once onInit has succeeded.
 */
package com.melvalia.point.anatomy;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvalia.cache.SpeechPlayer;
import com.melvalia.cache.SpeechProgressListener;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;

public class NerveShowFragment extends Fragment implements TextToSpeech.OnInitListener, SpeechProgressListener, View.OnClickListener {

	/**
	 * Package-visible so the nerve highlight and reset tasks can change these views and reread the
	 * text.
	 */
	ImageButton playButton;
	TextView contentView;
	String content;

	private PointMainActivity mainActivity;

	// text to speech
	private boolean ttsReady;
	private SpeechPlayer speechPlayer;

	@Override
	public void onProgress(int start, int length, boolean finished, String utteranceId) {
		// A finished report with zero length marks the end of speech and triggers a reset; every
		// other report highlights the current range.
		if(length == 0 && finished) {
			mainActivity.runOnUiThread(new NerveShowResetTask(this));
		} else {
			mainActivity.runOnUiThread(new NerveShowHighlightTask(this, start, length));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// push current action bar style
		mainActivity = (PointMainActivity)activity;
		// Matched by popActionBarState in onDetach, which keeps the activity's action bar stack
		// balanced across attach and detach.
		mainActivity.pushActionBarState(mainActivity.getMenuMode());
		// Created in onAttach because onCreateView, which runs later, calls loadText on this
		// player.
		speechPlayer = new SpeechPlayer(activity, this);       // get text to speech engine ready
		speechPlayer.setProgressListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.anatomy_main_page3_nerve_show_ib_play:
			// Until onInit succeeds, ttsReady stays false and clicks are ignored.
			if (ttsReady) {
				if (!speechPlayer.isSpeaking()) {
					if(speechPlayer.isStopped()) {      // stopped state = resume
						speechPlayer.resume();
						playButton.setImageResource(R.drawable.tts_pause_selector);
					} else {
						// When the player is neither speaking nor stopped, the cancelled flag is
						// reset and then playback begins.
						speechPlayer.setCancelled(false);
						speechPlayer.startPlayback();
						playButton.setImageResource(R.drawable.tts_pause_selector);
					}
				} else {        // pause
					speechPlayer.previous();
					playButton.setImageResource(R.drawable.tts_play_selector);
				}
			}
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View nerveShowView = inflater.inflate(R.layout.anatomy_main_page3_nerve_show, null);
		contentView = (TextView)nerveShowView.findViewById(R.id.anatomy_main_page3_nerve_show_tv);
		// Requires non-null arguments; without a "nerve_show_content" entry, content is null.
		content = this.getArguments().getString("nerve_show_content", null);
		contentView.setText(content);
		playButton = (ImageButton)nerveShowView.findViewById(R.id.anatomy_main_page3_nerve_show_ib_play);

		playButton.setOnClickListener(this);

		// Loading the text here lets a later click or the auto-play in onInit start speaking at
		// once.
		this.speechPlayer.loadText(content,0,null);

		System.out.println("onCreateView == AnatomyNerveShow");
		return nerveShowView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mainActivity.popActionBarState();
		if(this.speechPlayer != null)
			this.speechPlayer.shutdown();
	}

	@Override
	public void onInit(int status) {
		if(status == TextToSpeech.SUCCESS) {
			this.ttsReady = true;
			System.out.println("AnatomyNerveShow: TextSpeech.SUCCESS");
			// 自动播放
			SharedPreferences pf = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
			if(pf != null) {
				if(pf.getBoolean("set_speak_anatomy_auto", false)) {
					this.speechPlayer.startPlayback();
					playButton.setImageResource(R.drawable.tts_pause_selector);
				}
			}
		}
	}
}
