/*
 * Handles the exit dialog's confirm button by passing the application context to the owning
 * fragment's exitApp, which stops the services and ends the process.
 */
package com.melvalia.point;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MenuLeftFragment owner;
    ExitConfirmListener(MenuLeftFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.exitApp(owner.getActivity().getApplicationContext());
    }
}
