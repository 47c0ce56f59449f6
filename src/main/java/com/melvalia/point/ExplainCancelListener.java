/*
 * Button handler that closes the explanation dialog; nothing else happens on click.
 */
package com.melvalia.point;

import android.content.DialogInterface;

/**
 * Close button of the explanation dialog. It only cancels the dialog.
 */
class ExplainCancelListener implements DialogInterface.OnClickListener {
    final ExplainClickListener owner;

    ExplainCancelListener(ExplainClickListener explainClickListener) {
        owner = explainClickListener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel first notifies any OnCancelListener the dialog has and then dismisses it.
		dialog.cancel();
	}
}
