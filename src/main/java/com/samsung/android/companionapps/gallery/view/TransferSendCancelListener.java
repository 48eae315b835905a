/*
 * Routes a dialog's cancel event on the transfer send activity to one of two static handlers by
 * mode. Mode 0 goes to the unsupported-dialog cancel handler, and any other value goes to the
 * general dialog cancel handler. Each handler receives the activity and the canceled dialog.
 */
package com.samsung.android.companionapps.gallery.view;

import android.content.DialogInterface;

public final class TransferSendCancelListener implements DialogInterface.OnCancelListener {
    // Selects which cancel handler this instance forwards to.
    public final int mode;
    public final SAGalleryTransferSendActivity activity;

    public TransferSendCancelListener(SAGalleryTransferSendActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                SAGalleryTransferSendActivity.onUnsupportedDialogCancel(this.activity, dialogInterface);
                return;
            default:
                SAGalleryTransferSendActivity.onDialogCancel(this.activity, dialogInterface);
                return;
        }
    }
}
