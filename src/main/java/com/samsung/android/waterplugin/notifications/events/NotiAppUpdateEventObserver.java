package com.samsung.android.waterplugin.notifications.events;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.notifications.livedata.SingleEvent;

/**
 * classId 0 sends the event to onWatchDetailPageEvent, and any other value to
 * onPhoneDetailPageEvent. A value that is not a SingleEvent throws ClassCastException.
 */
public final class NotiAppUpdateEventObserver implements Observer {
    public final int classId;
    public final NotiAppUpdateEventManager manager;

    public NotiAppUpdateEventObserver(NotiAppUpdateEventManager manager, int classId) {
        this.classId = classId;
        this.manager = manager;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.classId) {
            case 0:
                NotiAppUpdateEventManager.onWatchDetailPageEvent(this.manager, (SingleEvent) value);
                return;
            default:
                NotiAppUpdateEventManager.onPhoneDetailPageEvent(this.manager, (SingleEvent) value);
                return;
        }
    }
}
