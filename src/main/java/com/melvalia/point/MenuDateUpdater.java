/*
 * Wraps the owner's updateDate so that DateRefreshThread can post it to the activity's handler.
 */
package com.melvalia.point;

class MenuDateUpdater implements Runnable {
	final MenuLeftFragment owner;

	MenuDateUpdater(MenuLeftFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.updateDate();
	}

}
