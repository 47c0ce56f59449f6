/*
 * Applies drag and pinch-zoom gestures on an ImageView to the shared ShowImageZoomer matrix.
 * ACTION_DOWN saves the matrix and starts a drag. A second finger at least 10 pixels away switches
 * to zooming about the midpoint of the two fingers, and any finger lifting sets mode to NONE. Each
 * move rebuilds the matrix from the saved copy, and here the view receives the matrix before
 * limitScale runs.
 */
package com.melvalia.point.zoom;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ShowZoomTouchListener implements View.OnTouchListener {
    final ShowImageZoomer zoomer;

    ShowZoomTouchListener(ShowImageZoomer imageZoomer) {
	zoomer = imageZoomer;
    }

    private float spacing(MotionEvent e) {
	float x = e.getX(0) - e.getX(1);
	float y = e.getY(0) - e.getY(1);
	return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into p, so no new object is made per event.
     */
    private void midPoint(PointF p, MotionEvent e) {
	float x = e.getX(0) + e.getX(1);
	float y = e.getY(0) + e.getY(1);
	p.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
	ImageView view = (ImageView) v;
	switch (e.getAction() & MotionEvent.ACTION_MASK) {
	case MotionEvent.ACTION_DOWN:
	    zoomer.savedMatrix.set(zoomer.matrix);
	    zoomer.startPoint.set(e.getX(), e.getY());
	    zoomer.mode = ShowImageZoomer.DRAG;
	    break;
	case MotionEvent.ACTION_POINTER_DOWN:
	    zoomer.startDistance = spacing(e);
	    // A start distance of 10 pixels or less leaves the mode as it was and does not refresh
	    // savedMatrix.
	    if (zoomer.startDistance > 10f) {
		zoomer.savedMatrix.set(zoomer.matrix);
		midPoint(zoomer.midPoint, e);
		zoomer.mode = ShowImageZoomer.ZOOM;
	    }
	    break;
	case MotionEvent.ACTION_UP:
	case MotionEvent.ACTION_POINTER_UP:
	    zoomer.mode = ShowImageZoomer.NONE;
	    break;
	case MotionEvent.ACTION_MOVE:
	    if (zoomer.mode == ShowImageZoomer.DRAG) {
		zoomer.matrix.set(zoomer.savedMatrix);
		// The offset is measured from the gesture's first touch and applied to the saved matrix,
		// so successive moves don't add up.
		zoomer.matrix.postTranslate(e.getX() - zoomer.startPoint.x,
			e.getY() - zoomer.startPoint.y);
	    } else if (zoomer.mode == ShowImageZoomer.ZOOM) {
		float newDist = spacing(e);
		if (newDist > 10f) {
		    zoomer.matrix.set(zoomer.savedMatrix);
		    // For example, fingers 200 apart at the start and 300 apart now give a 1.5× scale
		    // about the stored midpoint.
		    float scale = newDist / zoomer.startDistance;
		    zoomer.matrix.postScale(scale, scale, zoomer.midPoint.x,
			    zoomer.midPoint.y);
		}
	    }
	    break;
	}
	view.setImageMatrix(zoomer.matrix);
	zoomer.limitScale();
	// Consuming every event keeps the move and up events of the gesture coming to this listener.
	return true;
    }
}
