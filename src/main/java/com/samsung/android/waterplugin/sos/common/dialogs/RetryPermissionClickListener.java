package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

/**
 * Type 0 notifies the retry listener, when one is set, and then dismisses. Every other value only
 * dismisses.
 */
public final class RetryPermissionClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final AddContactDialog dialog;

    public RetryPermissionClickListener(AddContactDialog addContactDialog, int type) {
        this.type = type;
        this.dialog = addContactDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                AddContactDialog addContactDialog = this.dialog;
                // A null permissionListener is skipped. A non-null listener must be the
                // retry callback (RetryButtonListener), or the cast throws.
                RetryButtonListener retryButtonListener = (RetryButtonListener) addContactDialog.permissionListener;
                if (retryButtonListener != null) {
                    retryButtonListener.onRetryButtonPressed();
                }
                addContactDialog.dismiss();
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
