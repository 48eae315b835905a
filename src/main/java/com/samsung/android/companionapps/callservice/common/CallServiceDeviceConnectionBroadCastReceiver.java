/*
 * Listens for the wearable device connection broadcast and turns its extras into a
 * Bluetooth-connected flag. It records the result in the shared
 * CallServiceDeviceConnectionRepository and then notifies CallServiceDeviceConnectionManager so
 * that its listeners react. The repository is updated before listeners are told, so a listener
 * that queries it sees the new state. register and unregister bind the receiver to the context
 * given at construction and must be called in that order.
 */
package com.samsung.android.companionapps.callservice.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

public class CallServiceDeviceConnectionBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = CallServiceDeviceConnectionBroadCastReceiver.class.getSimpleName();
    private final Context mContext;
    private final CallServiceDeviceConnectionManager mCallServiceDeviceConnectionManager;

    public CallServiceDeviceConnectionBroadCastReceiver(Context context, CallServiceDeviceConnectionManager callServiceDeviceConnectionManager) {
        this.mContext = context;
        this.mCallServiceDeviceConnectionManager = callServiceDeviceConnectionManager;
    }

    public CallServiceDeviceConnectionRepository getCallServiceDeviceConnectionRepository() {
        return CallServiceDeviceConnectionRepository.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
            final String nodeId = intent.getStringExtra("nodeId");
            final String btAddress = intent.getStringExtra("device_address");
            // A missing status extra leaves the type NONE and the flag false, which the repository
            // handles as a disconnect for this node.
            final ConnectionStatus status = (ConnectionStatus) intent.getParcelableExtra("connection_status");
            ConnectionType connectionType = ConnectionType.NONE;
            boolean isBtConnected = false;

            if (status != null) {
                connectionType = status.getConnectionType();
                // The flag is true only when the device is connected over Bluetooth. A connected
                // non-Bluetooth status still yields false, so the repository removes that node
                // from its map.
                if (status.isConnected() && ConnectionType.BLUETOOTH.equals(connectionType)) {
                    isBtConnected = true;
                }
            }

            CallServiceLogger.i(TAG, new StringBuilder()
                    .append("connectionStateChanged")
                    .append(" - nodeId: ").append(nodeId)
                    .append(", isBtConnected: ").append(isBtConnected)
                    .append(", connectionType: ").append(connectionType)
                    .append(", btAddress: ").append(btAddress).toString());

            getCallServiceDeviceConnectionRepository().updateConnectionStatus(nodeId, isBtConnected, connectionType, btAddress);
            this.mCallServiceDeviceConnectionManager.onDeviceConnectionStateChanged(connectionType, isBtConnected);
        }
    }

    public void register() {
        // Android 13 and later take an export flag, and RECEIVER_EXPORTED lets broadcasts from
        // other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(this, new IntentFilter("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"),
                    Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(this, new IntentFilter("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"));
        }
    }

    /**
     * Throws IllegalArgumentException if the receiver is not currently registered.
     */
    public void unregister() {
        mContext.unregisterReceiver(this);
    }
}
