/*
 * Binds a MutedNotiOnPhoneFragment and one NotificationHelpTipsGroup to a view click, so the
 * fragment's static handler receives the group the listener was made for together with the clicked
 * view.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.views;

import android.view.View;

import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup;

public final class MutedNotiOnPhoneClickListener implements View.OnClickListener {
    public final int classId;
    public final MutedNotiOnPhoneFragment fragment;
    public final NotificationHelpTipsGroup group;

    public MutedNotiOnPhoneClickListener(MutedNotiOnPhoneFragment mutedNotiOnPhoneFragment, NotificationHelpTipsGroup notificationHelpTipsGroup, int i) {
        this.classId = i;
        this.fragment = mutedNotiOnPhoneFragment;
        this.group = notificationHelpTipsGroup;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls handleActiveTipClick; any other value calls handleGeneralTipClick. Both receive
        // the same fragment, group and view, so only the selector decides which handler runs.
        switch (this.classId) {
            case 0:
                MutedNotiOnPhoneFragment.handleActiveTipClick(this.fragment, this.group, view);
                return;
            default:
                MutedNotiOnPhoneFragment.handleGeneralTipClick(this.fragment, this.group, view);
                return;
        }
    }
}
