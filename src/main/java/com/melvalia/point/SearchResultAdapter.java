/*
 * List adapter for PointSearchResultActivity over its row maps. Each row shows the
 * "item_id_searchresult" and "item_title_searchresult" values and a delete button. The button gets
 * a DeleteItemClickListener carrying the row position. Its visibility follows the activity's
 * deleteMode flag, which is read on every getView, so rows change only when the list is redrawn.
 */
package com.melvalia.point;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class SearchResultAdapter extends BaseAdapter {

    private PointSearchResultActivity activity;
    List items;
    private LayoutInflater inflater;

    public SearchResultAdapter(PointSearchResultActivity caller,List itemM){
        activity=caller;
        items=itemM;
        inflater=LayoutInflater.from(caller);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so a row's id shifts when an earlier row is removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings({ "null", "unchecked", "rawtypes" })
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder itemViewHolder=null;
        View convertView=view;
        //每次都重新创建列表项视图
        if(itemViewHolder==null){
            itemViewHolder=new ItemViewHolder(this);
            convertView=inflater.inflate(R.layout.listitem_search_result, parent, false);

            // title shows the row number and subtitle the point title, matching the map keys set
            // in PointSearchResultActivity.
            itemViewHolder.title=(TextView)convertView.findViewById(R.id.item_id_searchresult);
            itemViewHolder.subtitle=(TextView)convertView.findViewById(R.id.item_title_searchresult);
            itemViewHolder.deleteButton=(Button)convertView.findViewById(R.id.item_btn_del_searchresult);

            convertView.setTag(itemViewHolder);
        }

        itemViewHolder=(ItemViewHolder)convertView.getTag();
        itemViewHolder.title.setText((String) ((Map)items.get(position)).get("item_id_searchresult"));
        itemViewHolder.subtitle.setText((String) ((Map)items.get(position)).get("item_title_searchresult"));
        // A new listener is set on each bind, so the position it holds always matches the row
        // being shown.
        itemViewHolder.deleteButton.setOnClickListener(new DeleteItemClickListener(this,itemViewHolder,position, this, activity));

        if(activity.deleteMode){
            itemViewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        else{
            // INVISIBLE, unlike GONE, keeps the button's space, so rows keep the same layout in
            // both modes.
            itemViewHolder.deleteButton.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
