/*
 * Forwards a dialog's cancel event to one of four static handlers, chosen by the mode given at
 * construction, and passes along the stored target and the dialog. Modes 0 to 2 cast the target to
 * the transfer dialog utility, and any other mode casts it to the alert dialog. The target's type
 * must therefore match the mode, or the cast throws when the dialog is canceled.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    // Selects which cancel handler this instance forwards to.
    public final int mode;
    public final Object target;

    public DialogCancelListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                SAGalleryTransferDialogUtility.onSendFailCancel((SAGalleryTransferDialogUtility) this.target, dialogInterface);
                return;
            case 1:
                SAGalleryTransferDialogUtility.onApplyCancel((SAGalleryTransferDialogUtility) this.target, dialogInterface);
                return;
            case 2:
                SAGalleryTransferDialogUtility.onImageInfoCancel((SAGalleryTransferDialogUtility) this.target, dialogInterface);
                return;
            default:
                SAGalleryTransferAlertDialog.dispatchCancel((SAGalleryTransferAlertDialog) this.target, dialogInterface);
                return;
        }
    }
}
