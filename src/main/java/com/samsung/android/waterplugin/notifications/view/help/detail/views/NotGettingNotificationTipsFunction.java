package com.samsung.android.waterplugin.notifications.view.help.detail.views;

import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup;

import kotlin.jvm.functions.Function1;

/**
 * classId 0 routes the tip group to onActiveTipClicked, and any other value to
 * onGeneralTipClicked. The argument must be a NotificationHelpTipsGroup, or the cast
 * throws.
 */
public final class NotGettingNotificationTipsFunction implements Function1 {
    public final int classId;
    public final NotGettingNotificationOnWatchFragment fragment;

    public NotGettingNotificationTipsFunction(NotGettingNotificationOnWatchFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0:
                return NotGettingNotificationOnWatchFragment.onActiveTipClicked(this.fragment, (NotificationHelpTipsGroup) argument);
            default:
                return NotGettingNotificationOnWatchFragment.onGeneralTipClicked(this.fragment, (NotificationHelpTipsGroup) argument);
        }
    }
}
