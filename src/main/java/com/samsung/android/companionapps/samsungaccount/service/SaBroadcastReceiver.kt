/*
 * Routes broadcasts into account state changes: watch connection updates, OOBE start and finish,
 * sign-in, re-sign-in and sign-out completion, and customized service collection data. Connection
 * changes are written into the shared WatchStatus before the optional listener is told. Both
 * sign-in branches read WatchStatus.nodeId, so they use whatever node the last connection
 * broadcast stored. Most other work is passed to SaMainController, and two matched actions do
 * nothing.
 */
package com.samsung.android.companionapps.samsungaccount.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.samsungaccount.data.WatchStatusInfo
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

/**
 * The listener is optional. With none, connection events still update WatchStatus, but OOBE
 * finished has no effect.
 */
class SaBroadcastReceiver(private val listener: SaConnectionListener? = null) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        SALog.i(TAG, "onReceive action : ${intent?.action}")
        when (intent?.action) {
            "com.samsung.android.compnaionservice.INITIALIZED" -> {}
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                val connectionStatus = intent.extras?.getParcelable<ConnectionStatus>(KEY_CONNECTION_STATUS)
                // A missing extra or a missing parcel counts as disconnected.
                val status = connectionStatus?.isConnected ?: false
                val deviceAddress = intent.getStringExtra(KEY_DEVICE_ADDRESS)
                val nodeId = intent.getStringExtra(KEY_NODE_ID)
                val watchStatusInfo =
                    WatchStatusInfo(status, deviceAddress, nodeId)
                // Stored in the shared WatchStatus before the listener call; the sign-in branches
                // below later read its nodeId.
                WatchStatus.update(watchStatusInfo)

                listener?.onConnectionStateChanged(watchStatusInfo)
            }

            "com.samsung.android.wearable.action.ACTION_OOBE_START" -> {
                val bleAddress = intent.getStringExtra("oobe_finish_device_address")
                // A missing device address is passed on as an empty string.
                SaMainController.resetSamsungAccountPref(bleAddress.orEmpty())
                SaMainController.isPhoneSwitchingBySmartSwitch = intent.getBooleanExtra("phone_switching", false)
                SALog.i(TAG, "OOBE started, isPhoneSwitching OOBE ${SaMainController.isPhoneSwitchingBySmartSwitch}")
            }

            "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> {
                listener?.onOobeFinished()
            }

            "com.samsung.account.SA_CUSTOMIZED_SERVICE_COLLECTION" -> {
                // context is asserted non-null here, so a null context throws.
                SaMainController.handleCustomizedServiceCollectionData(context!!, intent)
            }

            "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED" -> {
                // Still being signed in means the sign-out has not finished yet, so nothing is
                // cleared.
                if (SamsungAccountUtils.isSignedIn(context)) {
                    SALog.i(TAG, "SignOut event has not done yet. No need to clear data")
                } else if (SaMainController.isKidMode()) {
                    SALog.i(TAG, "SignOut event in Kids mode - Kid watch should stay signed-in")
                    SaMainController.clearAuthInfo()
                    SaMainController.clearHelperPref()
                } else {
                    SaMainController.handleSamsungAccountSignOut(context, "")
                }
            }

            "com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED" -> {
                // Both sign-in completion actions request the login id for the node last stored in
                // WatchStatus.
                SaMainController.sendRequestLoginId(context, WatchStatus.nodeId)
            }

            "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED" -> {
                SaMainController.sendRequestLoginId(context, WatchStatus.nodeId)
            }

            "com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED" -> {}
        }
    }

    companion object {
        private const val KEY_CONNECTION_STATUS = "connection_status"
        private const val KEY_DEVICE_ADDRESS = "device_address"
        private const val KEY_NODE_ID = "nodeId"
        private const val TAG = "SaBroadcastReceiver"
    }
}
