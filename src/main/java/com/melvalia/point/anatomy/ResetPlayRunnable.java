/*
 * Runs on the UI thread when playback ends: it restores the play icon and resets the text to plain
 * content, which drops the highlight.
 */
package com.melvalia.point.anatomy;

import com.melvalia.point.R;

class ResetPlayRunnable implements Runnable {

    final BoneShowFragment fragment;

    ResetPlayRunnable(BoneShowFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.playButton.setImageResource(R.drawable.tts_play_selector);
        fragment.textView.setText(fragment.content);
    }
}
