/*
 * Serves the owner fragment's prebuilt page views to the ViewPager, using each view as its own key
 * object.
 */
package com.melvalia.point.anatomy;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PagesAdapter extends PagerAdapter {
	final AnatomyMainFragment owner;

	PagesAdapter(AnatomyMainFragment owner) {
		this.owner = owner;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(this.owner.pages[position]);
	}

	public int getCount() {
		return this.owner.pages.length;
	}

	/**
	 * Pages 0 to 2 are set up by the owner on every instantiation, including when the pager
	 * re-creates a page it destroyed earlier. Any other position is added without setup.
	 */
	public Object instantiateItem(View containerView, int position) {
		switch(position) {
		case 0:
			this.owner.setupBonePage(this.owner.pages[position]);
			break;
		case 1:
			this.owner.setupMusclePage(this.owner.pages[position]);
			break;
		case 2:
			this.owner.setupFilterGroups(this.owner.pages[position]);
		}

		((ViewGroup)containerView).addView(this.owner.pages[position], 0);
		return this.owner.pages[position];
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
