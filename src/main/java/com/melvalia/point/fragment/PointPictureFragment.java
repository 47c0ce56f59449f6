/*
 * Shows one point picture with a caption and a close button, decoding the image from an asset. A
 * second stream of the same asset goes to ShowImageZoomer for zooming. setContent must be called
 * before onCreateView, and the host must be PointShowActivity. The action bar is hidden while the
 * fragment is attached and shown again on detach.
 */
package com.melvalia.point.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.point.PointShowActivity;
import com.melvalia.point.R;
import com.melvalia.point.zoom.ShowImageZoomer;

import java.io.IOException;
import java.io.InputStream;

public class PointPictureFragment extends Fragment {
	
	private String assetPath = "";
	private String caption = "";
	
	/**
	 * Package-visible so that PointPictureCloseListener can show the bar again.
	 */
	ActionBar actionBar;

	public void setContent(String assetPath, String caption) {
		this.assetPath = assetPath;
		this.caption = caption;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		actionBar = activity.getActionBar();
		actionBar.hide();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_viewpointpic, null);
		ImageView imgView = (ImageView) view.findViewById(R.id.iv_view_point_pic);
		Button close = (Button) view.findViewById(R.id.btn_close);
		TextView tv_bottom = (TextView) view.findViewById(R.id.view_point_pic_bottom_tv);
		tv_bottom.setText(caption);
		
		close.setOnClickListener(new PointPictureCloseListener(this));
		imgView.setScaleType(ImageView.ScaleType.MATRIX);
		try {
			// The asset path is relative to the app's assets folder.
			InputStream is = ((PointShowActivity)(getActivity())).getResources().getAssets().open(assetPath);
			imgView.setImageBitmap(BitmapFactory.decodeStream(is));
			// The zoomer decodes its own copy, so it gets a fresh stream rather than the spent one.
			new ShowImageZoomer(((PointShowActivity)(getActivity())), imgView, getResources().getAssets().open(assetPath));
		} catch (IOException e) {
			// If an open fails, the view is still returned with its caption, but the image is not
			// set.
			e.printStackTrace();
		}
		return view;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		actionBar.show();
	}

}
