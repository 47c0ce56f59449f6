/*
 * Opens the point page for a tapped row of PointListActivity. The meridian and the row go in an
 * integer list, and that meridian's full item list goes along as an array, so PointShowActivity
 * gets both the tapped point and the points around it.
 */
package com.melvalia.point;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Built with the activity whose meridianId and pointDatabase it reads at click time, not at
 * construction.
 */
class PointItemClickListener implements OnItemClickListener {
    final PointListActivity activity;

    PointItemClickListener( PointListActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends "datalist" as [meridianId parsed as an int, clicked position] and "points" as
        // that meridian's items. meridianId must parse as an integer, or parseInt throws.
        Intent showPointIntent = new Intent(activity,PointShowActivity.class);
        ArrayList<Integer> datalist = new ArrayList<Integer>();
        datalist.add(Integer.parseInt(activity.meridianId));
        datalist.add(position);
        showPointIntent.putIntegerArrayListExtra("datalist", datalist);
        // The list becomes an Object[], which is Serializable. Its elements must be serializable
        // too, or the Intent fails when its extras are parcelled.
        showPointIntent.putExtra("points",(Serializable)activity.pointDatabase.listItems(Integer.parseInt(activity.meridianId)).toArray());
        activity.startActivity(showPointIntent);
    }
}
