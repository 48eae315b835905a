/*
 * Lets one LiveData Observer class feed two event streams into the app detail view model,
 * forwarding each event to one of two static handlers chosen by a final type.
 */
package com.samsung.android.waterplugin.notifications.viewmodel.manage.detail;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.notifications.livedata.SingleEvent;

// Routes an event to one of two view model handlers, chosen by type.
public final class NotificationAppDetailViewModelObserver implements Observer {
    public final int type;
    public final NotificationAppDetailViewModelWatch7 viewModel;

    public NotificationAppDetailViewModelObserver(NotificationAppDetailViewModelWatch7 viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object event) {
        // Both branches cast to SingleEvent, so whatever the type, only SingleEvent values may be
        // observed. The type only selects the sound-index handler (0) or the general event handler
        // (anything else).
        switch (this.type) {
            case 0:
                NotificationAppDetailViewModelWatch7.onSoundIndexUpdated(this.viewModel, (SingleEvent) event);
                return;
            default:
                NotificationAppDetailViewModelWatch7.onSingleEventReceived(this.viewModel, (SingleEvent) event);
                return;
        }
    }
}
