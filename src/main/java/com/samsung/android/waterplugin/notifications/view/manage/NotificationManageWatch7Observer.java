/*
 * Dispatches LiveData changes to twelve NotificationManageFragmentWatch7 static handlers from a
 * single Observer class, with the handler fixed at construction by an integer selector. Selectors
 * 0 to 8 and 10 expect a SingleEvent, 9 expects a Boolean, and 11 or any unlisted value falls to
 * onSettingsChanged.
 */
package com.samsung.android.waterplugin.notifications.view.manage;

import androidx.lifecycle.Observer;

import com.samsung.android.waterplugin.notifications.livedata.SingleEvent;

public final class NotificationManageWatch7Observer implements Observer {
    public final int classId;
    public final NotificationManageFragmentWatch7 fragment;

    public NotificationManageWatch7Observer(NotificationManageFragmentWatch7 fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The cast happens inside each branch, so a value of the wrong type throws
        // ClassCastException only when its branch runs; pairing a selector with LiveData of a
        // different element type fails on the first change, not at registration.
        switch (this.classId) {
            case 0:
                NotificationManageFragmentWatch7.onNotiEnabledChanged$lambda$0(this.fragment, (SingleEvent) value);
                return;
            case 1:
                NotificationManageFragmentWatch7.onAppListChanged$lambda$3(this.fragment, (SingleEvent) value);
                return;
            case 2:
                NotificationManageFragmentWatch7.onBlockStateChanged$lambda$4(this.fragment, (SingleEvent) value);
                return;
            case 3:
                NotificationManageFragmentWatch7.onPermissionChanged$lambda$5(this.fragment, (SingleEvent) value);
                return;
            case 4:
                NotificationManageFragmentWatch7.onSwitchStateChanged$lambda$6(this.fragment, (SingleEvent) value);
                return;
            case 5:
                NotificationManageFragmentWatch7.onLoadingChanged$lambda$7(this.fragment, (SingleEvent) value);
                return;
            case 6:
                NotificationManageFragmentWatch7.onErrorChanged$lambda$8(this.fragment, (SingleEvent) value);
                return;
            case 7:
                NotificationManageFragmentWatch7.onRefreshChanged$lambda$9(this.fragment, (SingleEvent) value);
                return;
            case 8:
                NotificationManageFragmentWatch7.onSelectionChanged$lambda$10(this.fragment, (SingleEvent) value);
                return;
            case 9:
                // Unlike the other branches, this unboxes to a primitive boolean, so a null value
                // throws NullPointerException here, while the SingleEvent branches pass null
                // through the cast.
                NotificationManageFragmentWatch7.onSummaryChanged$lambda$11(this.fragment, ((Boolean) value).booleanValue());
                return;
            case 10:
                NotificationManageFragmentWatch7.onEmptyStateChanged$lambda$12(this.fragment, (SingleEvent) value);
                return;
            default:
                // Negative or out-of-range selectors also land here, so a wrong id silently
                // becomes a settings update.
                NotificationManageFragmentWatch7.onSettingsChanged$lambda$13(this.fragment, (SingleEvent) value);
                return;
        }
    }
}
