/*
 * Receives wearable broadcasts and routes each one by its action, after logging every extra the
 * intent carries. For a connection-state change it reads the device address, node id and
 * ConnectionStatus and hands all three, even when null, to DeviceConnectionManager.setDeviceInfo.
 * For the OOBE-finished action it passes the address and the phone-switching flag to
 * onOOBEFinished. For the restored-all action it only logs three auto-sync preference values on an
 * IO coroutine. Any other action is logged and then ignored.
 */
package com.samsung.android.companionapps.musictransfer.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceConnectionStateChangedReceiver : BroadcastReceiver() {
    /**
     * NONE skips locking, which assumes the logger is only first touched from onReceive on a
     * single thread.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) { getReceiverLogger() }

    override fun onReceive(context: Context, intent: Intent) {
        logger.i { "onReceive: intent[$intent]" }
        logger.i { "onReceive: intent[${intent.extras?.keySet()}]" }
        // When the intent has no extras the safe calls short-circuit, so no key lines are logged.
        intent.extras?.keySet()?.forEach {
            logger.i { "keySet $it -> ${intent.extras?.get(it)}" }
        }

        when (intent.action) {
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                // getStringExtra yields null for a missing key, and nulls are passed on unchanged.
                val deviceId = intent.getStringExtra(KEY_DEVICE_ADDRESS)
                val nodeId = intent.getStringExtra(KEY_NODE_ID)
                val connectionStatus = intent.getParcelableExtra<ConnectionStatus>(KEY_CONNECTION_STATUS)
                logger.i {
                    "onReceive: deviceId[$deviceId], nodeId[$nodeId]," +
                            " isConnected[${connectionStatus?.isConnected}], connectType[${connectionStatus?.connectionType}]"
                }

                DeviceConnectionManager.get(context).setDeviceInfo(deviceId, nodeId, connectionStatus)
            }
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> {
                val oobeDeviceId = intent.getStringExtra(KEY_OOBE_FINISH_DEVICE_ADDRESS)
                // A missing flag is treated as false, meaning not a phone switch.
                val switchingPhone = intent.getBooleanExtra("phone_switching", false)
                DeviceConnectionManager.get(context).onOOBEFinished(context, oobeDeviceId, switchingPhone)
            }
            "com.samsung.android.wearable.action.ACTION_WATCH_FOR_STANDALONE_RESTORED_ALL" -> {
                // The preference reads run off the main thread, and onReceive returns without
                // waiting for the coroutine to finish.
                CoroutineScope(Dispatchers.IO).launch {
                    val preferenceRepository = PreferenceRepository.get(context)

                    logger.i { "isAutoSync: ${preferenceRepository.isAutoSync}" }

                    logger.i { "AutoPlaylistCount: ${preferenceRepository.autoPlaylistCount}" }

                    logger.i { "AutoPlaylistIds: ${preferenceRepository.autoPlaylistIds}" }
                }
            }
        }
    }

    companion object {
        private const val TAG = "DeviceConnectionStateChangedReceiver"

        /**
         * The tag gets an "FT-" prefix, so this receiver's lines are kept apart from
         * DeviceManager's tag.
         */
        @JvmStatic
        fun getReceiverLogger(): Logger = Logger.create("FT-$TAG")

        /**
         * These are the extra keys read from the broadcasts handled above.
         */
        const val KEY_DEVICE_ADDRESS = "device_address"
        const val KEY_NODE_ID = "nodeId"

        const val KEY_CONNECTION_STATUS = "connection_status"

        const val KEY_OOBE_FINISH_DEVICE_ADDRESS = "oobe_finish_device_address"
    }
}
