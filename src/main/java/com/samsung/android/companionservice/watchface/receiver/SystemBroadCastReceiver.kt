/*
 * Listens for the wearable OOBE-finished, time zone and locale broadcasts and turns each into
 * watch-face work for the current device. OOBE finishing triggers a conditional-complication
 * request, a history record and the oobeFinished callback. A time zone change resends the zone,
 * and a locale change clears stored watch-face permissions. setDeviceId must supply an id before
 * events are acted on, because broadcasts that arrive while it is null are only logged. register
 * creates and registers the receiver, and unregister releases it.
 */
package com.samsung.android.companionservice.watchface.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.service.watchface.sendTimeZone
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.permission.WatchFacePermissionRepository
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.companionservice.watchface.util.WFLog

class SystemBroadCastReceiver(private val oobeFinished: () -> Unit) {
    private var deviceId: String? = null
    private val TAG = "SystemBroadCastReceiver"
    private var receiver: BroadcastReceiver? = null

    fun register(context: Context) {
        WFLog.d(TAG, "register....")
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent == null) return
                val TAG: String = getTAG(this)
                LogHelper.logTwoPairs(
                    "onReceive action : ",
                    intent.action,
                    ", deviceId : ",
                    deviceId,
                    TAG
                )
                // The field is read when each broadcast arrives, so a device id set after register
                // still applies; while it is null, the broadcast is logged and ignored.
                val deviceId: String = this@SystemBroadCastReceiver.deviceId ?: return
                if ("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" == intent.action) {
                    WFLog.w(getTAG(this), "ACTION_OOBE_FINISHED :  " + intent.action)
                    WatchFaceDataManager.requestConditionalComplication(deviceId)
                    WatchFaceDataManager.setHistoryDump(
                        "watchface_history_pref", "watchface_oobe_action_received",
                        intent.action
                    )
                    oobeFinished()
                } else if (Intent.ACTION_TIMEZONE_CHANGED == intent.action) {
                    WFLog.w(getTAG(this), "ACTION_TIME_ZONE_CHANGED :  " + intent.action)
                    sendTimeZone(context, deviceId)
                } else if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
                    WFLog.w(getTAG(this), "ACTION_LOCALE_CHANGED")
                    WatchFacePermissionRepository.clear(context, deviceId)
                }
            }
        }.also { receiver = it }
        // From Android 13 (TIRAMISU), a receiver registered at runtime must declare an export
        // flag, and RECEIVER_EXPORTED lets broadcasts sent by other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun unregister(context: Context) {
        // Clearing the field makes a second unregister call do nothing, instead of unregistering a
        // receiver that was already removed.
        receiver?.also { context.unregisterReceiver(it) }
        receiver = null
    }

}
