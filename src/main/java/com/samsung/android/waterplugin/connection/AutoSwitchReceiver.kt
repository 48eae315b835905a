/*
 * Receives a broadcast naming a device address and hands it to ConnectionSwitchManager. It flags
 * an automatic switch as requested, stores the address, and passes it to the switch callback, if
 * one is set.
 */
package com.samsung.android.waterplugin.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.plugin.sharedlib.log.Log

class AutoSwitchReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val address = intent.getStringExtra("device_address")
        Log.i(
            ConnectionSwitchManager.logTag,
            "mAutoSwitchReceiver.onReceive() change the deviceId that will be switched  : $address"
        )
        ConnectionSwitchManager.autoSwitchRequested = true
        ConnectionSwitchManager.switchDeviceId = address
        // A missing extra passes null on unchanged.
        ConnectionSwitchManager.switchCallback?.invoke(address)
    }
}
