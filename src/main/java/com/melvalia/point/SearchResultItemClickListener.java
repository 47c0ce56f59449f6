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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent intent = new Intent(activity,
				PointShowActivity.class);
		ArrayList<Integer> datalist = new ArrayList<Integer>();
		// position indexes searchResults directly, so that list must keep the same order as the rows;
		// datalist is [group, item].
		datalist.add(activity.searchResults.get(position).getGroup());
		datalist.add(activity.searchResults.get(position).getItem());
		intent.putIntegerArrayListExtra("datalist", datalist);
		// The whole result list is passed as points, not just the selected entry.
		intent.putExtra("points", (Serializable)activity.searchResults.toArray());
		activity.startActivity(intent);
	}
}
