/*
 * Dialog button listener that only cancels the dialog it is attached to; PoemItemClickListener
 * uses it as the close button of the poem list dialog.
 */
package com.melvalia.point;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final PoemItemClickListener owner;

    DialogCancelListener(PoemItemClickListener poemItemClickListener) {
        owner=poemItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
