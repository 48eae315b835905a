/*
 * Relays two wearable broadcasts to RunestoneSyncManager: the OOBE-finished action and the device
 * connection state change. registerReceiver creates the receiver once and stores it in mReceiver.
 * It registers the receiver for both actions, and onReceive is dispatched on the constructor's
 * Handler. The connection branch unpacks status, node id and device address from the extras.
 * unregisterReceiver removes the receiver and always clears mReceiver, so register and unregister
 * calls are expected to alternate on the same context.
 */
package com.samsung.android.companionapps.runestone.receiver.dynamic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Parcelable
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

class WearableConnectionReceiver(handler: Handler) {

    /**
     * Non-null means registerReceiver has already built the receiver, so further calls do nothing
     * until unregisterReceiver sets it back to null.
     */
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Passed as the scheduler argument to registerReceiver, so onReceive runs on this handler's
     * thread instead of the main thread.
     */
    private var runestoneHandler: Handler = handler

    fun registerReceiver(context: Context) {
        RSLog.i(TAG, "registerReceiver")
        try {
            // Stops a second registration of the same receiver when registerReceiver is called
            // twice.
            if (null == mReceiver) {
                mReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // The framework signature allows nulls, and onReceive has nothing to
                        // forward without both values.
                        if (context == null || intent == null) {
                            RSLog.e(TAG, "context or intent is null")
                            return
                        }
                        val action = intent.action
                        RSLog.i(TAG, "action = $action")
                        // This action carries only a node id, which is logged; the manager call
                        // takes no arguments from the intent.
                        if (ACTION_OOBE_FINISHED == action) {
                            RSLog.d(
                                TAG, "nodeId = " +
                                        intent.getStringExtra(KEY_OOBE_FINISH_DEVICE_NODE_ID)
                            )
                            val runestoneSyncManager = RunestoneSyncManager.getInstance(
                                context
                            )
                            runestoneSyncManager.onOOBEFinished()
                        } else if (ACTION_CONNECTION_STATE_CHANGED == action) {
                            val connectionStatus: ConnectionStatus?
                            val extras = intent.extras
                            // If the intent has no extras bundle, the status is forwarded as null
                            // rather than skipping the callback.
                            connectionStatus = if (extras != null) {
                                extras.getParcelable<Parcelable>(KEY_CONNECTION_STATUS) as ConnectionStatus?
                            } else {
                                null
                            }
                            val nodeId = intent.getStringExtra(KEY_NODE_ID)
                            val deviceAddress = intent.getStringExtra(KEY_DEVICE_ADDRESS)
                            RSLog.d(
                                TAG, "connectionStatus = $connectionStatus"
                            )
                            RSLog.d(
                                TAG, "nodeId = $nodeId , deviceAddress = $deviceAddress"
                            )
                            val runestoneSyncManager = RunestoneSyncManager.getInstance(
                                context
                            )

                            // A missing node id or device address becomes an empty string, so the
                            // manager always receives non-null strings; only the status may be
                            // null.
                            runestoneSyncManager.onWatchConnectionStateChanged(
                                if (nodeId == null) "" else nodeId,
                                if (deviceAddress == null) "" else deviceAddress,
                                connectionStatus
                            )
                        }
                    }
                }

                val filter = IntentFilter()
                filter.addAction(ACTION_OOBE_FINISHED)
                filter.addAction(ACTION_CONNECTION_STATE_CHANGED)

                // The overload with a flag exists from API 33. RECEIVER_EXPORTED lets broadcasts
                // from other apps reach this receiver, and the null permission means senders need
                // no permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(mReceiver, filter, null, runestoneHandler,
                        Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(mReceiver, filter, null, runestoneHandler);
                }
            }
        } catch (e: Exception) {
            // mReceiver is assigned before registration, so if this path is reached a later
            // registerReceiver call will not retry until unregisterReceiver clears it.
            e.printStackTrace()
        }
    }

    fun unregisterReceiver(context: Context) {
        RSLog.i(TAG, "unregisterReceiver")
        try {
            // A local copy is needed because smart casts do not work on a mutable property.
            val receiver = mReceiver
            if (receiver != null) {
                // Unregistering a receiver that is not registered throws, and the catch below
                // absorbs it.
                context.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when unregistration failed, so the next registerReceiver builds and
        // registers a fresh receiver.
        mReceiver = null
    }

    companion object {
        private const val TAG = "WearableConnectionReceiver"
        private const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"

        private const val ACTION_CONNECTION_STATE_CHANGED =
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"

        /**
         * Extra read only for logging in the OOBE branch.
         */
        private const val KEY_OOBE_FINISH_DEVICE_NODE_ID = "oobe_finish_device_node_id"

        /**
         * These three keys are read from the connection-state intent.
         */
        private const val KEY_NODE_ID = "nodeId"
        private const val KEY_DEVICE_ADDRESS = "device_address"
        private const val KEY_CONNECTION_STATUS = "connection_status"
    }
}
