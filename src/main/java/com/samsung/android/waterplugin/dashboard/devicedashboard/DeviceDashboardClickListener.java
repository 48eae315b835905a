/*
 * One click listener class that serves two buttons of DeviceDashboardBottomSheetActivity. Kind 0
 * routes to onPrimaryButtonClick and every other kind to onSecondaryButtonClick, each given the
 * stored activity and the clicked view.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard;

import android.view.View;

public final class DeviceDashboardClickListener implements View.OnClickListener {
    public final DeviceDashboardBottomSheetActivity activity;
    public final int kind;

    public DeviceDashboardClickListener(DeviceDashboardBottomSheetActivity deviceDashboardBottomSheetActivity, int kind) {
        this.kind = kind;
        this.activity = deviceDashboardBottomSheetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        DeviceDashboardBottomSheetActivity deviceDashboardBottomSheetActivity = this.activity;
        // Only 0 is tested, so any nonzero kind, not just 1, selects the secondary handler.
        switch (kind) {
            case 0:
                DeviceDashboardBottomSheetActivity.onPrimaryButtonClick(deviceDashboardBottomSheetActivity, view);
                break;
            default:
                DeviceDashboardBottomSheetActivity.onSecondaryButtonClick(deviceDashboardBottomSheetActivity, view);
                break;
        }
    }
}
