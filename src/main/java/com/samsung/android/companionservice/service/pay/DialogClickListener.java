package com.samsung.android.companionservice.service.pay;

import android.content.DialogInterface;

/**
 * Click listener for the pay dialogs. The action picks which dismiss handler runs, and the dialog
 * and clicked button index are passed on unchanged.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler this instance calls.
    public final int action;
    public final SamsungPayTransparentDialogActivity activity;

    public DialogClickListener(SamsungPayTransparentDialogActivity samsungPayTransparentDialogActivity, int i) {
        this.action = i;
        this.activity = samsungPayTransparentDialogActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        SamsungPayTransparentDialogActivity samsungPayTransparentDialogActivity = this.activity;
        // Action 0 dismisses and finishes, and 1 dismisses and closes. Every other value,
        // negatives included, falls to dismissAndDestroy.
        switch (i2) {
            case 0:
                SamsungPayTransparentDialogActivity.UiHandler.dismissAndFinish(samsungPayTransparentDialogActivity, dialogInterface, i);
                return;
            case 1:
                SamsungPayTransparentDialogActivity.UiHandler.dismissAndClose(samsungPayTransparentDialogActivity, dialogInterface, i);
                return;
            default:
                SamsungPayTransparentDialogActivity.UiHandler.dismissAndDestroy(samsungPayTransparentDialogActivity, dialogInterface, i);
                return;
        }
    }
}
