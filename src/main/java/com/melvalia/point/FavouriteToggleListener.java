/*
 * Flips the favourite status of the point shown in PointShowActivity. If the store already holds
 * its group and item under "point", the entry is removed; otherwise it is added. The star icon and
 * toast are then set to match the new state.
 */
package com.melvalia.point;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.melvalia.cache.text.FavouriteStore;

/**
 * Class FavouriteToggleListener.
 * The button listener to toggle the favourite status for one point item.
 */
class FavouriteToggleListener implements OnClickListener {

	final PointShowActivity activity;
	
	FavouriteToggleListener(PointShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		// A new store is made on each click, so this listener keeps no store state between clicks.
		FavouriteStore favourite = new FavouriteStore();
		if (favourite.hasFavourite("point", activity.currentPoint.getGroup(),
				activity.currentPoint.getItem())) {
			favourite.removeFavourite("point", activity.currentPoint.getGroup(),
					activity.currentPoint.getItem());
			// Star off after removal and on after adding, so the icon reflects the state just
			// written.
			button.setBackgroundResource(android.R.drawable.btn_star_big_off);
			Toast.makeText(activity.getApplicationContext(),
					activity.getTitle() + " " + "已从收藏中移除！",
					Toast.LENGTH_LONG).show();
		} else {
			favourite.addFavourite("point", activity.currentPoint.getGroup(),
					activity.currentPoint.getItem());
			button.setBackgroundResource(android.R.drawable.btn_star_big_on);
			Toast.makeText(activity.getApplicationContext(),
					activity.getTitle() + " " + "已成功加入到收藏",
					Toast.LENGTH_LONG).show();
		}
	}

}
