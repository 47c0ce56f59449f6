/*
 * Answers the gesture detector for the acupoint picture; every callback only logs when the
 * fragment's debugLog flag is set, and the boolean ones return true.
 */
package com.melvalia.point.acupoint;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PointGestureListener implements GestureDetector.OnGestureListener {
	final PointImageFragment pointFragment;
	PointGestureListener(PointImageFragment flag){
		pointFragment=flag;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		if(pointFragment.debugLog){
			System.out.println("mGestureDetector ---> onDown");
		}
		// GestureDetector.onTouchEvent returns this value for a down event, and
		// PointImageFragment.onTouch passes it on; returning true keeps later events of the
		// gesture coming to the image, which double-tap detection needs.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if(pointFragment.debugLog){
			System.out.println("mGestureDetector ---> onLongPress");
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if(pointFragment.debugLog){
			System.out.println("mGestureDetector ---> onFling");
		}
		// Fling, scroll and single-tap-up are claimed but trigger no action.
		return true;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(pointFragment.debugLog){
			System.out.println("mGestureDetector ---> onScroll");
		}
		return true;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		if(pointFragment.debugLog){
			System.out.println("mGestureDetector ---> onShowPress");
		}
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(pointFragment.debugLog){
			System.out.println("mGestureDetector ---> onSingleTapUp");
		}
		return true;
	}

}
