package com.melvalia.point;

import android.content.DialogInterface;

/**
 * Negative button of the exit dialog. It only cancels the dialog.
 */
class CancelClickListener2 implements DialogInterface.OnClickListener {
    final MenuLeftFragment owner;
    CancelClickListener2(MenuLeftFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
