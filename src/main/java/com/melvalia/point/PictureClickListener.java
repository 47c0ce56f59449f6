/*
 * Opens a LineFragment over the activity content. It shows the drawable that
 * MeridianData.meridianIcons holds at the row's position. PointMainAdapter creates one of these
 * listeners for each row bind.
 */
package com.melvalia.point;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.melvalia.point.data.MeridianData;
import com.melvalia.point.fragment.LineFragment;

class PictureClickListener implements OnClickListener {
	private PointMainActivity activity;
	private int position;
	MeridianData pictureData;
    final PointMainAdapter adapter;

	public PictureClickListener(
			PointMainAdapter pointMainAdapter, int position,
			PointMainActivity activity) {
		adapter = pointMainAdapter;
		pictureData = new MeridianData();
		this.position = position;
		this.activity = activity;

	}

	@SuppressWarnings("deprecation")
	private void showPicture(ImageView picture, int pictureSrc) {
        FragmentManager manager=activity.getFragmentManager();
		FragmentTransaction ft=manager.beginTransaction();
		LineFragment line=new LineFragment();
		// The fragment receives the drawable id through a setter before the transaction is
		// committed.
		line.setPictureRes(pictureSrc);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.add(android.R.id.content, line, "line_picture");
		// The back-stack name equals the tag "line_picture", so Back removes the picture view.
		ft.addToBackStack("line_picture");
		ft.commit();
	}

	@Override
	public void onClick(View view) {
		ImageView picture = new ImageView(activity);
		// For row 2, the fragment gets meridianIcons[2].
		showPicture(picture, pictureData.meridianIcons[position]);
	}
}
