/*
 * Shared options-menu logic: addAboutItem can put an About entry with id 3 into a menu, and
 * onMenuItemSelected routes the selected id to back navigation, search, or a settings or about
 * fragment added through ListViewUtils under a tag.
 */
package com.melvalia.cache;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.data.SpeakSettings;
import com.melvalia.point.fragment.AboutFragment;
import com.melvalia.point.fragment.Settings;
import com.melvalia.point.zoom.ListViewUtils;

/**
 * 公用菜单处理程序
 */
public class MenuHandler {
	
	/**
	 * Adds item id 3 only when SpeakSettings.aboutItemEnabled is set, and returns whether it was
	 * added.
	 */
	public boolean addAboutItem(Menu menu, Activity act) {
		boolean added = false;
		if (SpeakSettings.aboutItemEnabled) {
			menu.add(0, 3, 1, "关于").setIcon(android.R.drawable.ic_menu_help);
			added = true;
		}
		return added;
	}
	
	public boolean onMenuItemSelected(MenuItem item, Context context) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The context must be an Activity, since this case and the others cast it; in
			// PointMainActivity, home pops a fragment if one is stacked and otherwise toggles the
			// menu.
			Activity act = (Activity) context;
			if (act instanceof PointMainActivity) {
				if (act.getFragmentManager().getBackStackEntryCount() > 0) {
					// 如果存在Fragment则回退
					act.onBackPressed();
				} else {
					((PointMainActivity)act).toggleMenu();
				}
			} else {
				act.onBackPressed();
			}
			break;
		case R.id.menu_search:
			Activity activity = (Activity) context;
			activity.onSearchRequested();
			Toast.makeText(context, "SearchView", Toast.LENGTH_LONG).show();
			break;
		case R.id.menu_settings:
			Settings settings = new Settings();
			ListViewUtils.addFragment((Activity) context, settings, "settings");
			break;
		// Matches the id given by addAboutItem.
		case 3:
			AboutFragment about = new AboutFragment();
			ListViewUtils.addFragment((Activity) context, about, "about");
			break;
		default:
			break;
		}
		// True for every id, unknown ones included.
		return true;
	}
}
