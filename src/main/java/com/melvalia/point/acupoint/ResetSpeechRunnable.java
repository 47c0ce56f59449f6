/*
 * Puts the dialog back to its idle state on the UI thread once speech finishes: the play icon
 * returns and the highlighting is removed.
 */
package com.melvalia.point.acupoint;

import com.melvalia.point.R;

class ResetSpeechRunnable implements Runnable {
	final PointDialogFragment dialog;
	ResetSpeechRunnable(PointDialogFragment flag){
		dialog=flag;
	}
	@Override
	public void run() {
		dialog.playButton.setImageResource(R.drawable.tts_play_selector);
		// spokenText is shown rather than the original text, which keeps what the highlight
		// runnable displays.
		dialog.textView.setText(dialog.spokenText);
	}
}
