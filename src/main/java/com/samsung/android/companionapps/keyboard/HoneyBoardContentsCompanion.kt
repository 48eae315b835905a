/*
 * Wires up the keyboard companion's broadcast handling. Constructing it creates a
 * ConnectionListenerImpl and registers a HoneyBoardContentsBroadcastReceiver for the three actions
 * that receiver handles, and destroy unregisters it. The registration lasts from construction
 * until destroy.
 */
package com.samsung.android.companionapps.keyboard

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionapps.keyboard.logger.Logger

class HoneyBoardContentsCompanion(private val context: Context) {
    private val log = Logger.getLogger(HoneyBoardContentsCompanion::class.java)
    private var hbdBroadcastReceiver: HoneyBoardContentsBroadcastReceiver? = null
    private val connectionListener = ConnectionListenerImpl(context)

    init {
        log.info("HoneyBoardContentsCompanion init")
        // Registration runs in init, so broadcasts can reach the listener as soon as the
        // constructor runs, before the caller holds the instance.
        registerBroadcastReceiver(getIntentFilters())
    }

    private fun getIntentFilters() = IntentFilter().apply {
        addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
        addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        // These actions match the when branches in HoneyBoardContentsBroadcastReceiver; an action
        // added here without a branch would be received and ignored.
        addAction("com.samsung.android.compnaionservice.INITIALIZED")
    }

    private fun registerBroadcastReceiver(intentFilter: IntentFilter) {
        hbdBroadcastReceiver = HoneyBoardContentsBroadcastReceiver(connectionStateListener = connectionListener)
        // From API 33, receivers registered at runtime must declare an export flag;
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(hbdBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(hbdBroadcastReceiver, intentFilter)
        }
    }

    private fun unregisterBroadcastReceiver() {
        hbdBroadcastReceiver?.let { context.unregisterReceiver(hbdBroadcastReceiver) }
    }

    fun destroy() {
        unregisterBroadcastReceiver()
    }
}
