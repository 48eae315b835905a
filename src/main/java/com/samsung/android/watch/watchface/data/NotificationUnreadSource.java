package com.samsung.android.watch.watchface.data;

import android.content.Context;

/**
 * Whether the watch has unread notifications (NOTIFICATION_UNREAD_NOTIFICATION), for the faces'
 * contextual state. On the phone the watch's notification list is not readable, so the state
 * stays false and nothing is dispatched.
 */
public final class NotificationUnreadSource extends DataModel2 {
    public boolean unreadState = false;

    public NotificationUnreadSource(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onActiveChanged(boolean active) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onInactive() {
    }

    @Override
    public void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public void onShow() {
    }
}
