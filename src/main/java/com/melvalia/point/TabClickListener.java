/*
 * Click listener for one main-screen tab: the index given at construction selects that ViewPager
 * page and asks the activity to highlight the same tab.
 */
package com.melvalia.point;

import android.view.View;

/**
 * Tab按钮的点击监听器
 */
class TabClickListener implements View.OnClickListener {
	//控制tab位置变化
	private int position=0;
	
	final PointMainActivity activity;
	public TabClickListener(PointMainActivity pointMainActivity, int i) {
		activity=pointMainActivity;
		position=i;
	}


	@Override
	public void onClick(View v) {//标签点击时调用	
		//设置当前viewpager的position
		activity.viewPager.setCurrentItem(position);
		
		//控制tab的状态和背景
		activity.highlightTab(position);
	}

}
