/*
 * Turns a tap on any muscle list into the fragment's select, update and refresh calls, in that
 * order. Each call that takes a page type gets 1.
 */
package com.melvalia.point.anatomy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

/**
 * Handles clicks at all four muscle levels; the level comes from the clicked list's id.
 */
class MuscleItemClickListener implements AdapterView.OnItemClickListener {

    final AnatomyMainFragment owner;
    /**
     * The list given at construction. selectMatchingItem and updateLists both receive it.
     */
    private final List items;

    MuscleItemClickListener(AnatomyMainFragment fragment, List items) {
        owner = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The fragment maps the tapped AdapterView to its level.
        int listIndex = owner.getListIndex(parent);
        // Rows come from MuscleItemAdapter, whose rows are TextViews.
        TextView textView = (TextView) view;
        String display = textView.getText().toString();
        // The marker is stripped so the text equals the stored name.
        display = display.replaceAll(" > ", "");

        // Must see the unmarked text, before updateLists adds markers again.
        owner.selectMatchingItem(items, display, 1);// 传入肌肉类型以显示详细文本
        owner.updateLists(owner.muscleItems, owner.muscleAdapters, listIndex, position,
                items, display);

        // 1 names the muscle page, matching the type given to selectMatchingItem.
        owner.refreshListVisibility(1);
    }
}
