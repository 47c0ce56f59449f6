/*
 * Opens the full picture that matches the tapped thumbnail by pushing a PointImageFragment through
 * ListViewUtils.addFragment, passing the grid position as its picIndex argument.
 */
package com.melvalia.point.acupoint;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melvalia.point.zoom.ListViewUtils;

class ChooseImageItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseImageFragment chooseFragment;
	ChooseImageItemClickListener(ChooseImageFragment flag){
		chooseFragment=flag;
	}
	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		PointImageFragment pif=new PointImageFragment();
		Bundle args=new Bundle();
		// The position becomes an index into FigureImages.figureImageIds, so both image arrays
		// must list the figures in the same order.
		args.putInt("picIndex", position);
		pif.setArguments(args);
		ListViewUtils.addFragment(chooseFragment.activity, pif, "all_points");
	}
}
