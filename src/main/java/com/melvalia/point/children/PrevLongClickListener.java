package com.melvalia.point.children;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class PrevLongClickListener implements View.OnLongClickListener {
	final ChildrenPointShowActivity activity;

	PrevLongClickListener(ChildrenPointShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Shows the whole button label as a toast; returning true consumes the long press, so no
		// click follows.
		Toast.makeText(v.getContext(), ((Button) v).getText(), Toast.LENGTH_LONG).show();
		return true;
	}
}
