/*
 * Holds a Function1 callback and exposes it as a java.util.function.Function. Each apply call
 * passes the callback, cast to BatteryResultMapper, and the input to the BatteryUsageStats helper
 * chosen by variant.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class BatteryStreamMapper
implements Function {
    // Selects which mapping this instance performs.
    public final int variant;
    /**
     * This must be a BatteryResultMapper, or apply throws ClassCastException at the cast.
     */
    public final Function1 callback;

    public BatteryStreamMapper(int n, Function1 function1) {
        this.variant = n;
        this.callback = function1;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.variant) {
            case 0: {
                return BatteryUsageStats.getOrCreateListenerMap((BatteryResultMapper)this.callback, object);
            }
            default: {
                return BatteryUsageStats.registerOrCreateListenerMap((BatteryResultMapper)this.callback, object);
            }
        }
    }
}
