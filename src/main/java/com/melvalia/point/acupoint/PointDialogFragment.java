/*
 * Shows the description of one acupoint and reads it aloud with a SpeechPlayer. setArguments
 * cleans the text and must run before onAttach, which makes the player and loads the spoken copy.
 * onInit marks speech ready and may start playback at once, depending on a preference. onProgress
 * sends either HighlightTextRunnable or ResetSpeechRunnable to the UI thread, and the play button
 * toggles playback.
 */
package com.melvalia.point.acupoint;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalia.cache.SpeechPlayer;
import com.melvalia.cache.SpeechProgressListener;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;

import java.util.Locale;

public class PointDialogFragment extends Fragment implements TextToSpeech.OnInitListener,View.OnClickListener, SpeechProgressListener{
	
	private PointMainActivity activity;
	private String text;
	/**
	 * Becomes true only when onInit reports TextToSpeech.SUCCESS; until then the play button does
	 * nothing.
	 */
	private boolean speechReady;
	private SpeechPlayer speaker;
    ImageButton playButton;
	TextView textView;
    /**
     * The text handed to the player; the highlight and reset runnables show this copy rather than
     * text.
     */
    String spokenText;
	@Override
	public void onProgress(final int start,final int length, final boolean utteranceFinished,String utteranceId) {
	 // A report with zero length and a finished utterance means playback is done, so the button
	 // and text go back to their idle state. Any other report highlights the range it names, and
	 // both are posted with runOnUiThread because they change views.
	 if(length==0&&utteranceFinished){
		 activity.runOnUiThread(new ResetSpeechRunnable(this));
	 }else{
		 activity.runOnUiThread(new HighlightTextRunnable(this, start, length));
	 }
	}
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Removes each "\n<blankLine>" marker and turns each "<br>" into a line break; a bundle
		// without "data" makes getString return null and the call throws.
		text=args.getString("data").replaceAll("\n<blankLine>", "").replaceAll("<br>", "\n");
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=(PointMainActivity)activity;
		this.activity.pushActionBarState(this.activity.getMenuMode());
		// This fragment is passed as the init listener, so onInit arrives later and playback
		// cannot begin before then.
		speaker=new SpeechPlayer(getActivity().getApplicationContext(),this);
		// The swap is one character for one character, so offsets reported during speech still
		// line up with the displayed spokenText.
		spokenText=text.replaceAll("俞", "输");
		speaker.loadText(spokenText, 0, null);
        speaker.setProgressListener(this);
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Tapping the empty area around the text closes the dialog by popping the back stack.
		case R.id.point_dialog_ll_blank:
			activity.getFragmentManager().popBackStack();
			break;
		case R.id.point_dialog_ib_play:
			if(speechReady){
				// Three cases: stopped and silent resumes, never started clears the cancel flag
				// and plays from the start, and already speaking calls previous() and shows the
				// play icon again.
				if(!speaker.isSpeaking()){
					if(speaker.isStopped()){
						speaker.resume();
						playButton.setImageResource(R.drawable.tts_pause_selector);
					}else{
						speaker.setCancelled(false);
						speaker.startPlayback();
						playButton.setImageResource(R.drawable.tts_pause_selector);
					}
				}else{
					speaker.previous();
					playButton.setImageResource(R.drawable.tts_play_selector);
				}
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//初始化布局
		View view=inflater.inflate(R.layout.point_dialog, null);
		LinearLayout blankLayout=(LinearLayout)view.findViewById(R.id.point_dialog_ll_blank);
		blankLayout.setOnClickListener(this);
		textView=(TextView)view.findViewById(R.id.point_dialog_tv_point);
		textView.setText(text);
		playButton=(ImageButton)view.findViewById(R.id.point_dialog_ib_play);
		playButton.setOnClickListener(this);
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("PointDialog : 销毁");
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// The player is shut down before the action bar state pushed in onAttach is restored.
		if(speaker!=null){
			speaker.shutdown();
		}
		activity.popActionBarState();
		System.out.println("PointDialog : onDetach");
	}
	@Override
	public void onInit(int status) {
		System.out.println("TextToSpeech status : "+status);
	    // The language is set before the status is checked, so it runs even when initialisation
	    // failed.
	    speaker.setLanguage(Locale.CHINA);
	    if (status == TextToSpeech.SUCCESS) {
			speechReady=true;
			SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(getActivity());
			if(preferences!=null){
				// Automatic reading is off unless the "set_speak_point_content_auto" preference is
				// true.
				boolean autoSpeech=preferences.getBoolean("set_speak_point_content_auto", false);
				if(autoSpeech){
					speaker.startPlayback();
				}
			}
		}
	}
}
