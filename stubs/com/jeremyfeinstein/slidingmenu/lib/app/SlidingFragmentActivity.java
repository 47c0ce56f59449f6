/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity (see SlidingMenu.java): a
 * support-v4 FragmentActivity whose sliding menu lies over the content view and holds the view
 * given to setBehindContentView.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup.LayoutParams;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		SlidingMenu menu = getSlidingMenu();
		menu.setBehindView(getLayoutInflater().inflate(layoutResID, null));
		addContentView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void toggleMenu() {
		if (getSlidingMenu().getVisibility() == SlidingMenu.VISIBLE) {
			// No slide here; the library animates the menu in or out.
			slidingMenu.showContent(true);
		} else {
			slidingMenu.showMenu();
		}
	}
}
