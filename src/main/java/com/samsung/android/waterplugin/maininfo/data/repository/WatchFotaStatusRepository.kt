/*
 * Tracks the watch software-update badge and reacts to an upcoming disconnect, both through
 * broadcasts. MainInfoActivity registers the one receiver with registerReceiver and releases it
 * with unregisterReceiver. A badge broadcast stores its count and runs
 * checkRestoreWatchfaceStatus, which publishes the count through fotaStatusFlow and
 * isFotaAvailable unless a watch-face restore is running. A disconnect notice may close the
 * settings list screen and then passes a connection state to ConnectionRepository.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionservice.connection.bluetooth.define.Constants
import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.settings.list.SettingsListView

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object WatchFotaStatusRepository {
    private const val TAG = "WatchFotaStatusRepository"
    /**
     * True only when the last published count is exactly 1; a count of 2 leaves it false.
     */
    var isFotaAvailable = false

    /**
     * Holds -1 until checkRestoreWatchfaceStatus first posts a count.
     */
    private var _fotaStatusFlow = MutableStateFlow(-1)
    val fotaStatusFlow: StateFlow<Int>
        get() = _fotaStatusFlow

    /**
     * Kept while a restore holds back publishing, so a later check can still publish it.
     */
    private var fotaUpdateBadge = 0

    fun checkRestoreWatchfaceStatus() {
        HomeLog.d(
            TAG,
            "checkRestoreWatchfaceStatus() :: isRestoreProcess > " + HomeWatchfaceRepository.isRestoreProcess() + ", fotaUpdateBadge > " + fotaUpdateBadge
        )
        // During a watch-face restore nothing is published; the stored count waits for a later
        // call.
        if (HomeWatchfaceRepository.isRestoreProcess()) {
            return
        }

        isFotaAvailable = fotaUpdateBadge == 1
        HomeFlowManager.postValue(_fotaStatusFlow, fotaUpdateBadge)
    }

    private val fotaStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.samsung.android.companionapps.softwareupdate.BADGE_COUNT") {
                val count = intent.getStringExtra("badge_count") ?: "0"
                fotaUpdateBadge = Integer.parseInt(count)
                HomeLog.d(TAG, "INTENT_BADGE_FOR_PLUGIN :: count = " + fotaUpdateBadge)
                checkRestoreWatchfaceStatus()
            } else if (intent?.action == "com.samsung.android.wearable.action.DEVICE_DISCONNECT_PRE_NOTIFICATION") {
                val type = intent.getIntExtra("notify_type", 0)
                HomeLog.d(TAG, "ACTION_DEVICE_DISCONNECT_PRE_NOTIFICATION :: type > $type")
                // If an update is starting, the settings list is popped and the view is shown
                // disconnected; any other type shows WatchConnectionManager's current state.
                if (type == Constants.SoftwareUpdate.START.value) {
                    ActivityStackManager.getInstance()
                        .popActivityFromStack(SettingsListView::class.java.name)
                }
                ConnectionRepository.onChangeConnectionView(
                    if (type == Constants.SoftwareUpdate.START.value) false else WatchConnectionManager.isConnected
                )
            }
        }
    }

    fun registerReceiver(activity: MainInfoActivity) {
        try {
            val intentFilter = IntentFilter().apply {
                addAction("com.samsung.android.companionapps.softwareupdate.BADGE_COUNT")
                addAction("com.samsung.android.wearable.action.DEVICE_DISCONNECT_PRE_NOTIFICATION")
            }

            // From Android 13 a runtime receiver must declare whether it is exported;
            // RECEIVER_EXPORTED lets other apps' broadcasts reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(fotaStatusReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                activity.registerReceiver(fotaStatusReceiver, intentFilter)
            }
        } catch (e: Exception) {
            HomeLog.i(TAG, "registerMainReceiver : " + e.localizedMessage)
        }
    }

    fun unregisterReceiver(activity: MainInfoActivity) {
        try {
            // Throws IllegalArgumentException if the receiver is not registered, for example after
            // a failed registration.
            activity.unregisterReceiver(fotaStatusReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
            HomeLog.i(TAG, "unregisterMainReceiver : " + Unit)
        }
    }

}
