/*
 * Fans out device connection changes to a set of registered listeners. The receiver calls
 * onDeviceConnectionStateChanged, which walks the current listeners in no fixed order and forwards
 * the connection type and Bluetooth flag.
 */
package com.samsung.android.companionapps.callservice.common;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CallServiceDeviceConnectionManager {
    private static final String TAG = CallServiceDeviceConnectionManager.class.getSimpleName();
    /**
     * The ConcurrentHashMap-backed set lets listeners be added or removed during a notification
     * loop without a ConcurrentModificationException. Adding the same listener twice keeps a
     * single entry.
     */
    private final Set<CallServiceDeviceConnectionStateListener> mConnectionStateListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<>(16, 0.9F, 1));

    public void addListener(CallServiceDeviceConnectionStateListener listener) {
        this.mConnectionStateListeners.add(listener);
    }

    public void onDeviceConnectionStateChanged(ConnectionType connectionType, boolean isBtConnected) {
        try {
            CallServiceLogger.d(TAG, "onDeviceConnectionStateChanged, connectionType : " + connectionType + " isBtConnected: " + isBtConnected);
            for (CallServiceDeviceConnectionStateListener listener : this.mConnectionStateListeners) {
                listener.onDeviceConnectionStateChanged(connectionType, isBtConnected);
            }
        } catch (Exception e) {
            CallServiceLogger.w(TAG, "onDeviceConnectionStateChanged - Exception : " + e);
        }
    }

    public void removeListener(CallServiceDeviceConnectionStateListener listener) {
        this.mConnectionStateListeners.remove(listener);
    }
}
