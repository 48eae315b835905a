/*
 * Handles wearable broadcasts by passing per-device work to STFDataWatcher on a background
 * coroutine. onReceive drops every action on non-Samsung devices or when the context is null, then
 * picks a handler by action. Connection changes and finished setup both go through
 * onConnectionChanged. Detachment goes to onDeviceDetached and data reset to onReset.
 * onConnectionChanged reads the live status from HostManagerHelper, updates the per-address
 * first-time flag in STFPrefUtils, and then reports the status.
 */
package com.samsung.android.companionapps.stfinder.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.companionapps.stfinder.utils.HostManagerHelper
import com.samsung.android.companionapps.stfinder.utils.STFDataWatcher
import com.samsung.android.companionapps.stfinder.utils.STFLog
import com.samsung.android.companionapps.stfinder.utils.STFPrefUtils
import com.samsung.android.companionapps.stfinder.utils.STFinderCompanion
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class STFWatchConnectionStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        STFLog.i(TAG, "onReceive action ${intent?.action}")
        // This check comes before the context check, so non-Samsung devices ignore every action,
        // including unknown ones.
        if (!SharedCommonUtils.isSamsungDevice()) {
            STFLog.i(TAG, "THIS IS NOT SAMSUNG DEVICE SO RETURNING")
            return
        }
        context ?: run {
            STFLog.e(TAG, "Context came is NULL so returning")
            return
        }
        when (intent?.action) {
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                val deviceAddress = intent.getStringExtra(KEY_DEVICE_ADDRESS).orEmpty()
                val isOOBEComplete = HostManagerHelper.getInstance(context).isSetupWizardCompleted(deviceAddress)
                STFLog.i(TAG, "Connection change is Setup Wizard done: $isOOBEComplete")
                // The work is skipped for an empty address or unfinished setup. The OOBE-finished
                // branch below calls the same onConnectionChanged without this check.
                if (deviceAddress.isEmpty() || !isOOBEComplete) {
                    STFLog.i(
                        TAG,
                        "OOBE is not yet completed please wait for the callback OOBE Finished"
                    )
                    return
                }
                // onReceive returns at once and the coroutine runs on its own. The handler methods
                // therefore take the address or intent as arguments and do not use the receiver
                // afterwards.
                GlobalScope.launch(Dispatchers.Default){
                    onConnectionChanged(deviceAddress, context)
                }
            }
            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> {
                // This branch reads a different extra key from the other branches and does not
                // check for an empty address.
                val deviceAddress =
                    intent.getStringExtra(KEY_OOBE_FINISHED_DEVICE_ADDRESS).orEmpty()
                STFLog.i(TAG, "--> OOBE FINISHED START REGISTRATION <-- ")
                GlobalScope.launch(Dispatchers.Default){
                    onConnectionChanged(deviceAddress, context)
                }
            }

            "com.samsung.android.gearplugin.fmm.action.DEVICE_DETACHED" -> {
                GlobalScope.launch(Dispatchers.Default){
                    onDeviceDetached(intent)
                }
            }

            "com.samsung.android.wearable.action.STF_ACTION_RESET_DATA"-> {
                GlobalScope.launch(Dispatchers.Default){
                    onReset(intent)
                }
            }

            else -> {
                STFLog.i(TAG, "Unknown Intent Action")
            }
        }
    }

    /**
     * Runs on Dispatchers.Default. An absent extra becomes an empty address before it reaches
     * STFDataWatcher.
     */
    fun onDeviceDetached(intent: Intent) {
        val deviceAddress = intent.getStringExtra(KEY_DEVICE_ADDRESS).orEmpty()
        STFLog.i(TAG, "ACTION_STF_COMPANION_DEVICE_DETACHED for deviceId $deviceAddress")
        STFDataWatcher.onDeviceRemoved(
            STFinderCompanion.getInstance().context,
            deviceAddress
        )
    }

    fun onConnectionChanged(deviceAddress: String, context: Context?) {
        val connectionStatus =
            HostManagerHelper.getInstance(context).isConnectedStatus(deviceAddress)

        // A null status yields type 0 and isConnected false. A missing status is therefore
        // reported the same way as a disconnect.
        val connectionType: Int = connectionStatus?.connectionType?.ordinal ?: 0

        val isConnected = connectionStatus?.isConnected ?: false

        STFLog.i(TAG, "=========CONNECTION_STATE_CHANGED=========")
        STFLog.i(TAG, "deviceAddress: $deviceAddress")
        STFLog.i(TAG, "connectionStatus: $connectionStatus")
        STFLog.i(TAG, "connectionType: $connectionType")
        STFLog.i(TAG, "isConnected: $isConnected")
        STFLog.i(TAG, "==========================================")
        STFLog.logWrite(
            TAG, "address: $deviceAddress + " +
                    "Type: $connectionType + value: $isConnected"
        )
        val pref = STFPrefUtils.getInstance()
        val isFirstTimeConnect = pref.isFirstTimeConnect(deviceAddress)

        STFLog.i(TAG, "onConnected firstConnect: $isFirstTimeConnect")

        // The flag stays true only when it was already true and the address is non-empty. With an
        // empty address, or after the first call, false is stored, so later calls read false.
        if (isFirstTimeConnect && !TextUtils.isEmpty(deviceAddress)) {
            pref.setFirstTime(deviceAddress, true)
        } else {
            pref.setFirstTime(deviceAddress, false)
        }
        // The companion's context is passed here, not the context given to onReceive.
        STFDataWatcher.onDeviceConnectionChanged(
            STFinderCompanion.getInstance().context,
            deviceAddress,
            connectionType,
            isConnected,
            false
        )
    }

    /**
     * As in onDeviceDetached, a missing extra becomes an empty address.
     */
    fun onReset(intent: Intent) {
        val deviceAddress = intent.getStringExtra(KEY_DEVICE_ADDRESS).orEmpty()
        STFLog.i(TAG, "STF_ACTION_RESET_DATA for deviceId $deviceAddress")
        STFDataWatcher.resetSTFSettingsData(deviceAddress)
    }

    companion object {
        private const val TAG = "STFWatchConnectionStatusReceiver"
        /**
         * This key is read by the connection-change, detach and reset branches. The OOBE-finished
         * branch uses its own key.
         */
        private const val KEY_DEVICE_ADDRESS = "device_address"
        private const val KEY_OOBE_FINISHED_DEVICE_ADDRESS = "oobe_finish_device_address"
        private const val KEY_CONNECTION_STATUS = "connection_status"
    }
}
