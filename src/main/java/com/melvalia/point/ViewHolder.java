/*
 * Holds the four child views of one main-list row. It is stored as the row's tag so that
 * PointMainAdapter.getView can rebind recycled rows without looking the views up again.
 */
package com.melvalia.point;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public final class ViewHolder {
	public ImageButton pictureButton;
	public TextView idView;
	public TextView titleView;
	public Button jingluoButton;
    final PointMainAdapter outer;

    public ViewHolder(PointMainAdapter outer) {
        this.outer = outer;
    }
}
