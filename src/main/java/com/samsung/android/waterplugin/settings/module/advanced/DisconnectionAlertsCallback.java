/*
 * Adapts a DisconnectionAlertsFragment to a one-argument Kotlin function. The $r8$classId fixed at
 * construction decides the route: id 0 sends the argument to onOptionSelected as an Integer, and
 * any other id sends it to onSwitchToggled as a Boolean.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import kotlin.jvm.functions.Function1;

public final class DisconnectionAlertsCallback implements Function1 {
    public final int $r8$classId;
    public final DisconnectionAlertsFragment f$0;

    public DisconnectionAlertsCallback(DisconnectionAlertsFragment disconnectionAlertsFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = disconnectionAlertsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The handler's result becomes invoke's result as it is. A non-Integer argument
                // throws ClassCastException here.
                return DisconnectionAlertsFragment.onOptionSelected(this.f$0, (Integer) obj);
            default:
                return DisconnectionAlertsFragment.onSwitchToggled(this.f$0, (Boolean) obj);
        }
    }
}
