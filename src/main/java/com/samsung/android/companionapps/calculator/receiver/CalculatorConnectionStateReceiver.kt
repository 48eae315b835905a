/*
 * Reacts to wearable connection broadcasts. A disconnect makes the synchronizer delete that node's
 * stored history. A connect asks the watch for its history, but only after a separate finished
 * broadcast has set a preference flag. Until that flag is set, connects are ignored.
 */
package com.samsung.android.companionapps.calculator.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionapps.calculator.constant.CalculatorSync
import com.samsung.android.companionapps.calculator.sync.CalculatorSynchronizer
import com.samsung.android.companionapps.calculator.util.CalculatorPreferenceManager
import com.samsung.android.companionapps.calculator.util.Logger
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

class CalculatorConnectionStateReceiver: BroadcastReceiver() {
    private val TAG = CalculatorConnectionStateReceiver::class
            .java.simpleName

    private val mActionDeviceConnectionStateChanged = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
    private val mActionOOBEFinished = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.i(TAG, "Connection changed Received. action = " + intent!!.action)

        if (intent.action == mActionDeviceConnectionStateChanged) {
            val address = intent.getStringExtra("device_address")
            val nodeId = intent.getStringExtra("nodeId")
            val connectionStatus =
                intent.getParcelableExtra<ConnectionStatus>("connection_status")
            // A missing status extra counts as disconnected, so it leads to the node's file being
            // deleted rather than a history request.
            val isConnected = connectionStatus?.isConnected ?: false

            Logger.i(TAG, "Connection Change Info: Status: $isConnected | Address: " + address + " | Node: " + nodeId)

            // Both branches need the node id, because it names the stored file and addresses the
            // message. Broadcasts with no node id, or an empty one, do nothing.
            if (!TextUtils.isEmpty(nodeId)) {
                if (!isConnected) {
                    CalculatorSynchronizer.getInstance().handleDisconnected(context!!, nodeId!!)
                } else if (CalculatorPreferenceManager.isOOBEFinished(context!!)) {
                    CalculatorSynchronizer.getInstance().handleSendMessage(
                        context,
                        CalculatorSync.SendMessageType.GET_HISTORY,
                        nodeId!!
                    )
                }
            }
        } else if (intent.action == mActionOOBEFinished) {
            // The flag is only ever set to true here, so once set it stays set for later
            // connections.
            CalculatorPreferenceManager.setOOBEFinished(context!!, true)
        }
    }
}
