/*
 * Array adapter whose rows are the default TextView built for the given resource, each passed
 * through the owner fragment's styleItem before display.
 */
package com.melvalia.point.anatomy;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ListItemAdapter extends ArrayAdapter {
	final AnatomyMainFragment owner;

	ListItemAdapter(AnatomyMainFragment owner, Context context, int resource, List items) {
		super(context, resource, items);
		this.owner = owner;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the resource layout to be a bare TextView; the base getView fills its
		// text from the item's toString.
		TextView itemView = (TextView)super.getView(position, convertView, parent);
		return this.owner.styleItem(itemView);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped instead of being passed to the base class.
		if(observer != null) {
			super.unregisterDataSetObserver(observer);
		}

	}
}
