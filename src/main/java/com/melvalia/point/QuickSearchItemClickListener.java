/*
 * Opens PointShowActivity for a tapped quick search row. The row text up to its first space is
 * located through the activity's search helper. The group and item numbers, plus all items of that
 * group, are sent as extras.
 */
package com.melvalia.point;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class QuickSearchItemClickListener.
 * The listener to launch PointShowActivity when one search item of result list selected.
 */
class QuickSearchItemClickListener implements OnItemClickListener {
	
	final PointQuickSearchActivity activity;
	
	QuickSearchItemClickListener(PointQuickSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long l) {
		TextView tv = (TextView)v;
		String content = tv.getText().toString();
		// Strips from the first space to the end, so "ABC desc" becomes "ABC"; text without a
		// space is kept whole.
		Pattern p = Pattern.compile(" .*$");
		Matcher m = p.matcher(content);
		content = m.replaceAll("");
		String[] pointPosition = activity.searchHelper.locate(content, "");
		Intent it = new Intent(activity, PointShowActivity.class);
		ArrayList<Integer> datalist = new ArrayList<Integer>();
		// locate gives strings, index 0 used as group and 1 as item; both must parse as integers.
		datalist.add(Integer.parseInt(pointPosition[0]));
		datalist.add(Integer.parseInt(pointPosition[1]));
		it.putIntegerArrayListExtra("datalist", datalist);
		// The Object[] is cast to Serializable so it goes through putExtra's Serializable
		// overload.
		it.putExtra("points", (Serializable)activity.searchHelper.listItems(Integer.parseInt(pointPosition[0])).toArray());
		activity.startActivity(it);
	}
}
