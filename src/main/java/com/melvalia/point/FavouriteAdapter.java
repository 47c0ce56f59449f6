/*
 * Array adapter for favourite titles that reuses the default TextView row and restyles it on every
 * bind. The height wraps the text, the left padding is 40 px, top and bottom padding are 15 px,
 * and the text is 20 sp.
 */
package com.melvalia.point;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Class FavouriteAdapter.
 * The adapter to load the favourite items.
 */
class FavouriteAdapter extends ArrayAdapter<String> {

	final FavouriteActivity activity;
	
	FavouriteAdapter(FavouriteActivity activity, Context context, int textViewResourceId,
			List<String> objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the row resource passed as textViewResourceId to be a bare TextView.
		TextView item = (TextView) super.getView(position, convertView, parent);
		LayoutParams params = item.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		item.setLayoutParams(params);
		item.setPadding(40, 15, item.getPaddingRight(), 15);
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);

		return item;
	}

}
