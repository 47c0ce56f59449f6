/*
 * Negative-button handler that closes the exit dialog.
 */
package com.melvalia.point;

import android.content.DialogInterface;

/**
 * Negative button of the exit dialog. It only cancels the dialog.
 */
class ExitCancelClickListener implements DialogInterface.OnClickListener {
    final MenuLeftFragment owner;
    ExitCancelClickListener(MenuLeftFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so any OnCancelListener set on the dialog runs before it
        // closes.
        dialog.cancel();
    }
}
