/*
 * Handles double taps on the acupoint picture: a double tap closes the top fragment, and the other
 * callbacks only log when the fragment's debugLog flag is set.
 */
package com.melvalia.point.acupoint;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PointDoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final PointImageFragment pointFragment;
	PointDoubleTapListener(PointImageFragment flag){
		pointFragment=flag;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if(pointFragment.debugLog){
			System.out.println("onDoubleTapEvent -->  onDoubleTap");
		}
		// Unlike the other messages, the tap coordinates are printed whatever debugLog says.
		System.out.println("x = "+e.getX()+" , y = "+e.getY());
		// Pops the top back stack entry, which closes the picture itself unless another fragment
		// sits above it.
		pointFragment.activity.getFragmentManager().popBackStack();
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent ev) {
		if(pointFragment.debugLog){
			System.out.println("onDoubleTapEvent --> onDoubleTapEvent");
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if(pointFragment.debugLog){
			System.out.println("onDoubleTapEvent --> onSingleTapConfirmed");
		}
		return true;
	}

}
