/*
 * Turns touch events on an ImageView into drag and pinch-zoom changes to the shared
 * MainImageZoomer matrix. A first finger starts a drag, a second finger far enough away starts a
 * zoom, and lifting any finger ends both. Each move rebuilds the matrix from the saved snapshot,
 * and limitScale clamps it before it is applied to the view.
 */
package com.melvalia.point.zoom;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class MainZoomTouchListener implements View.OnTouchListener {
    final MainImageZoomer zoomer;

    MainZoomTouchListener(MainImageZoomer imageZoomer) {
	zoomer = imageZoomer;
    }

    /**
     * The distance between the first two pointers, so it needs at least two pointers down.
     */
    private float spacing(MotionEvent e) {
	float x = e.getX(0) - e.getX(1);
	float y = e.getY(0) - e.getY(1);
	return FloatMath.sqrt(x * x + y * y);
    }

    private void midPoint(PointF p, MotionEvent e) {
	float x = e.getX(0) + e.getX(1);
	float y = e.getY(0) + e.getY(1);
	p.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
	ImageView view = (ImageView) v;
	// Masking out the pointer-index bits makes a second finger report ACTION_POINTER_DOWN
	// whichever index it has.
	switch (e.getAction() & MotionEvent.ACTION_MASK) {
	case MotionEvent.ACTION_DOWN:
	    zoomer.savedMatrix.set(zoomer.matrix);
	    zoomer.startPoint.set(e.getX(), e.getY());
	    zoomer.mode = MainImageZoomer.DRAG;
	    break;
	case MotionEvent.ACTION_POINTER_DOWN:
	    zoomer.startDistance = spacing(e);
	    // Fingers closer than 10 pixels do not start a zoom, so a tiny start distance can't
	    // produce a huge scale ratio.
	    if (zoomer.startDistance > 10f) {
		zoomer.savedMatrix.set(zoomer.matrix);
		midPoint(zoomer.midPoint, e);
		zoomer.mode = MainImageZoomer.ZOOM;
	    }
	    break;
	case MotionEvent.ACTION_UP:
	case MotionEvent.ACTION_POINTER_UP:
	    zoomer.mode = MainImageZoomer.NONE;
	    break;
	case MotionEvent.ACTION_MOVE:
	    if (zoomer.mode == MainImageZoomer.DRAG) {
		zoomer.matrix.set(zoomer.savedMatrix);
		zoomer.matrix.postTranslate(e.getX() - zoomer.startPoint.x,
			e.getY() - zoomer.startPoint.y);
	    } else if (zoomer.mode == MainImageZoomer.ZOOM) {
		float newDist = spacing(e);
		if (newDist > 10f) {
		    zoomer.matrix.set(zoomer.savedMatrix);
		    // For example, fingers 200 apart at the start and 300 apart now give 1.5×, scaled
		    // about the midpoint stored when the zoom began.
		    float scale = newDist / zoomer.startDistance;
		    zoomer.matrix.postScale(scale, scale, zoomer.midPoint.x,
			    zoomer.midPoint.y);
		}
	    }
	    break;
	}
	zoomer.limitScale();
	view.setImageMatrix(zoomer.matrix);
	// Consuming every event keeps the later move and up events coming to this listener.
	return true;
    }
}
