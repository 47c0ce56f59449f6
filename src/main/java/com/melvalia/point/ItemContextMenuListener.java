/*
 * Builds the long-press menu for a search result row. It records the row's position and data map
 * on the activity and titles the menu with the map's "item_title". It then adds a single entry
 * with id 0.
 */
package com.melvalia.point;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;

import java.util.HashMap;

/**
 * Class ItemContextMenuListener.
 * The context menu listener used when user press and hold to select some item in the search result list.
 */
class ItemContextMenuListener implements OnCreateContextMenuListener {

	final PointSearchResultActivity activity;
	
	ItemContextMenuListener(PointSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		AdapterContextMenuInfo info = null;
		
		// Menu info that isn't adapter-based carries no row position, so the menu is left empty.
		try {
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			return;
		}
		
		activity.selectedPosition = info.position;
        // Rows of resultList must be HashMap<String, String>; the unchecked cast assumes it.
        activity.selectedItem = (HashMap<String, String>)activity.resultList.getItemAtPosition(activity.selectedPosition);
        menu.setHeaderIcon(android.R.drawable.ic_menu_delete);
        menu.setHeaderTitle(activity.selectedItem.get("item_title"));
        menu.add(0, 0, 0, "删除该项");
	}

}
