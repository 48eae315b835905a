/*
 * Keeps the current idle watch face in a process-wide property and reads a stored idle watch face
 * string from shared preferences. Each assignment to the property is logged by its setter. The
 * preference reader appends the current host device ID to a fixed key prefix, so each connected
 * device has its own entry in the "preference_idle_watchface" file.
 */
package com.samsung.android.waterplugin.watchface.common.util

import _COROUTINE.a_2
import android.content.Context
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils

object IdleWatchFaceUtil {
    private val TAG = IdleWatchFaceUtil::class.java.simpleName
    @JvmStatic
    var idleWatchFace: ExWatchFace? = null
        set(idleWatchFace) {
            WFLog.d(TAG, "setIdleWatchFace idleWatchFace: $idleWatchFace")
            field = idleWatchFace
        }

    fun getSharePrefIdleWatchface(context: Context?): String? {
        val hostId = HostManagerUtils.getCurrentDeviceID(context)
        val manufacture: String = DeviceInfo2.DEVICE_MANUFACTURER
        val prefKey = "preference_setting.idle_watchface_data" + hostId
        val sharedPreferences = a_2.r(context!!)!!.getSharedPreferences(
            "preference_idle_watchface",
            Context.MODE_PRIVATE
        )
        // Returns an empty string, not null, when no entry exists for this device's key.
        val idleWatchfaceData = sharedPreferences.getString(prefKey, "")
        LogUtils.watchfaceDebugString("getSharePrefIdleWatchface(): ", idleWatchfaceData, TAG)
        return idleWatchfaceData
    }
}
