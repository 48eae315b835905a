/*
 * Lets one click-listener class serve two controls on the read-aloud settings fragment by
 * forwarding each click to one of two static handlers. The final type chosen at construction
 * decides which handler runs.
 */
package com.samsung.android.waterplugin.notifications.view.settings;

import android.view.View;

// Routes a click to one of two fragment handlers, chosen by type.
public final class NotificationsReadAloudClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationsReadAloudFragment fragment;

    public NotificationsReadAloudClickListener(NotificationsReadAloudFragment notificationsReadAloudFragment, int type) {
        this.type = type;
        this.fragment = notificationsReadAloudFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the primary handler. Any other value, not only 1, falls through to the
        // secondary handler.
        switch (this.type) {
            case 0:
                NotificationsReadAloudFragment.onPrimaryClick(this.fragment, view);
                return;
            default:
                NotificationsReadAloudFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
