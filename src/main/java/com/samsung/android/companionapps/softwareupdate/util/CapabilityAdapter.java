package com.samsung.android.companionapps.softwareupdate.util;

import com.google.android.gms.wearable.d;
import com.google.android.gms.wearable.f_2;
import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget.BatteryWidgetUpdater;

/**
 * Shared callback where kind picks the receiver. target must match that kind's type or the cast
 * throws, and any kind other than 0 or 1 goes to BatteryWidgetUpdater.
 */
public final class CapabilityAdapter implements d {
    public final int kind;
    public final Object target;

    public CapabilityAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCapabilityChanged(f_2 capabilityInfo) {
        switch (this.kind) {
            case 0:
                WearableCommunicator.notifyCapabilityChanged((WearableCommunicator) this.target, capabilityInfo);
                return;
            case 1:
                CsEsimManager.dispatchCapabilityChanged((CsEsimManager) this.target, capabilityInfo);
                return;
            default:
                BatteryWidgetUpdater.onCapabilityChanged((BatteryWidgetUpdater) this.target, capabilityInfo);
                return;
        }
    }
}
