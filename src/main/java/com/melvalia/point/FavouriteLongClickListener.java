package com.melvalia.point;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

/**
 * Class FavouriteLongClickListener.
 * The listener to delete the favourite item from the FavouriteStore and also update the List view.
 * It uses a multiple choice alert dialog.
 */
class FavouriteLongClickListener implements OnItemLongClickListener {

	final FavouriteActivity activity;
	
	FavouriteLongClickListener(FavouriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> av, View v, int index, long l) {
		AlertDialog.Builder myBuilder = new AlertDialog.Builder(activity);
		myBuilder.setIcon(android.R.drawable.btn_star_big_on);
		myBuilder.setTitle("请选择要删除的项");
		String[] items = new String[activity.favouriteTitles.size()];
		activity.favouriteTitles.toArray(items);
		// The same array goes to both listeners; the dialog writes each check into it, so the
		// count and the delete see the current choices.
		boolean[] checked = new boolean[items.length];
		myBuilder.setMultiChoiceItems(items, checked,
				new CheckedCountListener(this, checked));
		myBuilder.setPositiveButton("确定", new DeleteConfirmListener(this,
				checked, items));
		myBuilder.setNegativeButton("取消", new CancelClickListener(this));
		AlertDialog alertDialog = myBuilder.create();
		alertDialog.show();
		// Returning true consumes the long press, so no item click follows when the finger lifts.
		return true;
	}

}
