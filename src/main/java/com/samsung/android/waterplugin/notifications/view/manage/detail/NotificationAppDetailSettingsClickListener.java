/*
 * Lets one click-listener class serve two settings-layout controls on the app detail fragment.
 * Each click is forwarded, together with a fixed layout, to one of two static fragment handlers.
 * The type and layout are both set at construction and never change.
 */
package com.samsung.android.waterplugin.notifications.view.manage.detail;

import android.view.View;

import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout;

// Routes a settings layout click to one of two fragment handlers, chosen by type.
public final class NotificationAppDetailSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationAppDetailFragmentWatch7 fragment;
    /**
     * Handed to whichever handler runs, alongside the clicked view. It is captured once, so the
     * listener keeps pointing at the same layout even if the fragment rebuilds its views.
     */
    public final NotificationSettingsLayout layout;

    public NotificationAppDetailSettingsClickListener(NotificationAppDetailFragmentWatch7 notificationAppDetailFragmentWatch7, NotificationSettingsLayout notificationSettingsLayout, int type) {
        this.type = type;
        this.fragment = notificationAppDetailFragmentWatch7;
        this.layout = notificationSettingsLayout;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the primary layout handler. Any other value falls through to the
        // secondary one.
        switch (this.type) {
            case 0:
                NotificationAppDetailFragmentWatch7.onSettingsLayoutPrimaryClick(this.fragment, this.layout, view);
                return;
            default:
                NotificationAppDetailFragmentWatch7.onSettingsLayoutSecondaryClick(this.fragment, this.layout, view);
                return;
        }
    }
}
