/*
 * ArrayAdapter for the muscle lists, with the same row handling as the bone page. Each built or
 * recycled row goes through the fragment's styleItem, and a null observer given to unregister is
 * ignored.
 */
package com.melvalia.point.anatomy;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Muscle-page adapter that applies the shared row style to every returned row.
 */
class MuscleItemAdapter extends ArrayAdapter {
    final AnatomyMainFragment owner;

    MuscleItemAdapter(AnatomyMainFragment fragment, Context context,
            int resource, List objects) {
        super(context, resource, objects);
        owner = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter's rule that, with no text-view id, the row layout itself is a TextView is
        // what makes this cast hold.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        // The row styleItem returns is the one the list shows.
        return owner.styleItem(tv);
    }

    /**
     * The base observable throws on a null observer, so a null unregister call is skipped.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // 忽略空的观察者
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
