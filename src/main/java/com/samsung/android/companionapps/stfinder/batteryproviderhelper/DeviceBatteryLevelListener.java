/*
 * Stores battery levels for one device: each reported level is written to the shared preference
 * store under the device id fixed at construction.
 */
package com.samsung.android.companionapps.stfinder.batteryproviderhelper;

import com.samsung.android.companionapps.stfinder.utils.STFBatteryLevelListener;
import com.samsung.android.companionapps.stfinder.utils.STFPrefUtils;

public final class DeviceBatteryLevelListener implements STFBatteryLevelListener {

    public final String deviceId;

    public DeviceBatteryLevelListener(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final void onBatteryLevelChange(int i) {
        // The level is saved as given, with no range check.
        STFPrefUtils.getInstance().setBatteryLevel(deviceId, i);
    }
}
