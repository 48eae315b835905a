/*
 * Each constant is a settings message whose payload, target node and message type are set at
 * runtime and then serialized through json.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

import org.json.JSONObject

/**
 * data and targetNodeId are plain constructor parameters that only seed the properties below.
 */
enum class SettingsAttribute(override val messageId: String, private var msgType: Int = MessageType.Set.value,
                             data: JSONObject = JSONObject(), targetNodeId: String = "",
                             override val isNeedToSend: Boolean = true, override val featureJson: JSONObject = JSONObject()
) : BaseAttribute {
    AllSettings("notification_settings"),
    WhenPhoneNotInUse("set_settings_alerts_on_watch"),
    MuteNotificationOnPhone("set_settings_alerts_on_phone"),
    Indicator("set_settings_notification_indicator"),
    ReadNotificationAloud("set_settings_read_notification_aloud"),
    IntReadNotificationAloud("set_settings_read_notification_aloud_v2"),
    ShowWithDetails("set_settings_show_with_details"),
    TurnOnScreen("set_settings_turn_on_screen"),
    TurnOnForNewApps("set_settings_turn_on_for_new_apps"),
    WatchBixbyEnableState("set_watch_bixby_enable_state"),
    IsSmartDeviceSelection("set_smart_device_selection");

    /**
     * Enum constants are single shared instances, so whatever setData stores here stays for the
     * process and is seen by every user of the constant.
     */
    final override var data: JSONObject = data
        private set

    final override var targetNodeId: String = targetNodeId
        private set

    /**
     * Rebuilt on each read from the current fields. targetNodeId is not included, so callers must
     * route by it separately.
     */
    override val json: JSONObject
        get() {
            val result = JSONObject()
            result.put("msgId", messageId)
            result.put("sender", "mobile")
            result.put("msgType", msgType)
            result.put("data", data)

            return result
        }

    /**
     * Replaces all three fields together. Call it before reading json, or the message carries the
     * defaults: an empty data object and the Set type.
     */
    override fun setData(data: JSONObject, targetNodeId: String, msgType: Int){
        this.data = data
        this.targetNodeId = targetNodeId
        this.msgType = msgType
    }

    companion object{
        /**
         * Returns the constant whose messageId equals msgId, or null when none matches, e.g.
         * "set_settings_turn_on_screen" gives TurnOnScreen.
         */
        fun getAttribute(msgId: String) : SettingsAttribute?{
            return try {
                SettingsAttribute.values().find { it.messageId == msgId }
            }catch (e : Exception){
                null
            }
        }
    }
}
