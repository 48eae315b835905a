/*
 * Forwards a dialog's cancel event to a static handler of the transfer dialog utility, passing the
 * utility, a button-click listener and the dialog. Mode 0 goes to the low-memory cancel handler,
 * and every other value goes to the auto-sync one.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.DialogInterface;

public final class TransferDialogCancelListener implements DialogInterface.OnCancelListener {
    // Selects which cancel handler this instance forwards to.
    public final int mode;
    public final SAGalleryTransferDialogUtility utility;
    /**
     * This listener is handed unchanged to whichever handler runs and is never called here.
     */
    public final SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener;

    public TransferDialogCancelListener(SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener, int i) {
        this.mode = i;
        this.utility = utility;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                SAGalleryTransferDialogUtility.onLowMemoryCancel(this.utility, this.listener, dialogInterface);
                return;
            default:
                SAGalleryTransferDialogUtility.onAutoSyncCancel(this.utility, this.listener, dialogInterface);
                return;
        }
    }
}
