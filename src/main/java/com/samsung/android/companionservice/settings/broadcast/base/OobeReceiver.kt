/*
 * Turns OOBE broadcasts into a typed callback: each subclass picks its action through filter, and
 * onReceive unpacks the extras before calling the abstract overload.
 */
package com.samsung.android.companionservice.settings.broadcast.base

import android.content.Context
import android.content.Intent

import com.samsung.android.plugin.sharedlib.settings.framework.FilterBroadcastReceiver

abstract class OobeReceiver : FilterBroadcastReceiver() {

    /**
     * These are instance properties, not constants. Superclass initializers run before subclass
     * ones, so they are already set when a subclass builds its filter.
     */
    val ACTION_OOBE_STARTED = "com.samsung.android.wearable.action.ACTION_OOBE_START"
    val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    private val EXTRA_NODE_ID = "oobe_finish_device_node_id"
    private val EXTRA_DEVICE_ID = "oobe_finish_device_address"
    private val EXTRA_LAUNCH_DATA_PHONE_SWITCHING = "phone_switching"

    /**
     * A null intent is dropped and context is unused. Missing extras reach the overload as null
     * strings, and phone switching as false.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            onReceive(
                nodeId = it.getStringExtra(EXTRA_NODE_ID),
                deviceId = it.getStringExtra(EXTRA_DEVICE_ID),
                byPhoneSwitching = it.getBooleanExtra(EXTRA_LAUNCH_DATA_PHONE_SWITCHING, false)
            )
        }
    }

    /**
     * Subclasses implement this. nodeId and deviceId are nullable because either extra may be
     * absent.
     */
    abstract fun onReceive(nodeId: String?, deviceId: String?, byPhoneSwitching: Boolean)
}
