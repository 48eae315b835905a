/*
 * Deferred task that acts on the AlertDialog held in a FallDetectionDialogHolder, so it can be
 * posted to run later. Action 0 dismisses the dialog, and any other code shows it.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.app.AlertDialog;

import com.samsung.android.waterplugin.sos.v5.detectfalls.FallDetectionDialogHolder;

public final class DialogRunnable implements Runnable {
    public final FallDetectionDialogHolder popup;
    public final int action;
     public DialogRunnable(FallDetectionDialogHolder popup, int action) {
        this.action = action;
        this.popup = popup;
     }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The holder's dialog is read when run executes, not at construction. Whatever
                // dialog is current at that moment is the one acted on, and a null dialog is
                // ignored.
                AlertDialog alertDialog = (AlertDialog)popup.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
               break;
            default:
                AlertDialog alertDialog1 = (AlertDialog)popup.alertDialog;
                if (alertDialog1 != null) {
                    alertDialog1.show();
                }
        }

    }
}
