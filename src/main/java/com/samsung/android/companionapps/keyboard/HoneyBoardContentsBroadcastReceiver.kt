/*
 * Routes three broadcast actions to an optional ConnectionStateListener. OOBE completion passes
 * the whole intent on, connection changes are unpacked into an address and a ConnectionStatus, and
 * the initialized action carries no data. With a null listener, context or intent, every action is
 * ignored.
 */
package com.samsung.android.companionapps.keyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.keyboard.common.ConnectionStateListener
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

private const val DEVICE_ADDRESS = "device_address"
private const val CONNECTION_STATUS = "connection_status"

class HoneyBoardContentsBroadcastReceiver(private val connectionStateListener: ConnectionStateListener?) : BroadcastReceiver() {
    private val log = Logger.getLogger(HoneyBoardContentsBroadcastReceiver::class.java)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val action = intent.action
        log.debug("receive action : $action")
        when (action) {
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> {
                connectionStateListener?.apply { onOOBEFinished(intent) }
            }
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                log.info("connection state changed")
                // The untyped getParcelableExtra is used on every API level; a missing status
                // drops the event, while a null address is passed on as is.
                val connectionStatus = intent.getParcelableExtra<ConnectionStatus>(CONNECTION_STATUS)
                val btAddress = intent.getStringExtra(DEVICE_ADDRESS)
                connectionStatus?.apply {
                    connectionStateListener?.apply { onConnectionStateChanged(btAddress, connectionStatus) }
                }
            }
            "com.samsung.android.compnaionservice.INITIALIZED" -> {
                // Must match the action string registered in HoneyBoardContentsCompanion character
                // for character, or this branch never fires.
                connectionStateListener?.apply { onCompanionServiceInitialized() }
            }
        }
    }
}
