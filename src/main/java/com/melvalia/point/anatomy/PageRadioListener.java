/*
 * Shows exactly one of the owner's filter groups when a radio button on the third page is checked,
 * clearing the nerve view first. The group's index follows the button's position, from 0 to 3.
 */
package com.melvalia.point.anatomy;

import android.view.View;
import android.widget.RadioGroup;

import com.melvalia.point.R;

class PageRadioListener implements RadioGroup.OnCheckedChangeListener {
	private final View root;
	final AnatomyMainFragment owner;

	PageRadioListener(AnatomyMainFragment owner, View root) {
		this.owner = owner;
		this.root = root;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.owner.clearNerveView(this.root);
		// An id not listed below leaves selected at 0, so the first group is shown.
		int selected = 0;
		switch(checkedId) {
		case R.id.anatomy_main_page3_rbg_rb_0:
			selected = 0;
			break;
		case R.id.anatomy_main_page3_rbg_rb_1:
			selected = 1;
			break;
		case R.id.anatomy_main_page3_rbg_rb_2:
			selected = 2;
			break;
		case R.id.anatomy_main_page3_rbg_rb_3:
			selected = 3;
		}

		// The group at the selected index becomes VISIBLE and every other group becomes GONE; if
		// the index is past the array's end, all groups are hidden.
		for(int index = 0; index < this.owner.filterGroups.length; ++index) {
			if(selected == index) {
				this.owner.filterGroups[index].setVisibility(View.VISIBLE);
			} else {
				this.owner.filterGroups[index].setVisibility(View.GONE);
			}
		}

	}
}
