/*
 * Forwards button clicks to the static handlers of WatchFaceShareViaPermissionHelper, passing the
 * captured AlertDialog, the helper and the clicked view in that order. Kind 0 selects the positive
 * button handler and any other value selects the negative one.
 */
package com.samsung.android.waterplugin.watchface.helper;

import android.app.AlertDialog;
import android.view.View;

public final class ShareViaPermissionClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final WatchFaceShareViaPermissionHelper helper;
    public final int kind;

    /**
     * The constructor takes the dialog before the helper, and the handlers take them in the same
     * order.
     */
    public ShareViaPermissionClickListener(AlertDialog alertDialog, WatchFaceShareViaPermissionHelper watchFaceShareViaPermissionHelper, int i) {
        this.kind = i;
        this.dialog = alertDialog;
        this.helper = watchFaceShareViaPermissionHelper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WatchFaceShareViaPermissionHelper.onPositiveButtonClick(this.dialog, this.helper, view);
                return;
            default:
                WatchFaceShareViaPermissionHelper.onNegativeButtonClick(this.dialog, this.helper, view);
                return;
        }
    }
}
