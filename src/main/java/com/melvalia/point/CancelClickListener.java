/*
 * Dialog button handler that simply cancels its dialog, closing it without acting on any choices
 * made in it.
 */
package com.melvalia.point;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelClickListener implements OnClickListener {

	final FavouriteLongClickListener owner;
	
	CancelClickListener(FavouriteLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		di.cancel();
	}

}
