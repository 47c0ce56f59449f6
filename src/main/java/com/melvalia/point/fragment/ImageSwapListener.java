package com.melvalia.point.fragment;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ImageSwapListener implements Animation.AnimationListener {
	private final Point startPoint;
	final ZodiacFragment owner;
	
	ImageSwapListener(ZodiacFragment zodiacFragment, Point startPoint) {
		this.owner = zodiacFragment;
		this.startPoint = startPoint;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Drops the filled rotation before hiding, so the arrow is not left holding its old angle
		// while the image changes.
		owner.arrow.clearAnimation();
		owner.arrow.setVisibility(View.GONE);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation anim) {
		//Show the current picture and slide it in from the left
		owner.mainImage.setImageResource(owner.pictures[owner.pictureIndex]);
		// X runs from -startPoint.x back to 0, so the new picture slides in from the left. It does
		// not move up or down.
		Animation translate = new TranslateAnimation(0-startPoint.x, 0, 0, 0);
		translate.setDuration(300);
		owner.mainImage.startAnimation(translate);
		// When the slide ends, ViewRevealListener shows the arrow again.
		translate.setAnimationListener(new ViewRevealListener(this));
	}
}
