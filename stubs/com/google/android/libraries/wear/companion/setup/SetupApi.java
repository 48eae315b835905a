// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): makes setup engines and keeps the last one made.
package com.google.android.libraries.wear.companion.setup;

import android.bluetooth.BluetoothDevice;

import com.google.android.libraries.wear.companion.common.ObservableValue;

import kotlin.Unit;

public class SetupApi {
    private final ObservableValue<SetupEngine> lastCreatedEngine = new ObservableValue<>();

    public SetupEngineBuilder createSetupEngineBuilder() {
        return createSetupEngineBuilder(null, false);
    }

    public SetupEngineBuilder createSetupEngineBuilder(BluetoothDevice device) {
        return createSetupEngineBuilder(device, false);
    }

    public SetupEngineBuilder createSetupEngineBuilder(BluetoothDevice device, boolean isReset) {
        return new SetupEngineBuilder(device, isReset, engine -> {
            lastCreatedEngine.set(engine);
            return Unit.INSTANCE;
        });
    }

    public ObservableValue<SetupEngine> getLastCreatedEngine() {
        return lastCreatedEngine;
    }
}
