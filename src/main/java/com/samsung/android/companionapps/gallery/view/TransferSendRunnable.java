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
        // a static helper on its receiver class.
        switch (this.mode) {
            case 0:
                SAGalleryTransferSendActivity$mReplaceDialogReceiver$1.showReplaceDialog(this.activity);
                return;
            default:
                SAGalleryTransferSendActivity$mUnSupportDialogReceiver$1.showUnsupportedDialog(this.activity);
                return;
        }
    }
}
