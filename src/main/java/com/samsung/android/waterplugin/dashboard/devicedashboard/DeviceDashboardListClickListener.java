/*
 * A click listener bound to one dashboard list row. It forwards the stored list data, adapter,
 * flag and clicked view to a static handler in DeviceDashboardListAdapter. The argument order of
 * the constructor picks the handler: list data first gives kind 1 and onListDataActionClick, while
 * adapter first gives kind 0 and onListDataClick.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard;

import android.view.View;

public final class DeviceDashboardListClickListener implements View.OnClickListener {
    public final DeviceDashboardListAdapter adapter;
    public final DeviceDashboardListAdapter.DeviceDashboardListData data;
    public final boolean flag;
    public final int kind;

    public DeviceDashboardListClickListener(DeviceDashboardListAdapter.DeviceDashboardListData deviceDashboardListData, DeviceDashboardListAdapter deviceDashboardListAdapter, boolean flag) {
        this.kind = 1;
        this.data = deviceDashboardListData;
        this.adapter = deviceDashboardListAdapter;
        this.flag = flag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        boolean flag = this.flag;
        DeviceDashboardListAdapter deviceDashboardListAdapter = this.adapter;
        DeviceDashboardListAdapter.DeviceDashboardListData deviceDashboardListData = this.data;
        // Only kind 0 is tested, so any other value reaches onListDataActionClick. Both calls take
        // the same arguments in the same order.
        switch (kind) {
            case 0:
                DeviceDashboardListAdapter.onListDataClick(deviceDashboardListData, deviceDashboardListAdapter, flag, view);
                return;
            default:
                DeviceDashboardListAdapter.onListDataActionClick(deviceDashboardListData, deviceDashboardListAdapter, flag, view);
                return;
        }
    }

    public DeviceDashboardListClickListener(DeviceDashboardListAdapter deviceDashboardListAdapter, DeviceDashboardListAdapter.DeviceDashboardListData deviceDashboardListData, boolean flag) {
        this.kind = 0;
        this.adapter = deviceDashboardListAdapter;
        this.data = deviceDashboardListData;
        this.flag = flag;
    }
}
