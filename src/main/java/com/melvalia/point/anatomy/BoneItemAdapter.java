/*
 * ArrayAdapter for AnatomyMainFragment's bone lists. Each row the base class builds or recycles
 * goes through the fragment's styleItem before it is returned, so a reused TextView is styled
 * again every time it is shown.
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
 * Bone-page adapter that restyles every row it returns, including recycled rows.
 */
class BoneItemAdapter extends ArrayAdapter {
    final AnatomyMainFragment owner;

    BoneItemAdapter(AnatomyMainFragment fragment, Context context,
            int resource, List objects) {
        super(context, resource, objects);
        owner = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter with no text-view id requires the row layout itself to be a TextView and
        // throws otherwise, so this cast holds.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        // The view styleItem returns is the one the list shows, so it must return a view for this
        // row.
        return owner.styleItem(tv);
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates; rows refresh from the mutated list.
        super.notifyDataSetChanged();
    }

    /**
     * The base observable throws on a null observer, so a null unregister call is dropped rather
     * than crashing.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // 忽略空的观察者
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
