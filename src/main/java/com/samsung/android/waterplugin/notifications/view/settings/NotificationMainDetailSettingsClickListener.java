/*
 * Lets one click-listener class serve two controls on the main detail settings fragment by
 * forwarding each click to one of two static handlers. The final type chosen at construction
 * decides which handler runs.
 */
package com.samsung.android.waterplugin.notifications.view.settings;

import android.view.View;

// Routes a click to one of two fragment handlers, chosen by type.
public final class NotificationMainDetailSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationMainDetailSettingsFragment fragment;

    public NotificationMainDetailSettingsClickListener(NotificationMainDetailSettingsFragment notificationMainDetailSettingsFragment, int type) {
        this.type = type;
        this.fragment = notificationMainDetailSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the primary handler. Any other value, not only 1, falls through to the
        // secondary handler.
        switch (this.type) {
            case 0:
                NotificationMainDetailSettingsFragment.onPrimaryClick(this.fragment, view);
                return;
            default:
                NotificationMainDetailSettingsFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
