/*
 * Click listener for the main screen's quick search entry: each click starts
 * PointQuickSearchActivity from the main activity with no extras.
 */
package com.melvalia.point;

import android.content.Intent;
import android.view.View;

/**
 * 主界面快速检索监听器
 */
class QuickSearchClickListener implements View.OnClickListener {

	final PointMainActivity activity;

	QuickSearchClickListener(PointMainActivity mainActivity) {
		this.activity =mainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent=new Intent(
				activity,
				PointQuickSearchActivity.class);

		activity.startActivity(intent);
		
	}

}
