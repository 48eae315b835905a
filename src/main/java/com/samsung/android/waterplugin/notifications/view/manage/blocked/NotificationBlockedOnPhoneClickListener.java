/*
 * Lets one click-listener class serve two controls on the blocked-on-phone fragment by forwarding
 * each click to one of two static fragment handlers. The type given at construction is final, so
 * it picks the handler for every later click.
 */
package com.samsung.android.waterplugin.notifications.view.manage.blocked;

import android.view.View;

// Routes a click to one of two fragment handlers, chosen by type.
public final class NotificationBlockedOnPhoneClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationBlockedOnPhoneFragment fragment;

    public NotificationBlockedOnPhoneClickListener(NotificationBlockedOnPhoneFragment notificationBlockedOnPhoneFragment, int type) {
        this.type = type;
        this.fragment = notificationBlockedOnPhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the primary handler. Any other value, not only 1, falls through to the
        // secondary handler.
        switch (this.type) {
            case 0:
                NotificationBlockedOnPhoneFragment.onPrimaryClick(this.fragment, view);
                return;
            default:
                NotificationBlockedOnPhoneFragment.onSecondaryClick(this.fragment, view);
                return;
        }
    }
}
