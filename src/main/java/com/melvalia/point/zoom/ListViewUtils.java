/*
 * Two static helpers. One sizes a ListView to the full height of all its rows. The other adds a
 * fragment over the activity's content area with a fade and a back-stack entry.
 */
package com.melvalia.point.zoom;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	/**
	 ** 计算listView高度 *
	 * 
	 * @param listView *
	 */
	public static int measureListHeight(ListView listView) {
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter == null) {
			// With no adapter, the layout is left unchanged.
			return 0;
		}
		int totalHeight = 0;
		// Each row is built and measured with no size limit, and dividers sit only between rows.
		// For example, three 40-pixel rows with 2-pixel dividers give 120 + 2 × 2 = 124.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View mView = mAdapter.getView(i, null, listView);
			mView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			totalHeight += mView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(mAdapter.getCount() - 1, 0));
		listView.setLayoutParams(params);
		return params.height;
	}

	/**
	 * 添加fragment
	 * 
	 * @param activity
	 *            *
	 * @param fragment
	 *            *
	 * @param fragName
	 *            *
	 */
	public static void addFragment(Activity activity, Fragment fragment,
			String fragName) {
		// 开启Fragment事务
		FragmentManager fm = activity.getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.add(android.R.id.content, fragment, fragName);
		// Pushing under the same name lets Back pop this fragment, and commit applies the change
		// later on the main thread rather than at once.
		transaction.addToBackStack(fragName);
		transaction.commit();
	}
}
