/*
 * Holds one saved look of the action bar. The constructor takes all four values and only getters
 * follow, so an entry cannot change after it is pushed, and popping it gives back exactly what was
 * captured.
 */
package com.melvalia.cache;

/**
 * One entry of PointMainActivity's action-bar stack: the title, subtitle and visibility of the bar
 * and the menu mode to bring back with them.
 */
public class ActionBarState {
	private String title;
	private String subtitle;
	private boolean showing;
	/**
	 * Kept as given; nothing here checks it against the known menu modes.
	 */
	private int menuMode;

	public ActionBarState(String title, String subtitle, boolean showing, int menuMode) {
		this.title = title;
		this.subtitle = subtitle;
		this.showing = showing;
		this.menuMode = menuMode;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public boolean isShowing() {
		return showing;
	}

	public int getMenuMode() {
		return menuMode;
	}
}
