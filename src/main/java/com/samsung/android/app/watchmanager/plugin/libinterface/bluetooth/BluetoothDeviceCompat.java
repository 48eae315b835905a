package com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Declares Bluetooth device helpers: reading and writing a per-device byte array, the alias, bond
 * and connection checks, the local name and address, and setting a pairing PIN.
 */
public interface BluetoothDeviceCompat {
    byte[] getDeviceData(BluetoothDevice bluetoothDevice);

    String getDeviceAlias(BluetoothDevice bluetoothDevice);

    String getLocalAddress();

    String getLocalName();

    boolean isBonded(BluetoothDevice bluetoothDevice);

    boolean isConnected(BluetoothDevice bluetoothDevice);

    boolean setDeviceData(BluetoothDevice bluetoothDevice, byte[] bArr);

    boolean setPairingPin(String str, BluetoothDevice bluetoothDevice);
}
