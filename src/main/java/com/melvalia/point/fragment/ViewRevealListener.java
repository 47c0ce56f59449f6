/*
 * Finishes the picture swap begun by ImageSwapListener: when the slide-in ends, the owner's arrow,
 * hidden when the swap started, is shown again and refreshed.
 */
package com.melvalia.point.fragment;

import android.view.View;
import android.view.animation.Animation;

class ViewRevealListener implements Animation.AnimationListener {
	final ImageSwapListener parent;
	
	ViewRevealListener(ImageSwapListener imageSwapListener) {
		this.parent = imageSwapListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {}
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Show the arrow again and refresh it
		parent.owner.arrow.setVisibility(View.VISIBLE);
		parent.owner.refreshArrow();
	}
}
