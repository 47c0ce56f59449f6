/*
 * Stateless helper that reads the context's current display density.
 */
package com.melvalia.point.data;

import android.content.Context;

public class DensityUtils {
	/**
	 * Converts dp to whole pixels for the display's density, rounding to the nearest pixel.
	 */
	public static int dipToPx(Context context, float dp) {
		// e.g. 3 dp at density 1.5: 4.5 + 0.5 = 5.0, giving 5 px; the cast then drops any fraction
		// left.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
