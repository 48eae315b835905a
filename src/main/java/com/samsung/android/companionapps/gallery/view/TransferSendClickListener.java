/*
 * Routes a view click on the transfer send activity by mode. Mode 0 goes to the toolbar navigation
 * handler, and any other value goes to the cancel-transfer handler. Each static handler receives
 * the activity and the clicked view.
 */
package com.samsung.android.companionapps.gallery.view;

import android.view.View;

public final class TransferSendClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int mode;
    public final SAGalleryTransferSendActivity activity;

    public TransferSendClickListener(SAGalleryTransferSendActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SAGalleryTransferSendActivity.onToolbarNavigationClick(this.activity, view);
                return;
            default:
                SAGalleryTransferSendActivity.onCancelTransferClick(this.activity, view);
                return;
        }
    }
}
