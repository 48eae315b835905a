/*
 * Wraps two static methods of WatchFaceShareViaBaseActivity as a Runnable so they can be
 * scheduled. Variant 0 runs r and any other variant runs p, each taking only the activity.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity;

public final class WatchFaceShareViaRunnable implements Runnable {
    // Selects which activity task this runnable forwards to.
    public final int variant;
    public final WatchFaceShareViaBaseActivity activity;

    public WatchFaceShareViaRunnable(WatchFaceShareViaBaseActivity watchFaceShareViaBaseActivity, int variant) {
        this.variant = variant;
        this.activity = watchFaceShareViaBaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // run takes no input, so the activity held since construction is the only state passed
        // along.
        switch (this.variant) {
            case 0:
                WatchFaceShareViaBaseActivity.r(this.activity);
                return;
            default:
                WatchFaceShareViaBaseActivity.p(this.activity);
                return;
        }
    }
}
