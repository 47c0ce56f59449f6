/*
 * Shows an alert dialog for one main-list row when that row's button is tapped. One position
 * indexes two sources: Catalog.listNames() gives the message, and MeridianData.meridianNames gives
 * the title, with "循行" appended.
 */
package com.melvalia.point;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.melvalia.cache.text.Catalog;
import com.melvalia.point.data.MeridianData;

class ExplainClickListener implements OnClickListener {
	private Catalog helper;
	private PointMainActivity activity;
	private int position;
    final PointMainAdapter adapter;

	public ExplainClickListener(
			PointMainAdapter pointMainAdapter, int position,
			PointMainActivity activity) {
        adapter = pointMainAdapter;
		this.position = position;
		this.activity = activity;
		// A new Catalog is built with each listener, and PointMainAdapter creates a listener on
		// every row bind.
		helper = new Catalog(activity);
	}

	private void showExplanation(final String message, int number) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		MeridianData data = new MeridianData();
		builder.setTitle(new StringBuilder(String.valueOf(data.meridianNames[number]))
				.append("循行").toString());
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage(message);
		builder.setNegativeButton("关闭",new ExplainCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		// For position 3, the dialog shows listNames() entry 3 as its message and meridianNames[3]
		// plus "循行" as its title.
		String explain = (String) helper.listNames().get(position);
		showExplanation(explain, position);
	}
}
