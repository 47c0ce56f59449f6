/*
 * When the black panel's slide ends, removes the welcome fragment from its activity in a committed
 * transaction; the repeat and start events need no action.
 */
package com.melvalia.point.fragment;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {
	final WelcomeFragment fragment;

	WelcomeAnimationListener(WelcomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.getActivity().getFragmentManager().beginTransaction().remove(fragment).commit();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
