/*
 * Dialog click listener that forwards each click to one of three static handlers on the dialog
 * activity, picked by an action code fixed at construction, and passes along the activity, the
 * dialog and the clicked button index.
 */
package com.samsung.android.companionservice.service.pay;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler this instance calls.
    public final int action;
    public final SamsungPayTransparentDialogActivity activity;

    public DialogClickListener(SamsungPayTransparentDialogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 0 calls dismissAndFinish, 1 calls dismissAndClose, and any other value calls
        // dismissAndDestroy; which is passed through unchanged.
        switch (this.action) {
            case 0:
                SamsungPayTransparentDialogActivity.UiHandler.dismissAndFinish(this.activity, dialogInterface, which);
                return;
            case 1:
                SamsungPayTransparentDialogActivity.UiHandler.dismissAndClose(this.activity, dialogInterface, which);
                return;
            default:
                SamsungPayTransparentDialogActivity.UiHandler.dismissAndDestroy(this.activity, dialogInterface, which);
                return;
        }
    }
}
