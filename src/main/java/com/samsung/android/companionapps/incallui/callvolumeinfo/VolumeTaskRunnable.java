/*
 * Runnable that the receiver uses in two roles: mode 0 runs the volume data task directly, and any
 * other mode (the receiver uses 1 for its main-looper timer) calls onVolumeTimerFired, which
 * starts a mode-0 runnable on a new thread.
 */
package com.samsung.android.companionapps.incallui.callvolumeinfo;

public final class VolumeTaskRunnable implements Runnable {
    public final int mode;
    public final CallVolumeInfoChangedBroadcastReceiver receiver;

    public VolumeTaskRunnable(CallVolumeInfoChangedBroadcastReceiver callVolumeInfoChangedBroadcastReceiver, int i) {
        this.mode = i;
        this.receiver = callVolumeInfoChangedBroadcastReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.receiver.runVolumeDataTask();
                return;
            default:
                this.receiver.onVolumeTimerFired();
                return;
        }
    }
}
