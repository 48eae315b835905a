package com.samsung.android.companionservice.budscontroller.util;

/**
 * Action strings matched against incoming broadcasts; they must equal the platform's values
 * exactly.
 */
public class BluetoothDeviceAction {
    /** Broadcast Action: name of remote device has been updated. */
    public static final String ACTION_NAME_CHANGED =
            "android.bluetooth.device.action.NAME_CHANGED";

    /** Broadcast Action: the alias of the remote device has been changed. */
    public static final String ACTION_ALIAS_CHANGED =
            "android.bluetooth.device.action.ALIAS_CHANGED";
}
