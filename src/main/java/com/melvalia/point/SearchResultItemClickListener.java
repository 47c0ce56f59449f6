package com.melvalia.point;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class SearchResultItemClickListener.
 * The listener to launch the PointShowActivity when one search result item selected.
 */
class SearchResultItemClickListener implements OnItemClickListener {

	final PointSearchResultActivity activity;

	SearchResultItemClickListener(PointSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		final Intent intent = new Intent(activity,
				PointShowActivity.class);
		ArrayList<Integer> datalist = new ArrayList<Integer>();
		// arg2 indexes searchResults directly, so that list must keep the same order as the rows;
		// datalist is [group, item].
		datalist.add(activity.searchResults.get(arg2).getGroup());
		datalist.add(activity.searchResults.get(arg2).getItem());
		intent.putIntegerArrayListExtra("datalist", datalist);
		// The whole result list is passed as points, not just the selected entry.
		intent.putExtra("points", (Serializable)activity.searchResults.toArray());
		activity.startActivity(intent);
	}
}
