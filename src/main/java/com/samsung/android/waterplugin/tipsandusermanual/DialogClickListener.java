/*
 * A dialog button listener with no target object. It hands the dialog and the pressed button index
 * to the cloud helper's static alert-cancel handler.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every kind (0, 1 or any other value) reaches the same handler with the same arguments,
        // so the kind does not change what a click does.
        switch (this.kind) {
            case 0:
                TipsAndUserManualCloudHelper.onAlertCancelClick(dialogInterface, which);
                return;
            case 1:
                TipsAndUserManualCloudHelper.onAlertCancelClick(dialogInterface, which);
                return;
            default:
                TipsAndUserManualCloudHelper.onAlertCancelClick(dialogInterface, which);
                return;
        }
    }
}
