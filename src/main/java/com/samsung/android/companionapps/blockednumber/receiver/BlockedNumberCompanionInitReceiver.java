/*
 * Reacts to three system broadcasts, and only on Samsung devices. When the companion service
 * starts, it calls BlockedNumberCompanion.init. When a connection changes, it passes the node id,
 * the connection state and whether the link is Bluetooth to ConnectionManager. When OOBE finishes,
 * it starts a ReceiverTask thread that calls back into runOobeHandling. That method records the
 * finished OOBE for the device, then either reports a phone switch or runs a sync batch for that
 * one node.
 */
package com.samsung.android.companionapps.blockednumber.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2;
import com.samsung.android.companionapps.blockednumber.AccessoryConfig;
import com.samsung.android.companionapps.blockednumber.BlockNumberPreference;
import com.samsung.android.companionapps.blockednumber.BlockedNumberCompanion;
import com.samsung.android.companionapps.blockednumber.BlockedNumberSyncBatch;
import com.samsung.android.companionapps.blockednumber.ConnectionManager;
import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.database.SyncDbUtils;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

import java.util.HashSet;

public class BlockedNumberCompanionInitReceiver extends BroadcastReceiver {

    private static final String TAG = "BlockedNumberCompanionInitReceiver";

    private static final String ACTION_COMPANION_SERVICE_INITIALIZED
            = "com.samsung.android.compnaionservice.INITIALIZED";

    private static final String ACTION_DEVICE_CONNECTION_STATE_CHANGED
            = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED";

    private static final String ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED";

    /**
     * Starts a Runnable built from a_2 with argument 1 on a new thread and returns without
     * waiting. Only the phone-switching branch of runOobeHandling calls it.
     */
    private void updateOobeFinishedIfNeed() {
        Log.i(TAG, "updateOobeFinishedIfNeed ");
        Runnable task = new a_2(1);
        new Thread(task).start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "onReceive: " + action);
        // The platform check comes before action dispatch, so on other devices no action is
        // handled, not even logged as invalid.
        if (!AccessoryConfig.isSecDevice()) {
            Log.i(TAG, "init: Blocked Number Provide Not supported for non Samsung devices, Return!!!");
            return;
        }
        if (ACTION_COMPANION_SERVICE_INITIALIZED.equals(action)) {
            BlockedNumberCompanion.init(context);
        } else if (ACTION_DEVICE_CONNECTION_STATE_CHANGED.equals(action)) {
            String nodeId = intent.getStringExtra("nodeId");
            ConnectionStatus status = intent.getParcelableExtra("connection_status");
            // Both extras are required, and a broadcast missing either is ignored without a log.
            // setAppContext runs before initWearConnection, so the context is stored before
            // ConnectionManager is called.
            if (!TextUtils.isEmpty(nodeId) && (status != null)) {
                Log.i(TAG, "nodeId : " + nodeId + ", isConnected : " + status.isConnected()
                        + ", connectionType : " + status.getConnectionType());
                BlockedNumberCompanion.setAppContext(context);
                // The third argument is true only when the connection type equals
                // ConnectionType.BLUETOOTH; any other type passes false.
                ConnectionManager.getInstance().initWearConnection(
                        nodeId, status.isConnected(),
                        ConnectionType.BLUETOOTH == status.getConnectionType());
            }
        } else if (ACTION_OOBE_FINISHED.equals(action)) {
            String deviceId = intent.getStringExtra("oobe_finish_device_node_id");
            // Defaults to false, so a broadcast without this extra takes the normal sync path in
            // runOobeHandling.
            boolean phoneSwitching = intent.getBooleanExtra("phone_switching", false);
            Log.i(TAG, "deviceId : " + deviceId + ", phoneSwitching : " + phoneSwitching);
            if (!TextUtils.isEmpty(deviceId)) {
                // ReceiverTask in mode 0 carries this receiver, the context, the device id and the
                // flag to runOobeHandling, so the OOBE work runs on a new thread rather than
                // inside onReceive.
                new Thread(new ReceiverTask(this, context, deviceId, phoneSwitching)).start();
            }
        } else {
            Log.e(TAG, "Invalid action is received!");
        }
    }

    // Runs on a background thread once the device has finished OOBE.
    public static void runOobeHandling(BlockedNumberCompanionInitReceiver init, Context context, String deviceId, boolean phoneSwitching) {
        // The preference is written before either branch, so it is recorded whether or not the
        // phone was switched. The set holds just this one device id.
        BlockNumberPreference.setOobeFinished(context, deviceId, true);
        HashSet<String> nodeSet = new HashSet<>();
        nodeSet.add(deviceId);
        // On a phone switch, the a_2 task is started and the switch is sent to the device instead
        // of a sync batch. Otherwise BlockedNumberSyncBatch.run gets the one-node set.
        if (phoneSwitching) {
            init.updateOobeFinishedIfNeed();
            Log.i(TAG, "send Phone Switched TX  : ");
            BlockedNumberSyncBatch.sendPhoneSwitched(deviceId);
        } else {
            BlockedNumberSyncBatch.run(nodeSet);
        }
    }

    /**
     * Hands both table names to SyncDbUtils.deleteAll, sync_status first and then
     * synced_blocked_numbers.
     */
    public static void clearSyncTables() {
        SyncDbUtils.deleteAll("sync_status");
        SyncDbUtils.deleteAll("synced_blocked_numbers");
    }
}
