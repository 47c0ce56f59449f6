package com.melvalia.point;

import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.melvalia.point.fragment.PointPictureFragment;

/**
 * Class ShowDetailClickListener.
 * The button listener used to show the image detail in a fragment.
 */
class ShowDetailClickListener implements OnClickListener {
	final PointShowActivity activity;
	Context context;
	
	public ShowDetailClickListener(PointShowActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
		PointPictureFragment newFragment = new PointPictureFragment();
		// The title reads "section → item" for the current point.
		newFragment.setContent(activity.findImageName(),
				activity.pointHelper.getSectionName(activity.currentPoint.getGroup()) + " → "
				+ activity.pointHelper.getItemName(activity.currentPoint.getGroup(), activity.currentPoint.getItem()));
		// Animation
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Replaces the whole content area; with the back-stack entry, Back pops the picture and
		// returns to the point.
		ft.replace(android.R.id.content, newFragment);
		// Add to back stack so it can be returned
		ft.addToBackStack(null);
		ft.commit();
	}
	
}
