package com.melvalia.point;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.text.Catalog;
import com.melvalia.cache.text.FavouriteStore;
import com.melvalia.point.data.MeridianData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved favourites as one text row each, built from stored entry fields looked up in
 * Catalog and MeridianData. loadFavourites rebuilds the titles, adapter, item-click listener and
 * subtitle. It runs from onCreate, onResume, onRestart and onPause. The long-click listener is set
 * only once, in onCreate.
 */
public class FavouriteActivity extends Activity {
	private ListView listView;
	private ListAdapter adapter;
	private MenuHandler menuHelper = new MenuHandler();
	List favouriteTitles;
	private ActionBar actionBar;

	/**
	 * listView and actionBar must already be assigned, as onCreate does before the first call.
	 */
	final void loadFavourites() {
		favouriteTitles = new ArrayList();
		MeridianData md = new MeridianData();
		FavouriteStore favouriteStore = new FavouriteStore();

		favouriteStore.loadFavourites();
		List entries = favouriteStore.readEntries();
		favouriteStore.sortEntries(entries);

		Catalog lookup = new Catalog(this);

		// Field 2 indexes meridianNames and field 3 is a zero-based point index shown plus one.
		// For example, fields "3" and "0" give "<point name> - meridianNames[3] - 第1穴".
		for (int i = 0; i < entries.size(); i++) {
			favouriteTitles
					.add(lookup.getItemName(
							Integer.parseInt(((String[]) entries.get(i))[2]),
							Integer.parseInt(((String[]) entries.get(i))[3]))
							+ " - "
							+ md.meridianNames[Integer
									.parseInt(((String[]) entries.get(i))[2])]
							+ " - 第"
							+ (Integer.parseInt(((String[]) entries.get(i))[3]) + 1)
							+ "穴");
		}
		adapter = new FavouriteAdapter(this, this,
				android.R.layout.simple_list_item_1, favouriteTitles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FavouriteItemClickListener(this,
				lookup));
		// The count comes from the static MeridianData.lookup, not from the size of
		// favouriteTitles.
		actionBar.setSubtitle("收藏 " + MeridianData.lookup.size() + "项");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_favourite);
		listView = (ListView) findViewById(R.id.lv_favourite);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(android.R.drawable.btn_star_big_on);
		loadFavourites();
		listView.setOnItemLongClickListener(new FavouriteLongClickListener(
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
	protected void onPause() {
		super.onPause();
		loadFavourites();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadFavourites();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadFavourites();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
