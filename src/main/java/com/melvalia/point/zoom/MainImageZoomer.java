/*
 * Loads a drawable into an ImageView, centred and raised by a given offset, and lets
 * MainZoomTouchListener drag and pinch-zoom it. The listener writes mode, startPoint, midPoint,
 * startDistance and both matrices directly. It calls limitScale after each event to hold the zoom
 * in bounds.
 */
package com.melvalia.point.zoom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;

import com.melvalia.point.PointMainActivity;

/**
 * 主界面图片缩放类
 * 
 *
 */
public class MainImageZoomer {
    // these matrices will be used to move and zoom image

    Matrix matrix = new Matrix();
    /**
     * A snapshot of matrix at the start of a gesture. Each move or zoom is applied to a fresh copy
     * of it rather than added step by step.
     */
    Matrix savedMatrix = new Matrix();
    // we can be in one of these 3 states
    final static int NONE = 0;
    final static int DRAG = 1;
    final static int ZOOM = 2;

    int mode = NONE;
    Bitmap bitmap;
    // remember some things for zooming
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float startDistance;
    DisplayMetrics metrics;
    float minScale = (float) 0.4;
    float maxScale = (float) 1.0;

    public MainImageZoomer(PointMainActivity activity, ImageView bggg, int resId,
	    int startHeight) {
	bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);

	metrics = new DisplayMetrics();
	activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 获取屏幕分辨率宽高
        Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

	int screenWidth = size.x;
	int screenHeight = size.y;

	int width = bitmap.getWidth();
	int height = bitmap.getHeight();
	// 设置图片初始位置：水平居中，垂直居中后上移 startHeight
	int startX = (screenWidth - width) / 2;
	// For example, a 1080×1920 screen, an 800×1200 bitmap and startHeight 100 give startX 140 and
	// startY 260, and integer division drops any half pixel.
	int startY = (screenHeight - height) / 2 - startHeight;
	matrix.postTranslate(startX, startY);
	bggg.setImageMatrix(matrix);
	bggg.setOnTouchListener(new MainZoomTouchListener(this));

    }

    protected void limitScale() {
	float[] values = new float[9];
	matrix.getValues(values);

	// limit zoom
	if (mode == ZOOM) {
	    // Only the x scale is tested, and setScale replaces the whole matrix, so the translation
	    // is also reset to zero when the floor applies.
	    if (values[Matrix.MSCALE_X] < minScale) {
		matrix.setScale(minScale, minScale);
	    }
	    if (values[Matrix.MSCALE_X] > 4.0) {
		// Above 4×, the matrix falls back to the snapshot taken at the start of the gesture.
		matrix.set(savedMatrix);
	    }
	}
    }

}
