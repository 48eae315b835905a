package com.samsung.android.companionapps.gallery.utils;

import android.content.DialogInterface;

/**
 * Every handler reached from here calls the listener and, for button clicks, dismisses the
 * utility's current dialog field. Both utility and listener must therefore be non-null.
 */
public final class TransferDialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SAGalleryTransferDialogUtility utility;
    public final SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener;

    /**
     * Creates a click listener that forwards to the specified method in the specified utility,
     * with the given [listener].
     *
     * @param utility  The [SAGalleryTransferDialogUtility] object containing the method
     * @param listener The [OnDialogButtonClickListener] to forward events to
     * @param kind     Which method to forward to
     */
    public TransferDialogButtonListener(
            SAGalleryTransferDialogUtility utility,
            SAGalleryTransferAlertDialog.OnDialogButtonClickListener listener,
            int kind) {
        this.kind = kind;
        this.utility = utility;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 is send-fail retry, 1 low-memory OK, 2 send-fail cancel, 3 auto-sync OK and 4
        // apply positive. Any other value goes to apply negative. Renumbering changes the handler
        // used by every place that creates this listener.
        switch (kind) {
            case 0:
                SAGalleryTransferDialogUtility.onSendFailPositive(this.utility, this.listener, dialogInterface, which);
                return;
            case 1:
                SAGalleryTransferDialogUtility.onLowMemoryPositive(this.utility, this.listener, dialogInterface, which);
                return;
            case 2:
                SAGalleryTransferDialogUtility.onSendFailNegative(this.utility, this.listener, dialogInterface, which);
                return;
            case 3:
                SAGalleryTransferDialogUtility.onAutoSyncPositive(this.utility, this.listener, dialogInterface, which);
                return;
            case 4:
                SAGalleryTransferDialogUtility.onApplyPositive(this.utility, this.listener, dialogInterface, which);
                return;
            default:
                SAGalleryTransferDialogUtility.onApplyNegative(this.utility, this.listener, dialogInterface, which);
        }
    }
}
