package com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

/**
 * Declares headset-profile operations, each taking the BluetoothHeadset and a target device:
 * connect, disconnect, read the connection state, and check whether audio is connected.
 */
public interface BluetoothHeadsetCompat {
    boolean connect(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice);

    boolean disconnect(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice);

    int getConnectionState(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice);

    boolean isAudioConnected(BluetoothHeadset bluetoothHeadset, BluetoothDevice bluetoothDevice);
}
