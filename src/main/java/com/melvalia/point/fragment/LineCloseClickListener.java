/*
 * Handles the close button of the meridian picture by sending a back press to the owning
 * fragment's activity.
 */
package com.melvalia.point.fragment;

import android.view.View;

class LineCloseClickListener implements View.OnClickListener {
	final LineFragment fragment;

	LineCloseClickListener(LineFragment owner) {
		super();
		fragment = owner;
	}

	@Override
	public void onClick(View view) {
		fragment.mainActivity.onBackPressed();
	}
}
