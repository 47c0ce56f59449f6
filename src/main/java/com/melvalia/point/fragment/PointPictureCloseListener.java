/*
 * Handles the close button of PointPictureFragment: it pops the back stack at once, then shows the
 * action bar that the fragment hid in onAttach.
 */
package com.melvalia.point.fragment;

import android.view.View;

class PointPictureCloseListener implements View.OnClickListener {
	final PointPictureFragment fragment;

	PointPictureCloseListener(PointPictureFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStackImmediate();
		fragment.actionBar.show();
	}
}
