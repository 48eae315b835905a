/*
 * Handles wearable connection and setup broadcasts for message backup and restore. onReceive
 * dispatches on the action string. A connection-state change reads the node id, address and a
 * ConnectionStatus. On a connect it marks the device's setup as finished if the setup wizard has
 * completed for that address, then hands the status to a DispatchRunnable on a new thread. A
 * setup-finished broadcast sets the same flag and tells a connected watch about its link; on phone
 * switching it also sends a switching notice and starts a background delete of that device's
 * stored messages. Both paths share one state: the per-device setup-finished flag in
 * WatchDevicePreference.
 */
package com.samsung.android.companionapps.messagebnr.communication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.DispatchRunnable;
import com.samsung.android.companionapps.messagebnr.common.pref.SetupWizardPreference;
import com.samsung.android.companionapps.messagebnr.common.pref.WatchDevicePreference;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.PhoneSwitchingDataModel;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.WatchConnectDataModel;
import com.samsung.android.companionapps.messagebnr.dbutil.MessageBnRDbUtil;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

/**
 * Receiver of MBR. 
 */
public class MessageBnRCompanionInitReceiver extends BroadcastReceiver {
    private static final String TAG = "MBR/MessageBnRCompanionInitReceiver";
    private static final String EXTRA_NODE_ID = "nodeId";
    private static final String EXTRA_DEVICE_ADDRESS = "device_address";
    private static final String EXTRA_CONNECTION_STATUS = "connection_status";

    private static final String EXTRA_OOBE_FINISH_DEVICE_NODE_ID = "oobe_finish_device_node_id";
    private static final String EXTRA_PHONE_SWITCHING = "phone_switching";

    // Entry points used by the background tasks started from this receiver.
    public static void deleteAllMessages(Context context, String deviceId) {
        lambdaDeleteAllMessages(context, deviceId);
    }

    public static void initConnection(ConnectionStatus connectionStatus, String deviceId) {
        lambdaInitConnection(connectionStatus, deviceId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive action = " + action);

        if ("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(action)) {
            deviceConnectionStateChanged(context, intent);

        } else if ("com.samsung.android.wearable.action.ACTION_OOBE_DATA_SYNC_START".equals(action)) {
            // Only logged; this action changes no state.
            Log.i(TAG, "oobeDataSync Start deviceId :" + intent.getStringExtra(EXTRA_OOBE_FINISH_DEVICE_NODE_ID));

        } else if ("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED".equals(action)) {
            oobeFinished(context, intent);
        }
    }

    private void deviceConnectionStateChanged(Context context, Intent intent) {
        String deviceId = intent.getStringExtra(EXTRA_NODE_ID);
        String deviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        ConnectionStatus connectionStatus = intent.getParcelableExtra(EXTRA_CONNECTION_STATUS);
        // All three extras must be present; a missing or empty id or address, or a null status,
        // drops the broadcast with no further work.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceAddress) && connectionStatus != null) {
            Log.i(TAG, "deviceId : " + deviceId + ", isConnected : " + connectionStatus.isConnected() + ", connectionType : " + connectionStatus.getConnectionType());
            // The setup flag is only refreshed on a connect, while disconnects still go on to the
            // background dispatch below.
            if (connectionStatus.isConnected()) {
                updateOobeFinishedIfNeed(context, deviceId, deviceAddress);
            }
            // The rest of the handling runs on a fresh thread so onReceive returns quickly; the
            // work is chosen by code 14 together with the status and id.
            new Thread(new DispatchRunnable(connectionStatus, deviceId, 14)).start();
        }
    }

    private static void lambdaInitConnection(ConnectionStatus connectionStatus, String deviceId) {
        // Only the BLUETOOTH connection type counts as BLE, so any other type passes false; the
        // connected flag is forwarded unchanged.
        boolean isBLEConnection = (ConnectionType.BLUETOOTH == (connectionStatus).getConnectionType());
        WatchClientManager.getInstance().initWatchConnection(deviceId, (connectionStatus).isConnected(), isBLEConnection);
    }

    /**
     * Deletes all messages related to a paired deviceId.
     */
    private static void lambdaDeleteAllMessages(Context context, String deviceId) {
        MessageBnRDbUtil.deleteAllMessageByDeviceId(context, deviceId);
    }

    private void oobeFinished(Context context, Intent intent) {
        String deviceId = intent.getStringExtra(EXTRA_OOBE_FINISH_DEVICE_NODE_ID);
        // Defaults to false when the extra is missing, so a plain setup completion never deletes
        // messages.
        boolean phoneSwitching = intent.getBooleanExtra(EXTRA_PHONE_SWITCHING, false);

        Log.i(TAG, "deviceId : " + deviceId + ", phoneSwitching : " + phoneSwitching);
        // The flag is set before the connection check, so it is recorded even when the watch is
        // not connected right now.
        updateOobePreference(context, deviceId);

        if (WatchClientManager.getInstance().isPeerConnected(deviceId)) {
            // Sends the current connection type with true to the one watch that finished setup;
            // nothing is sent to a watch that is not connected.
            WatchClientManager.getInstance().sendDataToOneDevice(deviceId,
                    new WatchConnectDataModel(WatchClientManager.getInstance().getConnectedType(deviceId), true));

            if (phoneSwitching) {
                WatchClientManager.getInstance().sendDataToOneDevice(deviceId, new PhoneSwitchingDataModel());
                // Action 0 of ReceiverActionTask deletes every stored message for this device id
                // on a separate thread, after the switching notice has been queued.
                new Thread(new ReceiverActionTask(context, deviceId, 0)).start();
            }
        }
    }

    private void updateOobeFinishedIfNeed(Context context, String deviceId, String deviceAddress) {
        WatchDevicePreference pref = WatchDevicePreference.getPref(context, deviceId);
        // Skips the write when the flag is already set; otherwise the setup wizard record is
        // looked up by device address rather than by node id.
        if (!pref.isOobeFinished() && SetupWizardPreference.isCompleted(context, deviceAddress)) {
            updateOobePreference(context, deviceId);
        }
    }

    private void updateOobePreference(Context context, String deviceId) {
        WatchDevicePreference pref = WatchDevicePreference.getPref(context, deviceId);
        // One-way flag: nothing in this receiver ever clears it.
        pref.setOobeFinished(true);
    }
}
