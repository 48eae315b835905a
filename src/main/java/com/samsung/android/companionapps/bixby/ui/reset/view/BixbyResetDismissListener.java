/*
 * Routes a dialog dismissal to one of three BixbyResetMsgActivity handlers, chosen by a kind code
 * given at construction, so one class can serve several dialogs.
 */
package com.samsung.android.companionapps.bixby.ui.reset.view;

import android.content.DialogInterface;

public final class BixbyResetDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BixbyResetMsgActivity activity;

    public BixbyResetDismissListener(BixbyResetMsgActivity bixbyResetMsgActivity, int i) {
        this.kind = i;
        this.activity = bixbyResetMsgActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any kind other than 0 or 1, not just 2, reaches the reset-progress dismiss handler.
        switch (this.kind) {
            case 0:
                BixbyResetMsgActivity.onUnlinkedDeviceDialogDismiss(this.activity, dialogInterface);
                return;
            case 1:
                BixbyResetMsgActivity.onWithDrawnDialogDismiss(this.activity, dialogInterface);
                return;
            default:
                BixbyResetMsgActivity.onResetProgressDialogDismiss(this.activity, dialogInterface);
                return;
        }
    }
}
