/*
 * Runnable that defers one of two Synchronizer entry points, chosen by the mode fixed at
 * construction, so that the work runs on whichever thread or executor receives the task.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer;

import android.content.Context;

public final class SynchronizerTask implements Runnable {

    public final int mode;
    public final Context context;

    public SynchronizerTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0:
                Synchronizer.runRequestSyncWithWReminder(this.context);
                return;
            // Any mode other than 0 lands here, not only 1.
            default:
                Synchronizer.runSpaceCategoryChanged(this.context);
                return;
        }
    }
}
