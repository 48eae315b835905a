/*
 * Adapts BluetoothDeviceCompat by pairing each operation with a name string and handing the device
 * and any arguments to d.j, then casting the result to the declared return type. Two getters skip
 * d.j and return fixed strings, so they involve no device. Only getDeviceAlias catches exceptions.
 * The other d.j callers let failures propagate, and their Boolean results throw
 * NullPointerException on unboxing if null.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.bluetooth;

import com.bumptech.glide.d;

import android.bluetooth.BluetoothDevice;

import com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat;

public final class SeBluetoothDeviceProvider implements BluetoothDeviceCompat {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final boolean setDeviceData(BluetoothDevice bluetoothDevice, byte[] bArr) {
        return (Boolean) d.j(bluetoothDevice, "semSetManufacturerData", (Object) bArr);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final byte[] getDeviceData(BluetoothDevice bluetoothDevice) {
        return (byte[]) d.j(bluetoothDevice, "semGetManufacturerData");
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final String getLocalAddress() {
        // Returns a constant string that does not depend on any adapter or device state.
        return "com.samsung.bluetooth.device.extra.DISCONNECTION_REASON";
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final boolean setPairingPin(String str, BluetoothDevice bluetoothDevice) {
        return (Boolean) d.j(bluetoothDevice, "semSetAlias", str);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final boolean isConnected(BluetoothDevice bluetoothDevice) {
        return (Boolean) d.j(bluetoothDevice, "semRemoveBond");
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final String getLocalName() {
        return "com.samsung.bluetooth.device.extra.LINKTYPE";
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final boolean isBonded(BluetoothDevice bluetoothDevice) {
        // The integer 2623236 is passed unchanged as the only argument after the name string, so
        // callers cannot vary it.
        return (Boolean) d.j(bluetoothDevice, "semSetBluetoothClass", 2623236);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceCompat
    public final String getDeviceAlias(BluetoothDevice bluetoothDevice) {
        String str;
        // Any exception from d.j, including a failed cast to String, is printed and turned into a
        // null return, so callers must handle null.
        try {
            str = (String) d.j(bluetoothDevice, "semGetAliasName");
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }
}
