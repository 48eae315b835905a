/*
 * Keeps a shared record of which nodes are connected and by what type, plus the last reported
 * Bluetooth address. updateConnectionStatus adds or removes the node and then recomputes the
 * Bluetooth flag from the whole map. isBtConnected and isCmcActivatedForSD read those results. The
 * map is static, so it is shared across instances.
 */
package com.samsung.android.companionapps.callservice.common;

import android.content.Context;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil;

import java.util.HashMap;
import java.util.Map;

public class CallServiceDeviceConnectionRepository {
    private static final String TAG = CallServiceDeviceConnectionRepository.class.getSimpleName();
    private static CallServiceDeviceConnectionRepository sCallServiceDeviceConnectionRepository;
    private static final Map<String, ConnectionType> mDeviceConnectionMap = new HashMap<>();
    private boolean mIsBtConnected;
    /**
     * Overwritten on every update, connected or not, so it holds the address from the most recent
     * broadcast.
     */
    private String mIsBtAddress;

    public static synchronized CallServiceDeviceConnectionRepository getInstance() {
        if (sCallServiceDeviceConnectionRepository == null) {
            sCallServiceDeviceConnectionRepository = new CallServiceDeviceConnectionRepository();
        }
        return sCallServiceDeviceConnectionRepository;
    }

    /**
     * Sets the flag true and returns as soon as any entry is BLUETOOTH. Otherwise it logs all
     * entries and sets the flag false. For example, the map {A:BLUETOOTH} gives true, and after A
     * disconnects the map is empty and the flag becomes false.
     */
    private void updateBtConnected() {
        StringBuilder connectionState = new StringBuilder();
        for (Map.Entry<String, ConnectionType> entry : mDeviceConnectionMap.entrySet()) {
            final String k = entry.getKey();
            final ConnectionType v = entry.getValue();
            if (ConnectionType.BLUETOOTH == v) {
                CallServiceLogger.i(TAG, new StringBuilder().append("updateBtConnected, BT connected. [").append(k).append(":").append(v).append("]").toString());
                mIsBtConnected = true;
                return;
            }
            connectionState.append("[").append(k).append(":").append(v).append("]");
        }
        CallServiceLogger.i(TAG, new StringBuilder().append("updateBtConnected, any BT devices are not connected. ").append(connectionState).toString());
        mIsBtConnected = false;
    }

    public boolean isBtConnected() {
        return mIsBtConnected;
    }

    public boolean isCmcActivatedForSD(Context context) {
        // Queries the shared CMC utility with the last stored address, which is null before any
        // update.
        boolean isCmcActivated = CmcSharedUtil.isCmcCallActivated(context, mIsBtAddress);
        CallServiceLogger.d(TAG, "isCmcActivatedForSD :  isCmcActivated " + isCmcActivated);
        return isCmcActivated;
    }

    public void updateConnectionStatus(String nodeId, boolean isConnected, ConnectionType type, String btAddress) {
        this.mIsBtAddress = btAddress;
        // Reconnecting the same node replaces its type, and removing an unknown node leaves the
        // map unchanged.
        if (isConnected) {
            CallServiceLogger.d(TAG, new StringBuilder().append("updateConnectionStatus, connected - [").append(nodeId).append(":").append(type).append("]").toString());
            mDeviceConnectionMap.put(nodeId, type);
        } else {
            CallServiceLogger.d(TAG, new StringBuilder().append("updateConnectionStatus, disconnected - ").append(nodeId).toString());
            mDeviceConnectionMap.remove(nodeId);
        }
        updateBtConnected();
    }
}
