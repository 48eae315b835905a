/*
 * Handles the buttons of a SosConfirmDialog. Type 0 only dismisses; any other type calls the
 * listener's onSettingButtonPressed and then dismisses.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

public final class SettingDialogClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final SosConfirmDialog dialog;

    public SettingDialogClickListener(SosConfirmDialog sosConfirmDialog, int type) {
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
                // The listener must implement SettingButtonCallback, or the cast throws. The
                // dismiss listener is left set, so any dismiss listener still runs on the dismiss
                // below.
                SosConfirmDialog sosConfirmDialog = this.dialog;
                ((SettingButtonCallback) sosConfirmDialog.listener).onSettingButtonPressed();
                sosConfirmDialog.dismiss();
                return;
            }
        }
    }
}
