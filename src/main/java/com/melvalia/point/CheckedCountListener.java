/*
 * Reacts to each tick or untick in the favourites multi-choice dialog by counting the true entries
 * of the shared checked array and toasting that count.
 */
package com.melvalia.point;

import android.content.DialogInterface;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.widget.Toast;

/**
 * Shows how many favourite items are currently checked.
 */
class CheckedCountListener implements OnMultiChoiceClickListener {
	
	final FavouriteLongClickListener owner;
	
	/**
	 * The same array given to the dialog builder, which the dialog updates as boxes change, so it
	 * holds the latest state when counted.
	 */
	private final boolean[] checked;

	CheckedCountListener(FavouriteLongClickListener owner, boolean[] checked) {
		this.owner = owner;
		this.checked = checked;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i, boolean b) {
		int selectedItemCount = 0;
		for (int index = 0; index < checked.length; index++) {
			if (checked[index]) {
				selectedItemCount++;
			}
		}
		// When the last box is unticked the count is 0 and no toast appears.
		if (selectedItemCount > 0) {
			Toast.makeText(owner.activity.getApplicationContext(),
					"已选择 : " + selectedItemCount,
					Toast.LENGTH_SHORT).show();
		}
	}
}
