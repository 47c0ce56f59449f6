/*
 * Animation listener for the menu verse. On alternate repeats of the endless reversing fade, it
 * replaces the text with a new random pair from MenuLeftFragment, wrapped by wrapLines.
 */
package com.melvalia.point;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.TextView;

class SwitchTextAnimationListener implements AnimationListener {
	private final TextView textView;
	final MenuLeftFragment owner;
	int repeatCount;
	SwitchTextAnimationListener(MenuLeftFragment fragment, TextView view) {
		owner = fragment;
		this.textView = view;
		this.repeatCount = 0;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	// Changes the text on every second repeat, i.e. once per full fade cycle.
	@Override
	public void onAnimationRepeat(Animation animation) {
		// Repeats 0, 2, 4 and so on fall at the fully faded point, with repeat 1 at full opacity.
		// With 15-second halves, the verse changes every 30 s while it is invisible.
		if (repeatCount % 2 == 0) {
			textView
					.setText(owner.wrapLines(owner.randomPoemPair()));
		}
		repeatCount++;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
