/*
 * Wraps a call into WatchPendingRetry as a Runnable so it can be posted to its handler thread. A
 * task type of 0 runs the changed-queue check, and any other value runs the start-up check.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry;

public final class PendingQueueTask implements Runnable {
    public final int taskType;
    public final WatchPendingRetry pendingRetry;

    public PendingQueueTask(WatchPendingRetry watchPendingRetry , int i) {
        this.taskType = i;
        this.pendingRetry = watchPendingRetry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                WatchPendingRetry.runOnChangedPendingQueue(this.pendingRetry);
                break;
            default:
                WatchPendingRetry.runOnStartPendingQueue(this.pendingRetry);
                break;
        }
    }
}
