package com.melvalia.point.children;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class NextLongClickListener implements View.OnLongClickListener {
	final ChildrenPointShowActivity activity;

	NextLongClickListener(ChildrenPointShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Toasts the full label that the button may cut short; returning true consumes the long
		// press, so no click follows.
		Toast.makeText(v.getContext(), ((Button) v).getText(), Toast.LENGTH_LONG).show();
		return true;
	}

}
