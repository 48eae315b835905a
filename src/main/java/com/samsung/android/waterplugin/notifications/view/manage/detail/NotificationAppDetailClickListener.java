/*
 * Lets one click-listener class serve two controls on the app detail fragment by forwarding each
 * click to one of two static fragment handlers. The type given at construction is final, so it
 * picks the handler for every later click.
 */
package com.samsung.android.waterplugin.notifications.view.manage.detail;

import android.view.View;

// Routes a click to one of two fragment handlers, chosen by type.
public final class NotificationAppDetailClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationAppDetailFragmentWatch7 fragment;

    public NotificationAppDetailClickListener(NotificationAppDetailFragmentWatch7 notificationAppDetailFragmentWatch7, int type) {
        this.type = type;
        this.fragment = notificationAppDetailFragmentWatch7;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the primary handler. Any other value, not only 1, falls through to the
        // secondary handler.
        switch (this.type) {
            case 0:
                NotificationAppDetailFragmentWatch7.onPrimaryClick(this.fragment, view);
                return;
            default:
                NotificationAppDetailFragmentWatch7.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
