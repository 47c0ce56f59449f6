/*
 * Opens PointListActivity for taps on the first fifteen rows, passing the row index as a string
 * under "jinluo". Taps at index 15 or later do nothing; for example, index 3 sends "3".
 */
package com.melvalia.point;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PointListItemClickListener implements
		AdapterView.OnItemClickListener {

	final PointMainActivity activity;
	
	PointListItemClickListener(PointMainActivity pointMainActivity) {
		this.activity=pointMainActivity;
	}

	@Override
	public void onItemClick(AdapterView buttonView, View view, int index,
                            long id) {
		if(index<15){
			Intent intent=new Intent(activity,PointListActivity.class);
			intent.putExtra("jinluo", String.valueOf(index));
			activity.startActivity(intent);
		}
	}

}
