/*
 * Lists the test items of one category and opens IllnessContentActivity for the tapped item,
 * passing [category, position] as the curIndexs extra. setArguments must run before
 * onActivityCreated, because it picks the names the adapter shows. Touches on the list are
 * tracked, so that a downward drag of more than half the fragment's height, made while the first
 * item is the top visible row, removes the fragment, hides the host's list frame and clears the
 * category selection.
 */
package com.melvalia.point.illness;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.data.Diagnosis;

public class IllnessData extends ListFragment implements OnTouchListener,
		OnScrollListener {

	private String contents[][] = Diagnosis.testItemsByCategory;
	View rootView;
	private String[] names;

	private float touchY;
	private float rootY;
	private float downY;
	private float lastY;
	private int firstVisible;

	/**
	 * Stays -1 until setArguments supplies the category index.
	 */
	private int categoryIndex = -1;

	public IllnessData() {
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1,
				android.R.id.text1, names));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = super.onCreateView(inflater, container, savedInstanceState);
		ListView lv = (ListView) rootView.findViewById(android.R.id.list);
		lv.setSelector(R.drawable.listitem_bk);
		lv.setOnScrollListener(this);
		lv.setOnTouchListener(this);

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Intent intent = new Intent(getActivity(), IllnessContentActivity.class);
		intent.putExtra("curIndexs", new int[] { categoryIndex, position });
		getActivity().startActivity(intent);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept so that onTouch closes the list only when it is scrolled to the top.
		this.firstVisible = firstVisibleItem;
		System.out.println("firstVisibleItem : " + firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
			System.out.println("OnScrollListener.SCROLL_STATE_TOUCH_SCROLL");
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING)
			System.out.println("OnScrollListener.SCROLL_STATE_FLING");
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
			System.out.println("OnScrollListener.SCROLL_STATE_IDLE");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		this.touchY = v.getY();
		this.rootY = rootView.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			this.downY = event.getY();
			this.lastY = this.downY;
			System.out.println("MotionEvent.ACTION_DOWN" + event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			this.lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// With a 600px tall fragment, pressing at y=100 and lifting at y=450 closes the list,
			// since 450 > 100 + 300.
			if (this.firstVisible == 0
					&& this.lastY > (this.downY + rootView.getHeight() / 2)) {

				FragmentManager fm = getFragmentManager();
				FragmentTransaction fragmentTransaction = fm
						.beginTransaction();
				fragmentTransaction.remove(this);

				fragmentTransaction.setTransition(
						FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// After the commit, the host's list frame is hidden (8 is View.GONE), and the
				// adapter's selection is reset and redrawn.
				fragmentTransaction.commit();

				((PointMainActivity) getActivity()).getIllnessListFrame()
						.setVisibility(8);
				((PointMainActivity) getActivity()).getIllnessAdapter()
						.setSelectedIndex(-1);
				((PointMainActivity) getActivity()).getIllnessAdapter()
						.notifyDataSetChanged();
			}
			break;
		default:

			break;
		}

		// Returning false leaves the event to the ListView, so scrolling and item clicks still
		// work.
		return false;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// args must hold an index within Diagnosis.testItemsByCategory, or this line throws.
		this.categoryIndex = args.getInt("index");
		names = contents[categoryIndex];
	}
}
