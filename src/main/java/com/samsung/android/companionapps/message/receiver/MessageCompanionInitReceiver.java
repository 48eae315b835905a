/*
 * Keeps per-watch sync preferences and the wear connection in step with watch connection changes
 * and setup (OOBE) progress. onReceive routes three wearable actions: connection changes go to
 * deviceConnectionStateChanged, data-sync start clears the OOBE-finished flag, and OOBE completion
 * runs oobeFinished. Marking OOBE finished always goes through updateOobeFinished, which resets
 * sync timestamps and starts a thread running a ReceiverActionRunnable with code 1. Calls into the
 * wear and notification managers run on new threads, off the broadcast callback. Preferences are
 * keyed by node id, while installation and setup checks use the Bluetooth address.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.notification.NotificationSettingWrapper;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.SetupWizardPreference;
import com.samsung.android.companionapps.message.communication.JsonModelComparator;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.DefaultSmsApplicationRequest;
import com.samsung.android.companionapps.message.communication.datamodel.ResetMsgReq;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.address.SyncAddressCache;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

import org.json.JSONException;

public class MessageCompanionInitReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/MessageCompanionInitReceiver";

    private static final String EXTRA_NODE_ID = "nodeId";
    private static final String EXTRA_CONNECTION_STATUS = "connection_status";
    private static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive action = " + action);

        if ("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(action)) {
            deviceConnectionStateChanged(context, intent);

        } else if ("com.samsung.android.wearable.action.ACTION_OOBE_DATA_SYNC_START".equals(action)) {
            // Uses the same node-id extra that oobeFinished reads. A missing extra yields null,
            // which is passed on unchanged.
            String deviceId = intent.getStringExtra("oobe_finish_device_node_id");
            Log.i(TAG, "oobeDataSync Start deviceId :" + deviceId);
            oobeDataSyncStart(context, deviceId, "oobeSyncStart");

        } else if ("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED".equals(action)) {
            oobeFinished(context, intent);
        }
    }

    private void deviceConnectionStateChanged(Context context, Intent intent) {
        String deviceId = intent.getStringExtra(EXTRA_NODE_ID);
        String btAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        ConnectionStatus connectionStatus =
                intent.getParcelableExtra(EXTRA_CONNECTION_STATUS);

        // A broadcast missing the node id, the address or the status is dropped, with no logging
        // and no state change.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(btAddress)
                || connectionStatus == null) {
            return;
        }
        Log.i(TAG, "deviceId : " + deviceId
                + ", isConnected : " + connectionStatus.isConnected()
                + ", connectionType : " + connectionStatus.getConnectionType());

        // On connect, OOBE may be marked finished synchronously, before the background thread
        // starts. On disconnect, SyncAddressCache is reinitialised instead.
        if (connectionStatus.isConnected()) {
            updateOobeFinishedIfNeed(context, deviceId, btAddress);
        } else {
            SyncAddressCache.getInstance().init();
        }

        // Runs for both connect and disconnect. Only the installed-app check is limited to
        // connect; initWearConnection always receives the current state.
        new Thread(() -> {
            if (connectionStatus.isConnected()) {
                setWatchInstalled(context, btAddress, deviceId);
            }

            boolean isKidMode = NotificationSettingWrapper.getInstance().isKidsMode(deviceId);
            // Bluetooth is detected by comparing the intent's status against
            // ConnectionType.BLUETOOTH, whereas oobeFinished asks WearClientManager instead.
            boolean isBrConnected =
                    ConnectionType.BLUETOOTH == connectionStatus.getConnectionType();

            WearClientManager.getInstance().initWearConnection(deviceId,
                    connectionStatus.isConnected(), isBrConnected, isKidMode);
        }).start();
    }

    private void oobeDataSyncStart(Context context, String deviceId, String eventText) {
        // Clears the finished flag, so the connection path can set it again later through
        // updateOobeFinishedIfNeed once setup has completed.
        WatchSyncPreference.getPref(context, deviceId).setOobeFinished(false, eventText);
    }

    private void updateOobeFinished(Context context, String deviceId, String eventText) {
        WatchSyncPreference.getPref(context, deviceId).setOobeFinished(true, eventText);
        // Steps run in this order: the flag is set, the message sync time is set to now, the
        // block-phrase sync time is reset to 0, and then the cleanup thread starts.
        WatchSyncPreference.getPref(context, deviceId).setMessageSyncTime(
                System.currentTimeMillis());
        WatchSyncPreference.getPref(context, deviceId).setLastBlockPhraseSyncTime(0L);

        // This thread runs at the same time as any thread the caller starts next, and nothing
        // orders them against each other.
        new Thread(new ReceiverActionRunnable(context, deviceId, 1)).start();
    }

    /**
     * The synced-message cleanup that ReceiverActionRunnable 1 runs.
     */
    public static void clearSyncedMessages(Context context, String deviceId) {
        // Deletes every locally recorded synced-message event stored under the given device id.
        LocalDbSyncedMessages.deleteAllEventByDeviceId(context, deviceId);
    }

    private void oobeFinished(Context context, Intent intent) {
        String deviceId = intent.getStringExtra("oobe_finish_device_node_id");
        String btAddress = intent.getStringExtra("oobe_finish_device_address");
        // Defaults to false when the extra is absent, which skips the reset request at the end.
        boolean isPhoneSwitching = intent
                .getBooleanExtra("phone_switching", false);
        Log.i(TAG, "deviceId : " + deviceId + ", phoneSwitching : " + isPhoneSwitching);

        // The device's cached comparison data is dropped before the OOBE state is updated and
        // before anything is sent.
        JsonModelComparator.deleteAllCacheByDeviceId(deviceId);

        // Update Oobe state
        updateOobeFinished(context, deviceId, "setOobeFinished");
        new Thread(() -> {
            setWatchInstalled(context, btAddress, deviceId);

            boolean isKidMode =
                    NotificationSettingWrapper.getInstance().isKidsMode(deviceId);
            // Connection state is read back from WearClientManager, because no status is read from
            // this intent.
            boolean isConnected = WearClientManager.getInstance().isPeerConnected(deviceId);
            boolean isBrConnected =
                    WearClientManager.getInstance().getConnectedType(deviceId) == 1;

            WearClientManager.getInstance().initWearConnection(deviceId, isConnected,
                    isBrConnected, isKidMode);

            try {
                DefaultSmsApplicationRequest smsApplicationRequest =
                        MessageDefaultChecker.getInstance(context).createDefaultSmsApplicationInd();
                WearClientManager.getInstance().sendDataToOneDevice(
                        smsApplicationRequest.getRetrySendId(), smsApplicationRequest.getAction(),
                        deviceId, smsApplicationRequest.toJsonString());
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON build failure is printed and rethrown as an unchecked exception with no
                // message. This ends the thread before the phone-switching reset below can be
                // sent.
                throw new RuntimeException();
            }

            // When switching phones, a reset-all request follows the default SMS application
            // indication on the same thread.
            if (isPhoneSwitching) {
                WearClientManager.getInstance().sendDataToOneDevice(deviceId,
                        new ResetMsgReq(ResetMsgReq.STATUS_RESET_ALL));
            }
        }).start();
    }

    private void setWatchInstalled(Context context, String btAddress, String deviceId) {
        // Installation is looked up by Bluetooth address but stored under the node id, so both
        // must refer to the same watch.
        boolean isWatchInstalled = NotificationSettingWrapper.getInstance()
                .isWatchMessageInstalled(btAddress);
        WatchSyncPreference.getPref(context, deviceId).setMessageWatchInstalled(isWatchInstalled);
    }

    private void updateOobeFinishedIfNeed(Context context, String deviceId, String btAddress) {
        // Both conditions must hold: OOBE is not yet finished and the setup wizard has completed
        // for this address. Without the first check, every reconnect would reset the sync times
        // and start another deletion of synced messages.
        if (!WatchSyncPreference.getPref(context, deviceId).isOobeFinished()
                && SetupWizardPreference.isCompleted(context, btAddress)) {
            updateOobeFinished(context, deviceId, "updateOobeFinished");
        }
    }
}
