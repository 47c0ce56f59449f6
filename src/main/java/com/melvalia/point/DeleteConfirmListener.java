/*
 * Runs when the delete dialog is confirmed. Each checked title becomes a "point,group,item" key,
 * and all of those keys are removed from the favourite store in one call. The listener then toasts
 * the number removed and reloads the list.
 */
package com.melvalia.point;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.melvalia.cache.text.Catalog;
import com.melvalia.cache.text.FavouriteStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the checked favourite items and reloads the favourite list.
 */
class DeleteConfirmListener implements OnClickListener {

	final FavouriteLongClickListener owner;

	private final boolean[] checked;

	private final String[] items;

	DeleteConfirmListener(FavouriteLongClickListener owner, boolean[] checked,
			String[] items) {
		this.owner = owner;
		this.checked = checked;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		FavouriteStore favourite = new FavouriteStore();
		Catalog helper = new Catalog(owner.activity);
		List<String> favList = new ArrayList<String>();
		for (int j = 0; j < checked.length; j++) {
			if (checked[j]) {
				// Only the text before the first space is looked up, e.g. "ABC desc" gives "ABC".
				int index = items[j].indexOf(" ");
				String content = items[j].substring(0, index);
				String[] pointPosition = helper.locate(content, "");
				favList.add("point," + pointPosition[0] + ","
						+ pointPosition[1]);
			}
		}
		// This loop only tests whether any box is checked: removal, toast and reload happen at
		// most once, and not at all when nothing is checked.
		for (int k = 0; k < checked.length; k++) {
			if (checked[k]) {
				int removed = favourite.removeFavourites(favList);
				if (removed > 0) {
					Toast.makeText(owner.activity.getApplicationContext(),
							removed + " 项已删除！",
							Toast.LENGTH_SHORT).show();
				}
				owner.activity.loadFavourites();
				break;
			}
		}
	}

}
