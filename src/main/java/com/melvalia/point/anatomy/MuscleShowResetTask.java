/*
 * Runnable for the end of speech: it sets the play icon back and replaces the highlighted text
 * with the owner's plain content.
 */
package com.melvalia.point.anatomy;

import com.melvalia.point.R;

class MuscleShowResetTask implements Runnable {
	final MuscleShowFragment owner;

	MuscleShowResetTask(MuscleShowFragment owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.playButton.setImageResource(R.drawable.tts_play_selector);
		this.owner.contentView.setText(this.owner.content);
	}
}
