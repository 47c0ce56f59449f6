/*
 * Feeds a two-level expandable list from two static tables in Acupoints. Group rows come from
 * siteNames and child rows from the matching row of pointNamesByGroup, so group and child
 * positions index those arrays directly. Every row view is inflated fresh on each call, and
 * convertView is never reused. All ids are 0 and hasStableIds reports false, so the list cannot
 * tell rows apart by id.
 */
package com.melvalia.point.children;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.point.R;
import com.melvalia.point.data.Acupoints;

public class PointListAdapter extends BaseExpandableListAdapter {
	// 组名
	private String[] groupNames = Acupoints.siteNames;

	// 子项目
	private String[][] childNames = Acupoints.pointNamesByGroup;

	Context context;

	public PointListAdapter(Context ctx) {
		this.context = ctx;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childNames[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// 实现第二层的视图显示效果
		LayoutInflater factory = LayoutInflater.from(this.context);
		// Builds a new child row on each call, and the number it shows is 1-based, so
		// childPosition 0 shows "1".
		View temp = factory.inflate(R.layout.e_children_child_list_item, null);
		TextView textView = (TextView) temp
				.findViewById(R.id.e_children_child_list_item_tv_type_name);

		TextView tvId = (TextView) temp
				.findViewById(R.id.e_children_child_list_item_tv_type_id);
		tvId.setText("" + (childPosition + 1));

		textView.setText("" + getChild(groupPosition, childPosition));
		return temp;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childNames[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 实现第一层的视图显示效果
		LayoutInflater factory = LayoutInflater.from(this.context);
		View temp = factory.inflate(R.layout.e_children_list_item, null);
		ImageView iv = (ImageView) temp
				.findViewById(R.id.e_children_list_item_iv_narrow);
		TextView textView = (TextView) temp
				.findViewById(R.id.e_children_list_item_tv_type_name);
		textView.setText(getGroup(groupPosition).toString());

		// The arrow icon follows the expansion state, and because the view is rebuilt on every
		// call the icon always matches the current state.
		if (isExpanded) {
			iv.setImageResource(R.drawable.narrow_48_list);
		} else {
			iv.setImageResource(R.drawable.narrow_48);
		}

		return temp;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every point row can be clicked.
		return true;
	}

}
