/*
 * Handles the buttons of an AddContactDialog whose listener is a ConfirmListener. Type 0 only
 * dismisses and leaves the dismiss listener in place; any other type reports onConfirmPressed and
 * then dismisses.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final AddContactDialog dialog;

    public ConfirmClickListener(AddContactDialog addContactDialog, int type) {
        this.type = type;
        this.dialog = addContactDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default: {
                AddContactDialog addContactDialog = this.dialog;
                // Cleared before the confirm callback, so closing the dialog afterwards triggers
                // no dismiss handling.
                addContactDialog.setOnDismissListener(null);
                ((ConfirmListener) addContactDialog.listener).onConfirmPressed();
                addContactDialog.dismiss();
                return;
            }
        }
    }
}
