/*
 * Lets one LiveData Observer class watch two different data sources for the app detail fragment,
 * forwarding each new value to one of two static handlers. The type is fixed at construction, so
 * an instance is tied to one source and its value type for its whole life.
 */
package com.samsung.android.waterplugin.notifications.view.manage.detail;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.notifications.data.NotiApp;
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent;

// Routes a changed value to one of two fragment handlers, chosen by type.
public final class NotificationAppDetailObserver implements Observer {
    public final int type;
    public final NotificationAppDetailFragmentWatch7 fragment;

    public NotificationAppDetailObserver(NotificationAppDetailFragmentWatch7 notificationAppDetailFragmentWatch7, int type) {
        this.type = type;
        this.fragment = notificationAppDetailFragmentWatch7;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch casts without a check. A type 0 instance must only observe NotiApp values,
        // and any other type only SingleEvent values; otherwise onChanged throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                NotificationAppDetailFragmentWatch7.onNotiAppChanged(this.fragment, (NotiApp) obj);
                return;
            default:
                NotificationAppDetailFragmentWatch7.onSingleEventChanged(this.fragment, (SingleEvent) obj);
                return;
        }
    }
}
