package com.samsung.android.waterplugin.sos.common.dialogs;

import android.content.DialogInterface;
import android.view.View;

/**
 * Handles both buttons of the contact-delete dialog. Type 0 only dismisses, and every other value
 * hands the delete to the dialog's callback and closes the dialog.
 */
public final class ContactDeleteClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final ButtonDialogView dialog;

    public ContactDeleteClickListener(ButtonDialogView buttonDialogView, int type) {
        this.type = type;
        this.dialog = buttonDialogView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                // The delete itself is the dialog's callback: the kids contact details screen
                // removes the selected contact, stores the list and leaves the screen.
                ((DialogInterface.OnClickListener) this.dialog.getCallback()).onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
                this.dialog.dismiss();
                return;
        }
    }
}
