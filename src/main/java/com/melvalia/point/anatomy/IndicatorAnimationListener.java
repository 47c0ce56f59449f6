/*
 * All three callbacks are empty, so a slide this listener is attached to runs exactly as it would
 * with no listener.
 */
package com.melvalia.point.anatomy;

import android.view.animation.Animation;

/**
 * Listens to the cursor slides of IndicatorPageListener. The slide keeps its end place through
 * setFillAfter, so nothing is left to do at its start, repeat or end.
 */
class IndicatorAnimationListener implements Animation.AnimationListener {
	final IndicatorPageListener owner;

	IndicatorAnimationListener(IndicatorPageListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
