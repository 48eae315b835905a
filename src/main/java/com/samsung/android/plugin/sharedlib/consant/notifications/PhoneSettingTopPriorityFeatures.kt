/*
 * Builds mobile-sent JSON messages that carry phone system settings, keyed by each constant's
 * msgId. getFinalJsonFormat wraps either caller-supplied data or a fresh read of the phone
 * settings.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

import android.content.Context
import android.provider.Settings
import org.json.JSONObject

enum class PhoneSettingTopPriorityFeatures(private val msgId: String, private var msgType: Int = MessageType.Set.value,
                                           private var data: JSONObject = JSONObject()
) {
    ALL_PHONE_SETTING_FEATURES("phone_setting_top_priority_features"),
    SHOW_NOTIFICATION_APP_ICON_CHANGED("phone_setting_show_notification_app_icon_changed");

    enum class SettingName(val settingName: String){
        SHOW_NOTIFICATION_APP_ICON("show_notification_app_icon");
    }

    /**
     * Reads the integer system setting by name. If the setting is missing or the read fails, the
     * exception is caught and printed, so this returns an empty object rather than throwing.
     */
    @Throws(Exception::class)
    private fun getPhoneSettingDataJSON(context: Context) : JSONObject {
        val attrDataJSON = JSONObject()
        try {
            val phoneShowNotifIcon = Settings.System.getInt(context.contentResolver,
                    SettingName.SHOW_NOTIFICATION_APP_ICON.settingName)
            attrDataJSON.put("show_notification_app_icon_value",phoneShowNotifIcon)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return attrDataJSON
    }

    /**
     * The msgType argument is written into the message, not the constructor's msgType.
     */
    fun getFinalJsonFormat(msgType: Int, context: Context, dataJson: JSONObject? = null) : JSONObject {
        val result = JSONObject()
        result.put("msgId", msgId)
        result.put("sender", "mobile")
        result.put("msgType", msgType)
        // A non-null dataJson is used as-is; null triggers a fresh settings read, e.g.
        // {"show_notification_app_icon_value":1}.
        result.put("data", dataJson ?: getPhoneSettingDataJSON(context))
        return result
    }
}
