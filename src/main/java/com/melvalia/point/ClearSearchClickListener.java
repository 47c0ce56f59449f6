package com.melvalia.point;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

/**
 * Class ClearSearchClickListener.
 * The listener to clear the search input text when the clear button clicked.
 * It also shows the soft input window.
 */
class ClearSearchClickListener implements OnClickListener {
	
	final PointQuickSearchActivity activity;
	
	ClearSearchClickListener(PointQuickSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputEdit.setText("");
		InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Reopens the keyboard on the cleared field; SHOW_IMPLICIT is only a request that the
		// system may decline.
		inputManager.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
