/*
 * Shows the text passed under "bone_show_content" and reads it aloud through a SpeechPlayer.
 * onAttach pushes the action bar state and creates the player, which uses this fragment both to
 * report speech engine readiness and to report progress. onCreateView loads the text into the
 * player. onInit marks speech as ready and may start playback on its own. Progress callbacks post
 * HighlightRunnable or ResetPlayRunnable to the UI thread, and onDetach pops the action bar state
 * and shuts the player down.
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

public class BoneShowFragment extends Fragment implements
        TextToSpeech.OnInitListener, View.OnClickListener, SpeechProgressListener {

    /**
     * Package-private so that HighlightRunnable and ResetPlayRunnable can update the button and
     * text.
     */
    ImageButton playButton;
    TextView textView;
    String content;
    private SpeechPlayer speaker;
    /**
     * Stays false until onInit reports SUCCESS; taps on play are ignored until then.
     */
    private boolean speechReady;
    private PointMainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (PointMainActivity) activity;
        mainActivity.pushActionBarState(mainActivity.getMenuMode());

        // The player must exist before onCreateView, which loads the text into it.
        speaker = new SpeechPlayer(activity, this);
        speaker.setProgressListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.anatomy_main_page1_bone_show_ib_play:

            // When stopped, a tap resumes; when neither speaking nor stopped, it clears the
            // cancelled flag and starts from the loaded text. Both switch the icon to pause. While
            // speaking, a tap calls previous() and switches the icon back to play.
            if (speechReady) {
                if (!speaker.isSpeaking()) {

                    if (speaker.isStopped()) {
                        speaker.resume();
                        playButton
                                .setImageResource(R.drawable.tts_pause_selector);
                    } else {
                        speaker.setCancelled(false);
                        speaker.startPlayback();
                        playButton
                                .setImageResource(R.drawable.tts_pause_selector);
                    }
                } else {
                    speaker.previous();
                    playButton.setImageResource(R.drawable.tts_play_selector);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.anatomy_main_page1_bone_show, null);
        textView = (TextView) v
                .findViewById(R.id.anatomy_main_page1_bone_show_tv);

        Bundle args = getArguments();
        // The argument bundle comes from AnatomyMainFragment.showDetail; a missing key gives null
        // text.
        content = args.getString("bone_show_content", null);
        textView.setText(content);

        playButton = (ImageButton) v
                .findViewById(R.id.anatomy_main_page1_bone_show_ib_play);

        speaker.loadText(content, 0, null);

        playButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.popActionBarState();
        if (speaker != null) {
            speaker.shutdown();
        }

    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            speechReady = true;
            System.out.println("AnatomyBoneShow: TextSpeech.SUCCESS");

            // Auto-play is read from the default shared preferences, key "set_speak_anatomy_auto",
            // which defaults to false.
            SharedPreferences sharedPre = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (sharedPre != null) {
                boolean auto = sharedPre.getBoolean("set_speak_anatomy_auto",
                        false);
                if (auto) {
                    speaker.startPlayback();
                    playButton.setImageResource(R.drawable.tts_pause_selector);
                }
            }
        }
    }

    @Override
    public void onProgress(int currentPosition, int increment, boolean stop,
            String utteranceId) {

        // A zero increment together with stop marks the end of playback and resets the view; any
        // other report highlights the range from currentPosition to currentPosition plus
        // increment. Views are updated through runOnUiThread.
        if (increment == 0 && stop)
            mainActivity.runOnUiThread(new ResetPlayRunnable(this));
        else
            mainActivity.runOnUiThread(new HighlightRunnable(this,
                    currentPosition, increment));
    }
}
