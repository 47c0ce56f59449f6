/*
 * Three body figure images kept in parallel arrays: full-size drawable, small drawable and title,
 * showing front and back views of one female figure and a side view of another.
 */
package com.melvalia.point.data;

import com.melvalia.point.R;

public class FigureImages {
    public static int[] figureImageIds = {
            R.drawable.all_female_a_force,
            R.drawable.all_female_a_back,
            R.drawable.all_female_b_flank
    };

    public static int[] figureSmallImageIds = {
            R.drawable.all_female_a_force_small,
            R.drawable.all_female_a_back_small,
            R.drawable.all_female_b_flank_small
    };

    public static String[] figureTitles = {
            "女性01-正面",
            "女性01-背面",
            "女性02-侧面"
    };
}
