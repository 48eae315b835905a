/*
 * Routes a dialog button click to one of two static AccountLogoutDialog handlers, passing the
 * captured callback with the dialog and the clicked button.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.content.DialogInterface;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Runnable onClickCallback;

    public LogoutDialogClickListener(int mode, Runnable runnable) {
        this.mode = mode;
        this.onClickCallback = runnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            // Mode 0 goes to the confirm handler, and every other mode goes to the cancel handler.
            case 0:
                AccountLogoutDialog.onConfirmClick(this.onClickCallback, dialogInterface, i);
                return;
            default:
                AccountLogoutDialog.onCancelClick(this.onClickCallback, dialogInterface, i);
                return;
        }
    }
}
