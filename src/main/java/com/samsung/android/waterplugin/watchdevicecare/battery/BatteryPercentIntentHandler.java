/*
 * Adds a battery percentage and a watch-app marker to a navigation intent.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class BatteryPercentIntentHandler implements Navigator.IntentHandler {
    public final double batteryPercent;

    public BatteryPercentIntentHandler(double batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        if (intent != null) {
            // The marker is stored as an int 1, not a boolean, so the receiver must read it as an
            // int.
            intent.putExtra("watch_app", 1);
        }
        if (intent == null) {
            return;
        }
        // Stored as a double, so the receiver must read it with getDoubleExtra.
        intent.putExtra("battery_percent", this.batteryPercent);
    }
}
