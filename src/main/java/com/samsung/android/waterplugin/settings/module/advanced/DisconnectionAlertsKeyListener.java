/*
 * Forwards key events from a dialog to one of three DisconnectionAlertsFragment handlers and
 * returns that handler's answer as the listener's result.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DisconnectionAlertsKeyListener
        implements DialogInterface.OnKeyListener {
    public final int caseId;
    public final DisconnectionAlertsFragment fragment;

    public DisconnectionAlertsKeyListener(
            DisconnectionAlertsFragment disconnectionAlertsFragment, int i) {
        this.caseId = i;
        this.fragment = disconnectionAlertsFragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(
            DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // The return value goes straight back to the dialog. true marks the key as handled; false
        // lets the dialog process it as usual, for example closing on back.
        switch (this.caseId) {
            case 0:
                return DisconnectionAlertsFragment.onFirstDialogKey(
                        this.fragment, dialogInterface, i, keyEvent);
            case 1:
                return DisconnectionAlertsFragment.onSecondDialogKey(
                        this.fragment, dialogInterface, i, keyEvent);
            default:
                return DisconnectionAlertsFragment.onThirdDialogKey(
                        this.fragment, dialogInterface, i, keyEvent);
        }
    }
}
