/*
 * Caches one search result row's title, subtitle and delete button views, tied to its adapter.
 */
package com.melvalia.point;

import android.widget.Button;
import android.widget.TextView;

public final class ItemViewHolder {
	
	final SearchResultAdapter owner;
	
	public ItemViewHolder(SearchResultAdapter owner) {
		this.owner = owner;
	}
	
	public TextView title;
	public TextView subtitle;
	public Button deleteButton;
}
