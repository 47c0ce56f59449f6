/*
 * Connects the search box to PointQuickSearchActivity. Only afterTextChanged acts: it stores the
 * new text and then runs the refresh on the calling thread.
 */
package com.melvalia.point;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed text in the activity and has the filter task run on every change.
 */
class QuickSearchTextWatcher implements TextWatcher {

	final PointQuickSearchActivity activity;

	QuickSearchTextWatcher(PointQuickSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Set before the refresh so RefreshRunnable sees the text just typed.
		activity.inputText = s;
		// run() is called directly, not on a new thread, so the refresh ends before
		// afterTextChanged returns.
		new RefreshRunnable(this).run();
	}
}
