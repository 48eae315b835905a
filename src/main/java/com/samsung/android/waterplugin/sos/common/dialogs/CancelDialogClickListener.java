/*
 * Handles both buttons of an AddContactDialog whose listener is a CancelDialogListener. Type 0
 * reports confirm, any other type reports cancel, and each path then dismisses the dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final AddContactDialog dialog;

    public CancelDialogClickListener(AddContactDialog addContactDialog, int type) {
        this.type = type;
        this.dialog = addContactDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                // The listener must implement CancelDialogListener, or the cast that follows
                // throws ClassCastException.
                AddContactDialog addContactDialog = this.dialog;
                // Clearing the dismiss listener first means the dismiss below does not run it on
                // top of the button callback.
                addContactDialog.setOnDismissListener(null);
                ((CancelDialogListener) addContactDialog.listener).onConfirmButtonPressed();
                addContactDialog.dismiss();
                return;
            }
            default: {
                AddContactDialog addContactDialog = this.dialog;
                addContactDialog.setOnDismissListener(null);
                ((CancelDialogListener) addContactDialog.listener).onCancelButtonPressed();
                addContactDialog.dismiss();
                return;
            }
        }
    }
}
