/*
 * Shows the points of one meridian, whose index arrives as the string extra "jinluo". Each row is
 * numbered from 1, and a star is appended if the point is a favourite. loadPoints rebuilds the
 * title, list, adapter and click listener from onCreate, onRestart and onResume. Multi-choice
 * modal selection is set once in onCreate, after the first load.
 */
package com.melvalia.point;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.text.Catalog;
import com.melvalia.cache.text.FavouriteStore;
import com.melvalia.point.data.MeridianData;
import com.melvalia.point.zoom.ListViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PointListActivity extends Activity {

	ListView listView;
	Catalog pointDatabase;
	/**
	 * Kept as a string and parsed with Integer.parseInt on each use, so a missing or non-numeric
	 * extra fails at the first parse in loadPoints.
	 */
	String meridianId;
	ListAdapter adapter;

	ArrayList<HashMap<String, String>> items;
	private MenuHandler menuHelper = new MenuHandler();

	/**
	 * Finds the list view again on each call, so every rebuild replaces the adapter and click
	 * listener on the same view.
	 */
	final void loadPoints() {
		MeridianData md = new MeridianData();
		setTitle(md.meridianNames[Integer.parseInt(meridianId)]);

		pointDatabase = new Catalog(this);
		listView = (ListView) findViewById(R.id.listView1);
		String pointNames[] = pointDatabase.getItemNames(Integer
				.parseInt(meridianId));

		items = new ArrayList();
		FavouriteStore fs = new FavouriteStore();
		for (int i = 0; i < pointNames.length; i += 1) {
			HashMap<String, String> item = new HashMap<String, String>();
			// Row ids are one-based: the first point shows "1".
			item.put("pointlist_item_id", String.valueOf(i + 1));
			// Favourites are keyed by "point", the meridian index and the zero-based position i,
			// not by the one-based row id.
			if (fs.hasFavourite("point", Integer.parseInt(meridianId), i)) {
				item.put("pointlist_item_title", pointNames[i] + "★");
			} else {
				item.put("pointlist_item_title", pointNames[i]);
			}

			items.add(item);
		}

		adapter = new SimpleAdapter(getApplicationContext(), items,
				R.layout.listitem_pointlist, new String[] { "pointlist_item_id",
						"pointlist_item_title" }, new int[] {
						R.id.pointlist_item_id, R.id.pointlist_item_title });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PointItemClickListener(this));
		// Runs after the adapter is set so the height measurement covers the new rows.
		ListViewUtils.measureListHeight(listView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pointlist);
		meridianId = getIntent().getStringExtra("jinluo");
		loadPoints();
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new PointListActionModeCallback(
				this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return menuHelper.addAboutItem(menu, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuHelper.onMenuItemSelected(item, this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadPoints();

	}

	@Override
	protected void onResume() {
		super.onResume();
		loadPoints();
	}

	@Override
	protected void onStart() {
		super.onStart();
		getActionBar().setDisplayHomeAsUpEnabled(true);

	}
}
