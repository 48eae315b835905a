/*
 * Adapts three FamilySetupNotificationManageFragment handlers to a one-argument Kotlin function,
 * choosing the handler and the argument's cast from a selector fixed at construction, and returns
 * whatever that handler returns.
 */
package com.samsung.android.waterplugin.notifications.view.familysetup;

import com.samsung.android.waterplugin.notifications.livedata.SingleEvent;

import kotlin.jvm.functions.Function1;

public final class FamilySetupNotificationAction implements Function1 {
    public final int classId;
    public final FamilySetupNotificationManageFragment fragment;

    public FamilySetupNotificationAction(FamilySetupNotificationManageFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 expects a SingleEvent, 1 a Boolean for updateFamilySetupState, and every other value a
        // Boolean for updateFamilySetupVisibility; passing the wrong type for the chosen branch
        // throws ClassCastException.
        switch (this.classId) {
            case 0:
                return FamilySetupNotificationManageFragment.handleSetupEvent(this.fragment, (SingleEvent) obj);
            case 1:
                return FamilySetupNotificationManageFragment.updateFamilySetupState(this.fragment, (Boolean) obj);
            default:
                return FamilySetupNotificationManageFragment.updateFamilySetupVisibility(this.fragment, (Boolean) obj);
        }
    }
}
