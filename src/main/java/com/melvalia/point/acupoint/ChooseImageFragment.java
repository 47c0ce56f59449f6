/*
 * Shows the grid of figure thumbnails that opens a full acupoint picture. onAttach saves the
 * activity's action bar state and then sets the subtitle and menu mode, onCreateView inflates the
 * layout, and onActivityCreated wires the adapter and click listener to the grid. onDetach
 * restores the saved state.
 */
package com.melvalia.point.acupoint;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;

public class ChooseImageFragment extends Fragment{
	/**
	 * 所属XML布局
	 */
	private View rootView;
	/**
	 * Package-visible so ChooseImageItemClickListener can pass this activity to
	 * ListViewUtils.addFragment.
	 */
	PointMainActivity activity;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView is assigned in onCreateView, which runs before onActivityCreated, so the lookup
		// finds the inflated layout.
		GridView gridView=(GridView)rootView.findViewById(R.id.choose_image_gv);
		gridView.setAdapter(new ChooseImageAdapter(this));
		gridView.setOnItemClickListener(new ChooseImageItemClickListener(this));
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=(PointMainActivity)activity;
		// The current menu mode is pushed before the subtitle and mode change, and onDetach pops
		// it; the push and the pop must stay paired.
		this.activity.pushActionBarState(this.activity.getMenuMode());
		this.activity.getActionBar().setSubtitle("穴位彩图");
		this.activity.setMenuMode(0);
	}
	@Override
	public void onDetach() {
		super.onDetach();
		activity.popActionBarState();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//初始化布局
		rootView=inflater.inflate(R.layout.choose_image, null);
		return rootView;
	}
}
