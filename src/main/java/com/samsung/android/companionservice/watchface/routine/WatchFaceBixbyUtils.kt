/*
 * Stores watch face routine data per device in one shared preference file, and holds the parameter
 * keys the routine action handler reads. Each device's entry sits under a key made from a fixed
 * prefix plus the device id.
 */
package com.samsung.android.companionservice.watchface.routine

import android.content.Context
import android.view.View
import com.samsung.android.companionservice.watchface.util.WatchFacePreference

object WatchFaceBixbyUtils {
    val TAG = WatchFaceBixbyUtils::class.java.simpleName
    const val EXTRA_CONFIG_PARAMS = "intent_params"
    const val EXTRA_CONFIG_LABEL_PARAMS = "label_params"

    fun setWatchFaceRoutineData(context: Context, deviceId: String, data: String): Boolean? {
        return WatchFacePreference.setSharedPref(
            context, "pref_watchface_routine",
            "pref_watchface_routine_data_" + deviceId, data)
    }

    fun getWatchFaceRoutineData(context: Context, deviceId: String): String? {
        return WatchFacePreference.getSharedPref(
            context, "pref_watchface_routine",
            "pref_watchface_routine_data_" + deviceId)
    }

    /**
     * A null context counts as left-to-right.
     */
    fun isRTLMode(context: Context?) : Boolean {
        return context != null && context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
