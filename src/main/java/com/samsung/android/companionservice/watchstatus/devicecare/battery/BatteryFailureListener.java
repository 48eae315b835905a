/*
 * Forwards each Tasks API failure to BatteryInfoProvider.logCapabilityFailure and holds no state
 * of its own.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery;

import com.google.android.gms.tasks.OnFailureListener;

public final class BatteryFailureListener
implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
        BatteryInfoProvider.logCapabilityFailure(exception);
    }
}
