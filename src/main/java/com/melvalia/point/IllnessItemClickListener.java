/*
 * Item click listener for the illness grid. It shows the detail frame, marks the tapped entry as
 * selected in the illness adapter, and scrolls the grid so that entry is at the top. It then puts
 * a new IllnessData fragment, carrying the tapped index, into that frame.
 */
package com.melvalia.point;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melvalia.point.illness.IllnessAdapter;
import com.melvalia.point.illness.IllnessData;

/**
 * 实现了OnItemClickListener接口，用于监听病症列表单击
 */
class IllnessItemClickListener implements
		AdapterView.OnItemClickListener {

	final PointMainActivity activity;
	
	IllnessItemClickListener(PointMainActivity pointMainActivity) {
		this.activity=pointMainActivity;
	}

	@Override
	public void onItemClick(AdapterView buttonView, View view, int index, long id) {
		activity.illnessListFrame.setVisibility(View.VISIBLE);

        ((IllnessAdapter)activity.illnessAdapter).setSelectedIndex(index);
        ((IllnessAdapter)activity.illnessAdapter).notifyDataSetChanged();
		// An offset of 0 puts the selected entry at the top edge of the grid.
		activity.illnessGrid.smoothScrollToPositionFromTop(index, 0);

        FragmentManager fragmentManager=activity.getFragmentManager();
		FragmentTransaction transaction=fragmentManager.beginTransaction();
		//note:add()为叠加fragment，replace（）为替换
		activity.illnessData=new IllnessData();
		// The tapped index goes to the new fragment as its "index" argument. The instance is also
		// kept in activity.illnessData.
		Bundle bundle=new Bundle();
		bundle.putInt("index", index);

		activity.illnessData.setArguments(bundle);

		// replace takes out whatever fragment is in fl_list_illness, so repeated taps leave one
		// detail fragment there instead of stacking them.
		transaction.replace(R.id.fl_list_illness,activity.illnessData);

		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
	}
}
