/*
 * Background loop that checks the hour of day every five seconds and posts the activity's
 * resumeRunnable to its handler each time the hour differs from the last one seen. It keeps
 * running while the static PointMainActivity.firstRunFlag is true.
 */
package com.melvalia.point;

import java.util.Calendar;
import java.util.Locale;

/**
 * 监听小时的改变的计时类:时间通知切换
 */
class HourChangeWatcher implements Runnable {
	
	final PointMainActivity activity;
	
	HourChangeWatcher(PointMainActivity pointMainActivity) {
		this.activity=pointMainActivity;
	}

	@Override
	public void run() {//用于监听小时的改变
		
		int previous=Calendar.getInstance(Locale.CHINA)
                .get(Calendar.HOUR_OF_DAY);
		while(PointMainActivity.firstRunFlag){
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			int current=Calendar.getInstance(Locale.CHINA)
				.get(Calendar.HOUR_OF_DAY);
			// Example: a check at 10:59:58 sees 10 and the next one at 11:00:03 sees 11, so one
			// post happens and previous becomes 11.
			if(current!=previous){
				previous=current;
				activity.handler.post(activity.resumeRunnable);
			}
		}
	}

}
