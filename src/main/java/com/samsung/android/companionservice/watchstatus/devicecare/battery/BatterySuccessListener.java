/*
 * Passes a Tasks API success result, together with the stored callback, to a static handler.
 * Variant 0 goes to BatteryInfoProvider, and any other value goes to BatteryUsageStats.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class BatterySuccessListener
implements OnSuccessListener {
    // Selects which success handler this instance forwards to.
    public final int variant;
    /**
     * The runtime type must match the variant: a BatteryResultMapper for 0 and a
     * BatteryUsageInvoker otherwise, or onSuccess throws ClassCastException.
     */
    public final Function1 callback;

    public BatterySuccessListener(int n, Function1 function1) {
        this.variant = n;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.variant) {
            case 0: {
                BatteryInfoProvider.onCapabilitySuccess((BatteryResultMapper)this.callback, object);
                return;
            }
            default: {
                BatteryUsageStats.dispatchSuccessCallback((BatteryUsageInvoker)this.callback, object);
                return;
            }
        }
    }
}
