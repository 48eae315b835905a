/*
 * Handles a click for a CommonDialog shown by WatchFaceSetAsActivity. On each click it passes the
 * dialog, the activity and the clicked view together to one of two static handlers.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class WatchFaceSetAsDialogClickListener implements View.OnClickListener {
    // Selects which activity click handler this listener forwards to.
    public final int variant;
    public final WatchFaceSetAsActivity activity;
    public final CommonDialog dialog;

    /**
     * Takes the dialog before the activity, matching the argument order that v and r receive.
     */
    public WatchFaceSetAsDialogClickListener(CommonDialog commonDialog, WatchFaceSetAsActivity watchFaceSetAsActivity, int variant) {
        this.variant = variant;
        this.dialog = commonDialog;
        this.activity = watchFaceSetAsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 calls v, and every other value calls r.
        switch (this.variant) {
            case 0:
                WatchFaceSetAsActivity.v(this.dialog, this.activity, view);
                return;
            default:
                WatchFaceSetAsActivity.r(this.dialog, this.activity, view);
                return;
        }
    }
}
