/*
 * Click listener for the main screen's favourites entry: each click starts FavouriteActivity from
 * the main activity with a plain intent that carries no extras.
 */
package com.melvalia.point;

import android.content.Intent;
import android.view.View;

/**
 * 主界面收藏夹监听器
 */
class FavouriteClickListener implements View.OnClickListener {

	final PointMainActivity activity;
	FavouriteClickListener(PointMainActivity pointMainActivity) {
		activity=pointMainActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent=new Intent(activity,FavouriteActivity.class);
		activity.startActivity(intent);
		
	}

}
