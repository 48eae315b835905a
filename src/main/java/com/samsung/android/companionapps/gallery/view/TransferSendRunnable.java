package com.samsung.android.companionapps.gallery.view;

public final class TransferSendRunnable implements Runnable {
    // Selects which dialog this instance shows.
    public final int mode;
    public final SAGalleryTransferSendActivity activity;

    public TransferSendRunnable(SAGalleryTransferSendActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 shows the replace dialog and any other mode the unsupported dialog, each through
        // a static helper of the send activity.
        switch (this.mode) {
            case 0:
                SAGalleryTransferSendActivity.showReplaceDialog(this.activity);
                return;
            default:
                SAGalleryTransferSendActivity.showUnsupportedDialog(this.activity);
                return;
        }
    }
}
