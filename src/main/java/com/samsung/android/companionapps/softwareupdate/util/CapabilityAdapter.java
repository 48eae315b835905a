package com.samsung.android.companionapps.softwareupdate.util;

import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Shared callback where kind picks the receiver; target must match that kind's type or the cast
 * throws. Kind 0 is the update's WearableCommunicator; the eSIM manager and the battery widget
 * (once kinds 1 and 2) register capability listeners of their own, so other kinds are only logged.
 */
public final class CapabilityAdapter implements CapabilityClient.OnCapabilityChangedListener {
    public final int kind;
    public final Object target;

    public CapabilityAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        switch (this.kind) {
            case 0:
                WearableCommunicator.notifyCapabilityChanged((WearableCommunicator) this.target, capabilityInfo);
                return;
            default:
                Log.W("no receiver for capability kind " + this.kind + ": " + capabilityInfo.getName());
                return;
        }
    }
}
