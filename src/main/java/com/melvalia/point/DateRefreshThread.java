package com.melvalia.point;

class DateRefreshThread extends Thread {
	final MenuLeftFragment owner;

	DateRefreshThread(MenuLeftFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void run() {
		super.run();
		// Posts a date refresh immediately, then every 10 s, until the thread is interrupted.
		while (!isInterrupted()) {
			owner.activity.getHandler()
					.post(owner.dateUpdater);
			try {
				Thread.sleep(10 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				interrupt();
			}
		}
	}
}
