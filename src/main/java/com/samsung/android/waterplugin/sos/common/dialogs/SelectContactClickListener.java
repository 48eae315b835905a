/*
 * Handles the buttons of a SosConfirmDialog whose listener is a ContactSelectionListener. Type 0
 * only dismisses; any other type asks to select a contact and then dismisses.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

public final class SelectContactClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final SosConfirmDialog dialog;

    public SelectContactClickListener(SosConfirmDialog sosConfirmDialog, int type) {
        this.type = type;
        this.dialog = sosConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default: {
                SosConfirmDialog sosConfirmDialog = this.dialog;
                // Cleared before the callback, so the following dismiss does not also run the
                // dismiss listener.
                sosConfirmDialog.setOnDismissListener(null);
                ((ContactSelectionListener) sosConfirmDialog.listener).onSelectContactButtonPressed();
                sosConfirmDialog.dismiss();
                return;
            }
        }
    }
}
