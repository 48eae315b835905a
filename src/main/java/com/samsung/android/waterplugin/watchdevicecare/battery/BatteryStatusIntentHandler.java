/*
 * Copies the fragment's power-saving state and battery level into a navigation intent.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class BatteryStatusIntentHandler implements Navigator.IntentHandler {
    public final BatteryMainFragment fragment;

    public BatteryStatusIntentHandler(BatteryMainFragment batteryMainFragment) {
        this.fragment = batteryMainFragment;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        // The fields are read when the intent is filled, not at construction, so the latest values
        // set by BatteryMainFragmentCallback are the ones sent.
        BatteryMainFragment batteryMainFragment = this.fragment;
        if (intent != null) {
            intent.putExtra("key_psm_status", batteryMainFragment.psmStatus);
        }
        if (intent != null) {
            intent.putExtra("extra_remaining_time_power_saving", batteryMainFragment.remainingTimeInPowerSaveMode);
        }
        if (intent != null) {
            intent.putExtra("isLowPowerAdditionalLimits", batteryMainFragment.isLowPowerAdditionalLimits);
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("battery_level", batteryMainFragment.batteryLevel);
    }
}
