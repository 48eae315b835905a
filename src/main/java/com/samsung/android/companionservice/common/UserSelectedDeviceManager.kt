/*
 * Records which watch the user last chose and announces the choice. setUserLastSelectedDevice
 * rejects unknown callers, updates the registry's last launch, and stores the id and caller in
 * private preferences. It then broadcasts ACTION_DEVICE_SELECTED and sets the analytics model
 * type. getUserLastSelectedDevice reads the stored id back from the same preferences file and key.
 */
package com.samsung.android.companionservice.common

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

class UserSelectedDeviceManager {

    companion object {
        val TAG = "UserSelectedDeviceManager"
        val ACTION_DEVICE_SELECTED = "com.samsung.android.wearable.ACTION_DEVICE_SELECTED"
    }

    /**
     * Only these four caller labels are accepted; any other from value leaves the stored device
     * unchanged.
     */
    private val CALLER_SET = setOf("galaxy_wearable", "drawer", "watch_face", "auto_switch")

    private val PREF_NAME = "pref_last_selected_device_data"
    val PREF_KEY_DEVICE_ID = "device_id"
    val PREF_KEY_DEVICE_NAME = "device_name"
    val PREF_KEY_FROM = "from"

    private fun isValidCaller(caller: String): Boolean {
        HMLog.i(TAG, "isValidCaller() caller :$caller")
        return CALLER_SET.contains(caller)
    }

    private fun sendUserSelectedDeviceAction(context: Context, deviceId: String, from: String) {
        val deviceSelectedIntent = Intent(ACTION_DEVICE_SELECTED)
        deviceSelectedIntent.putExtra(PREF_KEY_DEVICE_ID, deviceId)
        deviceSelectedIntent.putExtra(PREF_KEY_FROM, from)
        val device = RegistryDbManagerWithProvider().queryDevicebyDeviceIdRegistryData(deviceId, context)
        // The name extra is added only when the registry returns a matching row, and it comes from
        // the first row.
        if (device.isNotEmpty()) {
            deviceSelectedIntent.putExtra(PREF_KEY_DEVICE_NAME, device.firstOrNull()?.deviceFixedName)
        }
        // Limiting the broadcast to this app's own package keeps other apps from receiving the
        // selected device id.
        deviceSelectedIntent.setPackage(context.packageName)
        context.sendBroadcast(deviceSelectedIntent)
    }

    fun getUserLastSelectedDevice(context: Context): String? {
        // Returns null until a valid caller has stored a device.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(PREF_KEY_DEVICE_ID, null)
    }

    fun setUserLastSelectedDevice(context: Context, deviceId: String, from: String) {
        HMLog.i(TAG, "setLastSelectedDevice():deviceId = $deviceId, from = $from")
        // An unknown caller stops the update here, before the registry, preferences or broadcast
        // are touched.
        if (!isValidCaller(from)) {
            return
        }
        RegistryDbManagerWithProvider().updateDeviceLastLaunchRegistryData(deviceId, context)
        val editor: SharedPreferences.Editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        editor.putString(PREF_KEY_DEVICE_ID, deviceId)
        editor.putString(PREF_KEY_FROM, from)
        // apply writes to disk in the background, but getUserLastSelectedDevice sees the new id
        // immediately.
        editor.apply()

        sendUserSelectedDeviceAction(context, deviceId, from)
        // A failure while setting the analytics model is caught and printed, so the stored choice
        // and the broadcast already sent remain in effect.
        try {
            SAnalyticsLogUtil.setDeviceModelType(WRCompanionServiceInterface.getWatchModelName(deviceId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
