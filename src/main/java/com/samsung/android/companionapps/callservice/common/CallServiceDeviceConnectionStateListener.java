/*
 * Callback for device connection changes whose default body does nothing, so implementers override
 * it as needed.
 */
package com.samsung.android.companionapps.callservice.common;

import com.samsung.android.companionservice.aidl.connection.ConnectionType;

public interface CallServiceDeviceConnectionStateListener {
    default void onDeviceConnectionStateChanged(ConnectionType connectionType, boolean isBtConnected) { }
}
