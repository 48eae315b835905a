/*
 * Runnable that runs one of three static tasks on the dialog activity, picked by an action code
 * fixed at construction: 0 calls closeActivity, 1 calls closeActivityAfterDelay, and any other
 * value calls fetchDownloadInfo.
 */
package com.samsung.android.companionservice.service.pay;

public final class ActivityTaskRunnable implements Runnable {
    // Selects which activity task this instance runs.
    public final int action;
    public final SamsungPayTransparentDialogActivity activity;

    /**
     * Any integer is accepted; codes other than 0 and 1 all reach the default branch in run().
     */
    public ActivityTaskRunnable(SamsungPayTransparentDialogActivity samsungPayTransparentDialogActivity, int i) {
        this.action = i;
        this.activity = samsungPayTransparentDialogActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        SamsungPayTransparentDialogActivity samsungPayTransparentDialogActivity = this.activity;
        // Each branch makes one call with the activity as its only argument and returns, so
        // exactly one task runs per run().
        switch (i) {
            case 0:
                SamsungPayTransparentDialogActivity.UiHandler.closeActivity(samsungPayTransparentDialogActivity);
                return;
            case 1:
                SamsungPayTransparentDialogActivity.UiHandler.closeActivityAfterDelay(samsungPayTransparentDialogActivity);
                return;
            default:
                SamsungPayTransparentDialogActivity.fetchDownloadInfo(samsungPayTransparentDialogActivity);
                return;
        }
    }
}
