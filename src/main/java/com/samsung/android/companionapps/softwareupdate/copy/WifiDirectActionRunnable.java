package com.samsung.android.companionapps.softwareupdate.copy;

/**
 * Maps actionId to a WIFIDirectManager task. Any value other than 0 or 1, including negatives,
 * runs runPostedTask.
 */
public final class WifiDirectActionRunnable implements Runnable {
    public final int actionId;
    public final WIFIDirectManager manager;

    public WifiDirectActionRunnable(WIFIDirectManager manager, int actionId) {
        this.actionId = actionId;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                WIFIDirectManager.runQueuedTask(this.manager);
                return;
            case 1:
                WIFIDirectManager.runDeferredTask(this.manager);
                return;
            default:
                WIFIDirectManager.runPostedTask(this.manager);
                return;
        }
    }
}
