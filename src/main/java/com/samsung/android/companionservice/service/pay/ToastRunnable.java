/*
 * Runnable that either fetches a download URI on the dialog activity or shows a toast, chosen by
 * an action code fixed at construction.
 */
package com.samsung.android.companionservice.service.pay;

import android.content.Context;

public final class ToastRunnable implements Runnable {
    // Selects which task this instance runs.
    public final int action;
    public final Context context;
    /**
     * The type depends on action: an activity for 0 and a String for any other value; a mismatch
     * throws ClassCastException in run().
     */
    public final Object payload;

    public ToastRunnable(Context context, Object payload, int i) {
        this.action = i;
        this.context = context;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Context context = this.context;
        switch (i) {
            case 0:
                // Here the Context must itself be the dialog activity, because both it and the
                // payload are cast to that class.
                SamsungPayTransparentDialogActivity.UiHandler.fetchDownloadUri((SamsungPayTransparentDialogActivity) context, (SamsungPayTransparentDialogActivity) this.payload);
                return;
            default:
                WatchPayUtil.showToast(context, (String) this.payload);
                return;
        }
    }
}
