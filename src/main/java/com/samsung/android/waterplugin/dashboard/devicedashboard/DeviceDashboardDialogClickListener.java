/*
 * A click listener for a CommonDialog tied to DeviceDashboardBottomSheetActivity. Kind 0 calls
 * onDialogPositiveClick and any other kind calls onDialogNegativeClick. Both receive the stored
 * activity, context and dialog plus the clicked view.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard;

import android.content.Context;
import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class DeviceDashboardDialogClickListener implements View.OnClickListener {
    public final DeviceDashboardBottomSheetActivity activity;
    public final Context context;
    public final CommonDialog dialog;
    /**
     * This is set once in the constructor. Because only 0 is tested, any nonzero value selects the
     * negative handler.
     */
    public final int kind;

    public DeviceDashboardDialogClickListener(DeviceDashboardBottomSheetActivity deviceDashboardBottomSheetActivity, Context context, CommonDialog commonDialog, int kind) {
        this.kind = kind;
        this.activity = deviceDashboardBottomSheetActivity;
        this.context = context;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DeviceDashboardBottomSheetActivity.onDialogPositiveClick(this.activity, this.context, this.dialog, view);
                break;
            default:
                DeviceDashboardBottomSheetActivity.onDialogNegativeClick(this.activity, this.context, this.dialog, view);
                break;
        }
    }
}
