/*
 * Runs on the worker thread started by ThreadStartClickListener and only posts a
 * ChooseImageRunnable to the main activity's handler, so the fragment is opened on that handler's
 * thread.
 */
package com.melvalia.point;

/**
 * 在主线程中打开选择图片的Fragment
 */
class PostTaskRunnable implements Runnable{

    final ThreadStartClickListener owner;

    PostTaskRunnable(ThreadStartClickListener threadStartClickListener) {
        owner=threadStartClickListener;
    }

    @Override
    public void run() {
        owner.activity.handler.post(new ChooseImageRunnable(this));
    }
}
