/*
 * Passes battery data and app selections into a BatteryMainFragment through a single Kotlin
 * Function1, with the branch picked by an int kind. Kind 0 takes a pair of usage and issue-app
 * list, kind 1 takes a selected app, and any other kind takes usage alone. The argument is cast
 * without checks, so a wrong type throws ClassCastException.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery;

import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryWatchApp;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BatteryMainFragmentCallback implements Function1 {
    public final int kind;
    public final BatteryMainFragment fragment;
    public BatteryMainFragmentCallback(BatteryMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        BatteryMainFragment batteryMainFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) argument;
                BatteryUsage batteryUsage = (BatteryUsage) pair.getFirst();
                List list = (List) pair.getSecond();
                // The fragment fields are written before updateBatteryUsage runs.
                // BatteryStatusIntentHandler later reads remainingTimeInPowerSaveMode and
                // batteryLevel from these fields.
                batteryMainFragment.remainingTimeInPowerSaveMode = batteryUsage.getRemainingTimeInPowerSaveMode();
                batteryMainFragment.batteryLevel = batteryUsage.getBatteryLevel();
                // The issue-app count is the size of the list. An empty list gives 0, and a null
                // list throws.
                batteryMainFragment.issueAppCount = list.size();
                batteryMainFragment.updateBatteryUsage(batteryUsage, list);
                break;
            case 1:
                BatteryMainFragment.onWatchAppSelected(batteryMainFragment, (BatteryWatchApp) argument);
                break;
            default:
                BatteryUsage batteryUsage2 = (BatteryUsage) argument;
                batteryMainFragment.remainingTimeInPowerSaveMode = batteryUsage2.getRemainingTimeInPowerSaveMode();
                batteryMainFragment.batteryLevel = batteryUsage2.getBatteryLevel();
                // The usage-only path passes a null list and leaves issueAppCount at its last
                // value.
                batteryMainFragment.updateBatteryUsage(batteryUsage2, null);
                break;
        }
        // Function1 needs an object result, so Unit is returned for every kind.
        return Unit.INSTANCE;
    }
}
