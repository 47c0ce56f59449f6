/*
 * Moves the detail screen back one point. The first entry of pointList is treated as the previous
 * point, and its text and image are loaded. pointList is then rebuilt around it with
 * Catalog.neighbours, and both buttons get the new neighbour names.
 */
package com.melvalia.point;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvalia.cache.text.Catalog;

/**
 * Class PrevPointListener.
 * The button listener to show the previous point when the lastButton clicked.
 */
class PrevPointListener implements OnClickListener {
	final PointShowActivity owner;
	
	Object points[];
	PointShowActivity activity;
	
	public PrevPointListener(PointShowActivity owner, PointShowActivity act, Object pts[]) {
		this.owner = owner;
		points = pts;
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// Both neighbours are saved before pointList is replaced; only pointCursor, the previous
		// point, supplies the content loaded here.
		activity.pointCursor = activity.pointList.get(0);
		activity.pointCopy = activity.pointList.get(1);
		activity.contentText.setText(activity.convertBreaks(owner.pointHelper.readChapter(
				activity.pointCursor.getGroup(), activity.pointCursor.getItem())));
		activity.currentPoint.setGroup(activity.pointCursor.getGroup());
		activity.currentPoint.setItem(activity.pointCursor.getItem());
		owner.loadImage();
		activity.pointList = Catalog.neighbours(points,
				activity.currentPoint);
		activity.lastButton.setText("上一个："
				+ owner.pointList.get(0).getName());
		activity.nextButton.setText("下一个："
				+ owner.pointList.get(1).getName());
		// If the rebuilt previous entry is the point just moved to, the previous button gets its
		// "none" label instead of a name.
		if (activity.pointList.get(0).getItem() == activity.pointCursor.getItem()
				&& activity.pointList.get(0).getGroup() == activity.pointCursor.getGroup()) {
			activity.lastButton.setText("上一个：无");
		}
		activity.updateViews();
	}

}
