/*
 * Array adapter for quick search result strings. It keeps the default TextView row but resets it
 * on each bind to wrap its height, use 15 px top and bottom padding and 20 sp text, while keeping
 * the existing side padding.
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
 * Class QuickSearchAdapter.
 * The adapter to hold the search results on the input text.
 */
class QuickSearchAdapter extends ArrayAdapter<String> {
	final PointQuickSearchActivity activity;
	
	QuickSearchAdapter(PointQuickSearchActivity activity,
			Context context, int textViewResourceId,
			List<String> objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the row resource to be a plain TextView; super handles view reuse and
		// binds the text.
		TextView view = (TextView) super.getView(position, convertView, parent);
		LayoutParams params = view.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		view.setLayoutParams(params);
		view.setPadding(view.getPaddingLeft(), 15, view.getPaddingRight(), 15);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		
		return view;
	}
	
}
