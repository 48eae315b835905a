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

    public NotiAppUpdateEventObserver(NotiAppUpdateEventManager notiAppUpdateEventManager, int i) {
        this.classId = i;
        this.manager = notiAppUpdateEventManager;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                NotiAppUpdateEventManager.onWatchDetailPageEvent(this.manager, (SingleEvent) obj);
                return;
            default:
                NotiAppUpdateEventManager.onPhoneDetailPageEvent(this.manager, (SingleEvent) obj);
                return;
        }
    }
}
