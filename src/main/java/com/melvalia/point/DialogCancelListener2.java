package com.melvalia.point;

import android.content.DialogInterface;

/**
 * Close button of the explanation dialog. It only cancels the dialog.
 */
class DialogCancelListener2 implements DialogInterface.OnClickListener {
    final ExplainClickListener owner;

    DialogCancelListener2(ExplainClickListener explainClickListener) {
        owner = explainClickListener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
