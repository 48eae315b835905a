/*
 * Callback that receives a new battery level as a plain int.
 */
package com.samsung.android.companionapps.stfinder.utils;

public interface STFBatteryLevelListener {
    void onBatteryLevelChange(int batteryLevel);
}
