/*
 * Backs an adapter view of the illness categories: one cell per name in Diagnosis.categoryNames,
 * with the icon at the same index. The cell at selectedIndex gets white text and the others grey.
 * getView reuses cell views through a ViewHolder kept in each view's tag.
 */
package com.melvalia.point.illness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.point.R;
import com.melvalia.point.data.Diagnosis;

import java.util.ArrayList;
import java.util.List;

public class IllnessAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List items;

    /**
     * Titles and icons are read by index in parallel; icons needs at least as many entries as
     * titles, or the constructor throws.
     */
    private String[] titles = Diagnosis.categoryNames;
    private int[] icons = Diagnosis.categoryIcons;
    /**
     * -1 selects no cell. Setting it does not redraw, so callers follow with notifyDataSetChanged,
     * as IllnessData does.
     */
    private int selectedIndex = -1;
    private int unselectedColor = 0xFF888888;

    public IllnessAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        items = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            items.add(new IllnessItem(this, titles[i], icons[i]));
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        // New cells keep their holder in the tag, so recycled views skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_item_illness, null);
            holder = new ViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.gv_item_illness_tv_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.gv_item_illness_iv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both colours are set every time because a recycled view may still carry another cell's
        // colour.
        if (selectedIndex == position) {
            holder.title.setTextColor(0xFFFFFFFF);
        } else {
            holder.title.setTextColor(unselectedColor);
        }
        holder.title.setText(titles[position]);
        holder.icon.setImageResource(icons[position]);
        return convertView;
    }


}
