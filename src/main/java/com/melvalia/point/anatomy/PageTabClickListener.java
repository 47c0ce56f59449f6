/*
 * Tab click handler that moves the owner's pager to a fixed page index and then refreshes the tab
 * colours.
 */
package com.melvalia.point.anatomy;

import android.view.View;

class PageTabClickListener implements View.OnClickListener {
	final AnatomyMainFragment owner;
	private int pageIndex = 0;

	public PageTabClickListener(AnatomyMainFragment owner, int pageIndex) {
		this.owner = owner;
		this.pageIndex = pageIndex;
	}

	public void onClick(View view) {
		this.owner.viewPager.setCurrentItem(this.pageIndex);
		// The colours are refreshed right after the page change is requested, without waiting for
		// the pager's scroll callbacks.
		this.owner.updateTabColors();
	}
}
