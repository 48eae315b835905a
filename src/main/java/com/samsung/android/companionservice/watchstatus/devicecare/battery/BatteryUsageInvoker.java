/*
 * Kotlin Function1 bound to one BatteryUsageStats instance. It passes each Integer it receives,
 * with that instance, to BatteryUsageStats.onPsmRequestSucceeded and returns that call's result.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery;

import kotlin.jvm.functions.Function1;

public final class BatteryUsageInvoker
implements Function1 {
    public final BatteryUsageStats usageStats;

    public BatteryUsageInvoker(BatteryUsageStats batteryUsageStats) {
        this.usageStats = batteryUsageStats;
    }

    @Override
    public final Object invoke(Object object) {
        return BatteryUsageStats.onPsmRequestSucceeded(this.usageStats, (Integer)object);
    }
}
