/*
 * Supplies a fixed list of pre-built page views to a ViewPager. Each page is added to the
 * container when instantiated and removed when destroyed, and the view itself serves as the key
 * object.
 */
package com.melvalia.point;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Class PageAdapter.
 * The adapter to supply the page views of the main activity.
 */
public class PageAdapter extends PagerAdapter {
	
	final PointMainActivity activity;
	
	/** The view list for pages. */
	private List pages;
	
	public PageAdapter(PointMainActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pages.get(position));
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public Object instantiateItem(View view, int position) {

		// Pages 0 to 3 each get their own setup call on the activity before being added, and any
		// other page is added as is. Setup runs again every time a page is re-instantiated.
		switch (position) {
		case 0:
			activity.setupMainList((View)pages.get(position));
			break;
		case 1:
			activity.setupPoemList((View)pages.get(position));
			break;
		case 2:
			activity.setupChildrenList((View)pages.get(position));
			break;
		case 3:
			activity.setupIllnessGrid((View)pages.get(position));
			break;
		default:
			break;
		}
		
		((ViewGroup) view).addView((View)pages.get(position), 0);
		return pages.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}
	
}
