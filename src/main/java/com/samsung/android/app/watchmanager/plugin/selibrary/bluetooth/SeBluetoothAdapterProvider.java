/*
 * Answers isEnabled for the given adapter by passing it with the name string "semShutdown" to d.j;
 * the result is cast to Boolean and unboxed, so a null result throws NullPointerException.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.bluetooth;

import com.bumptech.glide.d;

import android.bluetooth.BluetoothAdapter;

import com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothAdapterCompat;

public final class SeBluetoothAdapterProvider implements BluetoothAdapterCompat {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothAdapterCompat
    public final boolean isEnabled(BluetoothAdapter bluetoothAdapter) {
        return (Boolean) d.j(bluetoothAdapter, "semShutdown");
    }
}
