/*
 * Switches the search result screen in and out of delete mode on a long press of any row. It
 * redraws the rows and shows a tip only when the mode turns on.
 */
package com.melvalia.point;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Toast;

/**
 * Class ToggleDeleteLongClickListener.
 * The listener to toggle showing the delete buttons when user long clicks an item.
 */
class ToggleDeleteLongClickListener implements OnItemLongClickListener {

	final PointSearchResultActivity activity;
	
	ToggleDeleteLongClickListener(PointSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		String hintString = activity.getString(R.string.search_result_longclick_tip);
		activity.deleteMode = !activity.deleteMode;
		// Redrawing lets the adapter show or hide the delete buttons for the new mode.
		activity.resultAdapter.notifyDataSetChanged();
		if (activity.deleteMode) {
			Toast.makeText(activity.getApplicationContext(), hintString, Toast.LENGTH_LONG).show();
		}
		
		// Returning true consumes the press, so no normal item click follows it.
		return true;
	}

}
