package com.melvalia.point;

/**
 * Reaches the activity through the owning watcher and keeps no state of its own.
 */
class RefreshRunnable implements Runnable {
	
	final QuickSearchTextWatcher owner;
	
	RefreshRunnable(QuickSearchTextWatcher owner) {
		this.owner = owner;
	}

	public void run() {
		// run the update task on the activity's handler
		owner.activity.handler.post(owner.activity.updateTask);
	}
}
