/*
 * Advances the shared activity to the next page in its group and stops at the last index. It then
 * reloads the neighbour list and page text before refreshPage formats them.
 */
package com.melvalia.point.children;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final ChildrenPointShowActivity activity;
	
	NextClickListener(ChildrenPointShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.positions[1]++;
		// With childCount 5 and index 4, the increment gives 5, which is clamped back to 4.
		if (activity.positions[1] >= activity.childCount - 1)
			activity.positions[1] = activity.childCount - 1;

		activity.pageNotes = activity.repository.getAdjacentPages(
				activity.childCount, activity.positions[1],
				activity.positions[0], activity.positions[1]);

		activity.contentView.setText(activity.repository.getPage(
				activity.positions[0], activity.positions[1]));
		activity.refreshPage();
	}
}
