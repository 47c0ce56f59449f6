/*
 * Click listener that builds a new ZodiacFragment on every click and passes it, with the main
 * activity and a fixed tag, to ListViewUtils.addFragment, which shows it.
 */
package com.melvalia.point;

import android.view.View;

import com.melvalia.point.fragment.ZodiacFragment;
import com.melvalia.point.zoom.ListViewUtils;

/**
 * 主界面分类查询监听器
 */
class FragmentLaunchClickListener implements View.OnClickListener {

	final PointMainActivity activity;
	FragmentLaunchClickListener(PointMainActivity pointMainActivity) {
		this.activity=pointMainActivity;
	}

	@Override
	public void onClick(View view) {
        ZodiacFragment zodiacFragment=new ZodiacFragment();
        ListViewUtils.addFragment(activity, zodiacFragment, "zwlz");
	}

}
