/*
 * Advances the detail screen to the next point. The second entry of pointList is treated as the
 * next point, and its text and image are loaded. pointList is then rebuilt around it with
 * Catalog.neighbours, and both buttons are relabelled.
 */
package com.melvalia.point;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvalia.cache.text.Catalog;

/**
 * Class NextPointListener.
 * The button listener to show the next point when the nextButton clicked.
 */
class NextPointListener implements OnClickListener {
	final PointShowActivity owner;
	
	Object points[];
	PointShowActivity activity;

	public NextPointListener(PointShowActivity owner, PointShowActivity act, Object pts[]) {
		this.owner = owner;
		points = pts;
		activity = act;
		
	}

	@Override
	public void onClick(View v) {
		// pointList holds [previous, next] for the current point; both are saved before it is
		// replaced below.
		activity.pointCursor = activity.pointList.get(0);
		activity.pointCopy = activity.pointList.get(1);
		activity.contentText.setText(activity.convertBreaks(owner.pointHelper.readChapter(
				activity.pointCopy.getGroup(), activity.pointCopy.getItem())));
		activity.currentPoint.setGroup(activity.pointCopy.getGroup());
		activity.currentPoint.setItem(activity.pointCopy.getItem());
		owner.loadImage();
		activity.pointList = Catalog.neighbours(points,
				activity.currentPoint);
		activity.lastButton.setText("上一个："
				+ owner.pointList.get(0).getName());
		activity.nextButton.setText("下一个："
				+ owner.pointList.get(1).getName());
		// If the rebuilt next entry is the same point just shown, the next button gets its "none"
		// label instead of a name.
		if (activity.pointList.get(1).getItem() == activity.pointCopy.getItem()
				&& activity.pointList.get(1).getGroup() == activity.pointCopy.getGroup()) {
			activity.nextButton.setText("下一个：无");
		}
		activity.updateViews();
	}

}
