/*
 * A Function1 bound to a DeviceDashboardBottomSheetActivity. It passes a DeviceDashboardData
 * argument to onDashboardDataSelected for kind 0 or to onDashboardDataChanged for any other kind,
 * and returns that handler's result.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard;

import kotlin.jvm.functions.Function1;

public final class DeviceDashboardFunction implements Function1 {
    public final DeviceDashboardBottomSheetActivity activity;
    public final int kind;

    public DeviceDashboardFunction(DeviceDashboardBottomSheetActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return DeviceDashboardBottomSheetActivity.onDashboardDataSelected(this.activity, (DeviceDashboardData) argument);
            default:
                return DeviceDashboardBottomSheetActivity.onDashboardDataChanged(this.activity, (DeviceDashboardData) argument);
        }
    }
}
