/*
 * Runnable posted when speech ends: it restores the play icon and resets the text view to the
 * unhighlighted content.
 */
package com.melvalia.point.anatomy;

import com.melvalia.point.R;

class NerveShowResetTask implements Runnable {
	final NerveShowFragment owner;

	NerveShowResetTask(NerveShowFragment owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.playButton.setImageResource(R.drawable.tts_play_selector);
		this.owner.contentView.setText(this.owner.content);
	}
}
