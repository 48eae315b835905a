/*
 * Acts as an androidx lifecycle Observer that passes each change to BatteryInformationFragment,
 * either as battery data or as a connection status, chosen by the kind set at construction.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.watchstatus.batteryinformation.models.BatteryInformationData;

public final class BatteryInformationObserver implements Observer {
    // Selects which fragment handler the change is dispatched to.
    public final int kind;
    public final BatteryInformationFragment fragment;

    public BatteryInformationObserver(BatteryInformationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 casts to BatteryInformationData and any other value casts to ConnectionStatus, so
        // registering on the wrong source throws ClassCastException.
        switch (this.kind) {
            case 0:
                BatteryInformationFragment.onBatteryInformationChanged(this.fragment, (BatteryInformationData) obj);
                return;
            default:
                BatteryInformationFragment.onConnectionStatusChanged(this.fragment, (ConnectionStatus) obj);
                return;
        }
    }
}
