package com.samsung.android.waterplugin.sos.common.dialogs;

import android.content.DialogInterface;
import android.view.View;

/**
 * The buttons of ButtonDialogView's kids contact delete dialog: type 0 cancels, any other type
 * hands the delete to the dialog's callback and closes the dialog.
 */
public final class KidsContactDeleteClickListener implements View.OnClickListener {
    public final ButtonDialogView dialog;
    public final int type;

    public KidsContactDeleteClickListener(ButtonDialogView dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type != 0) {
            ((DialogInterface.OnClickListener) dialog.getCallback()).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
