/*
 * Handles the close button of the meridian info dialog; it shuts the dialog by cancelling it.
 */
package com.melvalia.point.fragment;

import android.content.DialogInterface;

class LineInfoDismissListener implements DialogInterface.OnClickListener {
	final LineInfoClickListener parent;

	LineInfoDismissListener(LineInfoClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
