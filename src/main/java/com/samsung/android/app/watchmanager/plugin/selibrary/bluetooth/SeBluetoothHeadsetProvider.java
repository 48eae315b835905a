/*
 * Implements BluetoothHeadsetCompat by sending the headset proxy, a name string and the target
 * device to d.j for each call and unboxing the result. No exceptions are caught here, so failures
 * reach the caller. A null result makes the unboxing throw NullPointerException.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.bluetooth;

import com.bumptech.glide.d;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetCompat;

public final class SeBluetoothHeadsetProvider implements BluetoothHeadsetCompat {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetCompat
    public final boolean connect(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice) {
        // After the device, two fixed integers, 200 and then 0, are passed, so only the headset
        // and device vary between calls.
        return (Boolean) d.j(bluetoothHeadset, "semSetHeadsetSetting", bluetoothDevice, 200, 0);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetCompat
    public final boolean disconnect(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice) {
        return (Boolean) d.j(bluetoothHeadset, "semDisconnect", bluetoothDevice);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetCompat
    public final boolean isAudioConnected(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice) {
        return (Boolean) d.j(bluetoothHeadset, "semConnect", bluetoothDevice);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetCompat
    public final int getConnectionState(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice) {
        return (Integer) d.j(bluetoothHeadset, "semGetPriority", bluetoothDevice);
    }
}
