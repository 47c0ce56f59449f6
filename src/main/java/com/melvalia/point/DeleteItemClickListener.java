/*
 * Removes one search result row when that row's delete button is clicked. The entry leaves the
 * adapter's items and the activity's results at the same position, and then the list redraws.
 */
package com.melvalia.point;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Class DeleteItemClickListener.
 * The listener to remove one search result when its delete button clicked.
 */
class DeleteItemClickListener implements OnClickListener {
	
	final SearchResultAdapter owner;

	private int position;

	private SearchResultAdapter adapter;

	ItemViewHolder holder;
	
	PointSearchResultActivity activity;

	public DeleteItemClickListener(SearchResultAdapter owner, ItemViewHolder holder,
			int position, SearchResultAdapter adapter, PointSearchResultActivity act) {
		this.owner = owner;
		this.position = position;
		this.adapter = adapter;
		this.holder = holder;
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// Only the holder's delete button triggers removal; other views are ignored.
		if (v.getId() == holder.deleteButton.getId()) {
			adapter.items.remove(position);
			activity.removeResult(position);
			adapter.notifyDataSetChanged();
		}
	}
}
