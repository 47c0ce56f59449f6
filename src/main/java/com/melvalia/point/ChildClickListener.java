/*
 * Routes a tap on a child row of the PointMainActivity expandable list. Children of the group at
 * Acupoints.lastSiteIndex open an IllnessFragment over the activity content. Children of any other
 * group start ChildrenPointShowActivity with both positions.
 */
package com.melvalia.point;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.melvalia.point.children.ChildrenPointShowActivity;
import com.melvalia.point.data.Acupoints;
import com.melvalia.point.fragment.IllnessFragment;

class ChildClickListener implements OnChildClickListener {
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		if (groupPosition == Acupoints.lastSiteIndex) {
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            IllnessFragment illnessFragment = new IllnessFragment();
            Bundle bundle = new Bundle();
			// Only the child index is passed, because this branch already fixes the group.
			bundle.putInt("bb_illness_pos", childPosition);
			illnessFragment.setArguments(bundle);
            transaction.add(android.R.id.content,illnessFragment,"bb_illness");
            // The back-stack name equals the tag, so Back pops this transaction and returns to the
            // list.
            transaction.addToBackStack("bb_illness");
            transaction.commit();
		} else {
			Intent intent = new Intent(activity, ChildrenPointShowActivity.class);
			// Group 2 and child 5, for example, travel as {2, 5} under the key "postions", which
			// the receiver has to use exactly.
			int[] position = new int[] { groupPosition, childPosition };
			intent.putExtra("postions", position);
			activity.startActivity(intent);
		}
		// Returning false reports the click as unhandled, which leaves the list's default
		// child-click behaviour in place.
		return false;
	}

    final PointMainActivity activity;

    ChildClickListener( PointMainActivity activity) {
        this.activity = activity;
    }
}
