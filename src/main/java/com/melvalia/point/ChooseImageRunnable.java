/*
 * Runnable that lays a new ChooseImageFragment over the whole activity content with an open
 * transition, and records it on the back stack. It reaches the main activity through the owner
 * chain PostTaskRunnable, then ThreadStartClickListener.
 */
package com.melvalia.point;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.melvalia.point.acupoint.ChooseImageFragment;

/**
 * 添加选择图片的Fragment
 */
class ChooseImageRunnable implements Runnable {

    final PostTaskRunnable owner;

    ChooseImageRunnable(PostTaskRunnable postTaskRunnable) {
        owner=postTaskRunnable;
    }

    @Override
    public void run() {
        FragmentManager fm=owner.owner.activity.getFragmentManager();
        FragmentTransaction  transaction=fm.beginTransaction();
        ChooseImageFragment fragment=new ChooseImageFragment();
        //设置动画转场
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        //添加进当前Activity中
        transaction.add(android.R.id.content, fragment,"choose_image");
        //放进回退栈，这样可以点击手机的返回键回到刚才的Activity
        transaction.addToBackStack("choose_image");
        //提交所有事务
        transaction.commit();
    }
}
