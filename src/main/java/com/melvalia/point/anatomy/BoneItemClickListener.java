/*
 * Turns a tap on any bone list into three fragment calls, in this order: select the item whose
 * name matches the row text, with type 0; rebuild the lists from the tapped level and position;
 * refresh which lists are visible.
 */
package com.melvalia.point.anatomy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

/**
 * Handles clicks at all four bone levels; the level is taken from the list's id.
 */
class BoneItemClickListener implements AdapterView.OnItemClickListener {

    final AnatomyMainFragment owner;
    /**
     * The list given at construction. The same list is passed to both selectMatchingItem and
     * updateLists.
     */
    private final List items;

    BoneItemClickListener(AnatomyMainFragment fragment, List items) {
        owner = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The fragment works out from the tapped AdapterView which of the levels this is.
        int listIndex = owner.getListIndex(parent);
        // Rows come from BoneItemAdapter, whose rows are TextViews.
        TextView textView = (TextView) view;
        String display = textView.getText().toString();

        // Removes the " > " marker so the text matches the stored names.
        display = display.replaceAll(" > ", "");

        // Uses the unmarked text before updateLists rewrites the row markers.
        owner.selectMatchingItem(items, display, 0);// 传入骨骼类型以显示详细文本
        owner.updateLists(owner.boneItems, owner.boneAdapters, listIndex, position,
                items, display);

        // 0 names the bone page, the same type given to selectMatchingItem above.
        owner.refreshListVisibility(0);
    }
}
