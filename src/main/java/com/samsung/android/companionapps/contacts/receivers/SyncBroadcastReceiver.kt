/*
 * Turns wearable broadcasts into ConnectionStateManager calls. onReceive routes each action to a
 * connection-state handler, an OOBE-finished handler or a restore-finished handler. The first two
 * read a node id and a device address from extras and forward them only when both are non-empty.
 * The restore action reads no extras.
 */
package com.samsung.android.companionapps.contacts.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.contacts.ConnectionStateManager
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

class SyncBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "SyncBroadCastReceiver"
        /**
         * These are the extra keys for the connection-state action; the OOBE action uses its own
         * key names, declared below.
         */
        private const val NODE_ID = "nodeId"
        private const val DEVICE_ADDRESS = "device_address"
        private const val CONNECTION_STATUS = "connection_status"
        private const val NODE_ID_FOR_OOBE = "oobe_finish_device_node_id"
        private const val DEVICE_ID_FOR_OOBE = "oobe_finish_device_address"
        private const val PHONE_SWITCHING_FOR_OOBE = "phone_switching"
    }

    private fun connectionStateChanged(intent: Intent) {
        val nodeId = intent.getStringExtra(NODE_ID)
        val connectionStatus = intent.getParcelableExtra<ConnectionStatus>(CONNECTION_STATUS)
        val deviceAddress = intent.getStringExtra(DEVICE_ADDRESS)
        val connectionType = connectionStatus!!.connectionType

        SaContactB2LogUtil.secI(TAG, "connectionStateChanged: $nodeId, $deviceAddress, $connectionType")

        // If the node id or the address is missing or empty, the event is dropped after being
        // logged, and no error is raised.
        if (!nodeId.isNullOrEmpty() && !deviceAddress.isNullOrEmpty()) {
            ConnectionStateManager.onConnectionStateChanged(deviceAddress, nodeId, connectionStatus.connectionType)
        }
    }

    private fun oobeFinished(intent: Intent) {
        val deviceId = intent.getStringExtra(DEVICE_ID_FOR_OOBE)
        val nodeId = intent.getStringExtra(NODE_ID_FOR_OOBE)
        // An absent flag reads as false, meaning no phone switch.
        val phoneSwitching = intent.getBooleanExtra(PHONE_SWITCHING_FOR_OOBE, false)

        SaContactB2LogUtil.i(TAG, "oobe finished ($nodeId), phone switched: $phoneSwitching")
        if (!nodeId.isNullOrEmpty() && !deviceId.isNullOrEmpty()) {
            // The OOBE event carries no connection type, so BLUETOOTH is always passed.
            ConnectionStateManager.onOobeComplete(deviceId, nodeId, ConnectionType.BLUETOOTH, phoneSwitching)
        }
    }

    private fun restoreFinished() {
        ConnectionStateManager.onRestoreComplete()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or action returns without logging anything.
        if (intent == null || intent.action == null) {
            return
        }
        SaContactB2LogUtil.i(TAG, "SyncBroadCastReceiver::onReceive:" + intent.action)

        // Actions are matched as exact strings; any other non-null action is only logged.
        when (intent.action) {
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> connectionStateChanged(intent)
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> oobeFinished(intent)
            "com.samsung.android.wearable.action.ACTION_WATCH_FOR_STANDALONE_RESTORED_ALL" -> restoreFinished()
            else -> SaContactB2LogUtil.w(TAG, "unknown action")
        }
    }
}
