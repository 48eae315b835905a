/*
 * Forwards clicks from the notification help main screen to static handlers on
 * NotificationHelpMainFragment, holding the fragment and a selector that are both fixed at
 * construction.
 */
package com.samsung.android.waterplugin.notifications.view.help.main;

import android.view.View;

/**
 * classId 0 sends the click to onNotiMutedOnPhoneClicked. Every other value goes to
 * onNotGettingOnWatchClicked with the same clicked view.
 */
public final class NotificationHelpMainClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click; no range is checked.
     */
    public final int classId;
    /**
     * Passed unchanged to whichever handler runs, and stays referenced for as long as a view holds
     * this listener.
     */
    public final NotificationHelpMainFragment fragment;

    public NotificationHelpMainClickListener(NotificationHelpMainFragment notificationHelpMainFragment, int i) {
        this.classId = i;
        this.fragment = notificationHelpMainFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                NotificationHelpMainFragment.onNotiMutedOnPhoneClicked(this.fragment, view);
                return;
            default:
                NotificationHelpMainFragment.onNotGettingOnWatchClicked(this.fragment, view);
                return;
        }
    }
}
