/*
 * Puts three static mappings into one Kotlin Function1, and the variant set at construction picks
 * which one runs. Variant 0 maps a CapabilityInfo through BatteryInfoProvider, and the other
 * variants map an Integer through BatteryUsageStats.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery;

import kotlin.jvm.functions.Function1;

public final class BatteryResultMapper
implements Function1 {
    // Selects which mapping this instance performs.
    public final int variant;

    public BatteryResultMapper(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.variant) {
            case 0: {
                return BatteryInfoProvider.mapCapabilityResult((com.google.android.gms.wearable.CapabilityInfo)object);
            }
            case 1: {
                return BatteryUsageStats.createListenerMapForKey((Integer)object);
            }
            // Any variant other than 0 or 1, negative values included, takes this branch.
            default: {
                return BatteryUsageStats.createListenerMap((Integer)object);
            }
        }
    }
}
