/*
 * Packages one of three NotificationMainFragment static actions as a Runnable, so it can be posted
 * or run later against the stored fragment.
 */
package com.samsung.android.waterplugin.notifications.view.main;

public final class NotificationMainRunnable implements Runnable {
    public final int classId;
    public final NotificationMainFragment fragment;

    public NotificationMainRunnable(NotificationMainFragment notificationMainFragment, int i) {
        this.classId = i;
        this.fragment = notificationMainFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 runs updateNotificationState, 1 runs showNotificationSettings and any other value runs
        // refreshAppList; the Runnable carries no other data, so each action sees only the
        // fragment.
        switch (this.classId) {
            case 0:
                NotificationMainFragment.updateNotificationState(this.fragment);
                return;
            case 1:
                NotificationMainFragment.showNotificationSettings(this.fragment);
                return;
            default:
                NotificationMainFragment.refreshAppList(this.fragment);
                return;
        }
    }
}
