/*
 * Click listener for the right-hand shortcut button: each click starts a new thread running
 * PostTaskRunnable, which posts the image chooser back to the activity's handler.
 */
package com.melvalia.point;

import android.view.View;

/**
 * 右方快捷按钮点击监听器
 */
class ThreadStartClickListener implements View.OnClickListener{


	final PointMainActivity activity;
	
	ThreadStartClickListener(PointMainActivity pointMainActivity) {
		activity=pointMainActivity;
	}

	@Override
	public void onClick(View v) {
		new Thread(new PostTaskRunnable(this)).start();
	}

}
