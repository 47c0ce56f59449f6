/*
 * Rotates the owner's arrow to the current time of day once the animation it listens to ends, and
 * stores the fractional hour on the owner.
 */
package com.melvalia.point.fragment;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import java.util.Calendar;

class HandRotateListener implements Animation.AnimationListener {

	final ZodiacFragment owner;
	
	HandRotateListener(ZodiacFragment zodiacFragment) {
		this.owner = zodiacFragment;
	}

	@Override
	public void onAnimationStart(Animation animation) { }
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		Calendar today = Calendar.getInstance();
		float hour = (float) today.get(Calendar.HOUR_OF_DAY), min = (float) today.get(Calendar.MINUTE);
		
		
		owner.hourOfDay =hour+ (min / 60);
		
		// Fifteen degrees per hour gives one full turn in 24 hours: at 18:30 the hour is 18.5, so
		// the arrow turns 277.5 degrees about its own centre.
		Animation rotateHand = new RotateAnimation(0f, 15f * owner.hourOfDay , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateHand.setFillAfter(true);
		rotateHand.setDuration(2000);
		
		owner.arrow.startAnimation(rotateHand);
	}

}
