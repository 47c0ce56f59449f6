/*
 * A click listener that pops the owning fragment's detail fragments; it is set on page
 * backgrounds.
 */
package com.melvalia.point.anatomy;

import android.view.View;

class ClearDetailListener implements View.OnClickListener {
    final AnatomyMainFragment owner;

    ClearDetailListener(AnatomyMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {

        owner.clearDetailFragments();
    }
}
