/*
 * Routes a dialog button click to one of three BixbyResetMsgActivity handlers, chosen by a kind
 * code given at construction, and passes the activity, dialog and button index through unchanged.
 */
package com.samsung.android.companionapps.bixby.ui.reset.view;

import android.content.DialogInterface;

public final class BixbyResetClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BixbyResetMsgActivity activity;

    public BixbyResetClickListener(BixbyResetMsgActivity bixbyResetMsgActivity, int i) {
        this.kind = i;
        this.activity = bixbyResetMsgActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 pick specific handlers; 2, or any other value including negatives, reaches
        // the reset-progress handler.
        switch (this.kind) {
            case 0:
                BixbyResetMsgActivity.onUnlinkedDeviceDialogOk(this.activity, dialogInterface, i);
                return;
            case 1:
                BixbyResetMsgActivity.onWithDrawnDialogOk(this.activity, dialogInterface, i);
                return;
            default:
                BixbyResetMsgActivity.onResetProgressDialogOk(this.activity, dialogInterface, i);
                return;
        }
    }
}
