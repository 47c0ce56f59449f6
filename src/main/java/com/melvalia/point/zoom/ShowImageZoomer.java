/*
 * Decodes an image from a stream into an ImageView, centres it on the screen and lets
 * ShowZoomTouchListener drag and pinch-zoom it. The listener reads and writes mode, the start
 * point, midpoint, start distance and both matrices here. It calls limitScale after each event,
 * which holds the zoom between minScale and 5×.
 */
package com.melvalia.point.zoom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvalia.point.PointShowActivity;

import java.io.InputStream;

public class ShowImageZoomer {
    // these matrices will be used to move and zoom image

    Matrix matrix = new Matrix();
    /**
     * The matrix at the start of the current gesture, and each move rebuilds matrix from it.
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

    public ShowImageZoomer(PointShowActivity activity, ImageView bggg, InputStream is) {
	bitmap = BitmapFactory.decodeStream(is);

	initImage(activity, bggg);
    }

    protected void limitScale() {
	float[] values = new float[9];
	matrix.getValues(values);

	// limit zoom
	if (mode == ZOOM) {
	    // Only the x scale is checked, and setScale replaces the whole matrix, so it also clears
	    // any translation.
	    if (values[Matrix.MSCALE_X] < minScale) {
		matrix.setScale(minScale, minScale);
	    }
	    if (values[Matrix.MSCALE_X] > 5.0) {
		// Past 5×, the matrix returns to the snapshot taken at the start of the gesture.
		matrix.set(savedMatrix);
	    }
	}
    }

    /**
     * 将图片居中显示并设置触摸监听
     * 
     * @param activity
     * @param bggg
     */
    public void initImage(PointShowActivity activity, ImageView bggg) {

	metrics = new DisplayMetrics();
	WindowManager manager = activity.getWindowManager();
	manager.getDefaultDisplay().getMetrics(metrics);
	// 获取屏幕分辨率宽高
	Point size = new Point();
	manager.getDefaultDisplay().getSize(size);

	int screenWidth = size.x;
	int screenHeight = size.y;

	System.out.println(bggg.getWidth() + " .... " + bggg.getHeight());

	float width = bitmap.getWidth();
	float height = bitmap.getHeight();
	// 设置图片初始位置
	int startX = (int) (screenWidth - width) / 2;
	int startY = (int) (screenHeight - height) / 2;

	// postTranslate adds to the current matrix, so a second call to initImage shifts the image
	// again by the same offset.
	matrix.postTranslate(startX, startY);

	bggg.setImageMatrix(matrix);
	bggg.setOnTouchListener(new ShowZoomTouchListener(this));

    }
}
