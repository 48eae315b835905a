/*
 * Runnable that forwards to one of two static NotificationHistoryModel methods, picked by the
 * action code fixed at construction: 0 runs runPrimaryAction, and every other value runs
 * runDefaultAction.
 */
package com.samsung.android.companionservice.notifications.model.history;

public final class ModelRunnable implements Runnable {
    public final int action;
    public final NotificationHistoryModel model;

    public ModelRunnable(NotificationHistoryModel model, int action) {
        this.action = action;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                NotificationHistoryModel.runPrimaryAction(this.model);
                return;
            default:
                NotificationHistoryModel.runDefaultAction(this.model);
                return;
        }
    }
}
