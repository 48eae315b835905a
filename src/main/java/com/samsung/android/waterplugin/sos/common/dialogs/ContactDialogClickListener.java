/*
 * Handles the two contact buttons of an AddContactDialog whose listener is a
 * ContactDialogListener. Type 0 asks to select an existing contact, any other type asks to create
 * one, and each path then dismisses the dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

import android.view.View;

public final class ContactDialogClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final AddContactDialog dialog;

    public ContactDialogClickListener(AddContactDialog addContactDialog, int type) {
        this.type = type;
        this.dialog = addContactDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                AddContactDialog addContactDialog = this.dialog;
                // The dismiss listener is removed first, so dismissing after the callback does not
                // also run it. The listener must implement ContactDialogListener, or the cast
                // throws.
                addContactDialog.setOnDismissListener(null);
                ((ContactDialogListener) addContactDialog.listener).onSelectContactButtonPressed();
                addContactDialog.dismiss();
                return;
            }
            default: {
                AddContactDialog addContactDialog = this.dialog;
                addContactDialog.setOnDismissListener(null);
                ((ContactDialogListener) addContactDialog.listener).onCreateContactButtonPressed();
                addContactDialog.dismiss();
                return;
            }
        }
    }
}
