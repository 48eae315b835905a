/*
 * Builds the feature exchange message that tells the watch which notification settings features
 * the phone supports.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

import android.os.Build
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import org.json.JSONObject

object FeatureExchange {
    const val MessageId = "notification_settings_feature_exchange"

    // Phone alert mute level reported to the watch
    private fun getCategory(): Int {
        return when {
            (Build.VERSION.SDK_INT) > Build.VERSION_CODES.R && SharedCommonUtils.isSamsungDevice() -> {
                3
            }

            (Build.VERSION.SDK_INT) <= Build.VERSION_CODES.R || !SharedCommonUtils.isSamsungDevice() -> {
                2
            }

            else -> 1
        }
    }

    /**
     * Puts the sender, the caller's msgType and a data block with a fixed version and flags around
     * the MessageId; only enhancedPhoneAlertMute changes with the device.
     */
    fun getJSON(msgType: Int): JSONObject {
        return JSONObject().apply {
            put("msgId", MessageId)
            put("sender", "mobile")
            put("msgType", msgType)
            put("data", JSONObject().apply {
                put("version", "1.0.0")
                put("enhancedPhoneAlertMute", getCategory())
                put("showDetails", true)
                put("showAppsManage", true)
                put("enhancedReadNotificationAloud", true)
            })
        }
    }
}
