/*
 * Moves the shared activity back one page in its group and stops at index 0. It then reloads the
 * neighbour list and page text and calls refreshPage.
 */
package com.melvalia.point.children;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
	final ChildrenPointShowActivity activity;

	PrevClickListener(ChildrenPointShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.positions[1]--;
		// At index 0, the decrement gives -1, which is clamped back to 0.
		if (activity.positions[1] <= 0)
			activity.positions[1] = 0;

		activity.pageNotes = activity.repository.getAdjacentPages(
				activity.childCount, activity.positions[1],
				activity.positions[0], activity.positions[1]);

		activity.contentView.setText(activity.repository.getPage(
				activity.positions[0], activity.positions[1]));
		activity.refreshPage();
	}
}
