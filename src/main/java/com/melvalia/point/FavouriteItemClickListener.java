/*
 * Opens the detail screen for a tapped favourite. The title is cut at its first space and located
 * in the catalog. The resulting group and item numbers, plus the group's item list, are then sent
 * to PointShowActivity.
 */
package com.melvalia.point;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.melvalia.cache.text.Catalog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class FavouriteItemClickListener.
 * The listener to click on one item to read its content.
 */
class FavouriteItemClickListener implements OnItemClickListener {
	
	final FavouriteActivity activity;
	
	private final Catalog helper;

	FavouriteItemClickListener(FavouriteActivity activity, Catalog pointHelper) {
		this.activity = activity;
		this.helper = pointHelper;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long l) {
		TextView tv = (TextView) v;
		Intent intent = new Intent(activity,
				PointShowActivity.class);
		// Drops everything from the first space to the end, so "ABC extra" leaves "ABC"; text
		// without a space stays whole.
		Pattern p = Pattern.compile(" .*$");
		Matcher m = p.matcher(tv.getText().toString());
		String content = m.replaceAll("");
		String[] pointPosition = helper.locate(content, "");
		ArrayList<Integer> datalist = new ArrayList<Integer>();
		// locate returns strings; index 0 is used as the group and 1 as the item, and both must
		// parse as integers.
		datalist.add(Integer.parseInt(pointPosition[0]));
		datalist.add(Integer.parseInt(pointPosition[1]));
		intent.putIntegerArrayListExtra("datalist", datalist);
		// Sends every item of that group so the detail screen has the list to step through.
		intent.putExtra("points", helper.listItems(Integer.parseInt(pointPosition[0])).toArray());
		activity.startActivity(intent);
	}
}
