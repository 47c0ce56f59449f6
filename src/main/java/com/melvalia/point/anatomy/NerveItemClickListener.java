/*
 * Handles taps in any of the four nerve levels: finds the tapped level, opens or clears the detail
 * for category 2, rebuilds the deeper levels and updates which levels are visible.
 */
package com.melvalia.point.anatomy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class NerveItemClickListener implements AdapterView.OnItemClickListener {
    final AnatomyMainFragment owner;
    private final List items;

    NerveItemClickListener(AnatomyMainFragment fragment, List items) {
        owner = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        int listIndex = owner.getListIndex(parent);
        TextView textView = (TextView) view;
        String display = textView.getText().toString();
        // The " > " marker is removed so the text matches the stripped type names used by
        // selectMatchingItem and updateLists.
        display = display.replaceAll(" > ", "");

        owner.selectMatchingItem(items, display, 2);// 传入神经类型以显示详细文本
        owner.updateLists(owner.nerveItems, owner.nerveAdapters, listIndex, position,
                items, display);

        owner.refreshListVisibility(2);
    }

}
