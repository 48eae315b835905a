package com.samsung.android.watch.watchface.data;

import android.content.Context;

/**
 * Whether the watch has unread notifications (NOTIFICATION_UNREAD_NOTIFICATION), for the faces'
 * contextual state, as the model loader's record sets it. On the phone the watch's notification
 * list is not readable, so without a record the state stays false.
 */
public final class NotificationUnreadSource extends DataModel2 {
    public boolean unreadState = false;
    /** A change that came before the model was started; sent once by onHide, as AlarmModel2 does. */
    public boolean notifyPending = false;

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
        if (this.notifyPending) {
            this.notifyPending = false;
            dispatch(new DataSourceKey(DataSourceType.NOTIFICATION_UNREAD_NOTIFICATION), new DataValue(this.unreadState));
        }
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
