/*
 * Dialog click listener that captures two strings, a UiHandler and two activity references at
 * construction. On a click it passes all of them, plus the dialog and button index, to one of two
 * static download handlers.
 */
package com.samsung.android.companionservice.service.pay;

import android.content.DialogInterface;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    // Selects which download handler this instance calls.
    public final int action;
    public final SamsungPayTransparentDialogActivity activity;
    public final String firstText;
    public final String secondText;
    public final SamsungPayTransparentDialogActivity.UiHandler uiHandler;
    public final SamsungPayTransparentDialogActivity targetActivity;

    /**
     * The two activity parameters are stored separately, and nothing here requires them to be the
     * same instance; all values are kept as given until a click arrives.
     */
    public DownloadClickListener(SamsungPayTransparentDialogActivity samsungPayTransparentDialogActivity, String firstText, String secondText, SamsungPayTransparentDialogActivity.UiHandler uiHandler, SamsungPayTransparentDialogActivity targetActivity, int action) {
        this.action = action;
        this.activity = samsungPayTransparentDialogActivity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.uiHandler = uiHandler;
        this.targetActivity = targetActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Action 0 calls downloadAndInstallImmediately; every other value, negatives included,
        // calls downloadAndInstall with the same arguments in the same order.
        switch (this.action) {
            case 0:
                SamsungPayTransparentDialogActivity.UiHandler.downloadAndInstallImmediately(this.activity, this.firstText, this.secondText, this.uiHandler, this.targetActivity, dialogInterface, which);
                return;
            default:
                SamsungPayTransparentDialogActivity.UiHandler.downloadAndInstall(this.activity, this.firstText, this.secondText, this.uiHandler, this.targetActivity, dialogInterface, which);
                return;
        }
    }
}
