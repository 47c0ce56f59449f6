/*
 * Runnable that tells the main activity's list adapter its data changed so the main list redraws,
 * and does nothing while that adapter is still null.
 */
package com.melvalia.point;

/**
 * 更新主界面简单列表的数据的任务类
 */
class AdapterRefreshRunnable implements Runnable {
	
	
	final PointMainActivity activity;
	
	AdapterRefreshRunnable(PointMainActivity pointMainActivity) {
		activity=pointMainActivity;
	}

	@Override
	public void run() {//处理穴位数加减时改变主界面列表数据并刷新

		if(activity.mainAdapter!=null){//主界面的适配器初始化完毕时
            ((PointMainAdapter)activity.mainAdapter).notifyDataSetChanged();
		}

	}

}
