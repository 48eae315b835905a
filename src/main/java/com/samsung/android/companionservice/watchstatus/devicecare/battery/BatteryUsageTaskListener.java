/*
 * Task listener bound to one BatteryUsageStats instance. A canceled task is reported through
 * onPsmRequestCanceled and a failed one through onPsmRequestFailed with its exception; both are
 * static BatteryUsageStats helpers that take the instance as their first argument.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class BatteryUsageTaskListener
implements OnFailureListener,
OnCanceledListener {
    public final BatteryUsageStats usageStats;

    public BatteryUsageTaskListener(BatteryUsageStats batteryUsageStats) {
        this.usageStats = batteryUsageStats;
    }

    @Override
    public void onCanceled() {
        BatteryUsageStats.onPsmRequestCanceled(this.usageStats);
    }

    @Override
    public void onFailure(Exception exception) {
        BatteryUsageStats.onPsmRequestFailed(this.usageStats, exception);
    }
}
