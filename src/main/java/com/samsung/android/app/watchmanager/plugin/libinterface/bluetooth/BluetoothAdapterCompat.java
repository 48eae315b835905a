package com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * Declares a single check of whether a given BluetoothAdapter is enabled.
 */
public interface BluetoothAdapterCompat {
    boolean isEnabled(BluetoothAdapter bluetoothAdapter);
}
