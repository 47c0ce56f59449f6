/*
 * Caches one cell's title and icon views; IllnessAdapter fills both fields right after it inflates
 * the cell.
 */
package com.melvalia.point.illness;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder设计模式 在每个item的View上都setTag，直接访问ViewHolder中的控件，不需要每次都重新获取
 *
 */
class ViewHolder {
	final IllnessAdapter parent;

	ViewHolder(IllnessAdapter illnessAdapter) {
		this.parent = illnessAdapter;
	}
	public TextView title;
	public ImageView icon;

}
