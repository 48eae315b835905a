package com.samsung.android.plugin.sharedlib.consant.notifications

import org.json.JSONObject

/**
 * Notification messages that are not settings: the watch asking the phone to open its notification
 * screens, and the allow state of one package or of all of them. Built like SettingsAttribute: the
 * constants are shared, so setData changes what every caller sees until the next call.
 */
enum class OtherAttribute(override val messageId: String, private var msgType: Int = MessageType.Set.value,
                          data: JSONObject = JSONObject(), targetNodeId: String = "",
                          override val isNeedToSend: Boolean = true, override val featureJson: JSONObject = JSONObject()
) : BaseAttribute {
    LaunchNotificationSettings("watch_launch_notification_settings"),
    PackageAllowStatus("package_allow_status"),
    AllAllowedPackages("all_allowed_packages");

    final override var data: JSONObject = data
        private set

    final override var targetNodeId: String = targetNodeId
        private set

    override val json: JSONObject
        get() {
            val result = JSONObject()
            result.put("msgId", messageId)
            result.put("sender", "mobile")
            result.put("msgType", msgType)
            result.put("data", data)

            return result
        }

    override fun setData(data: JSONObject, targetNodeId: String, msgType: Int) {
        this.data = data
        this.targetNodeId = targetNodeId
        this.msgType = msgType
    }

    companion object {
        /**
         * Returns null when no constant's messageId equals msgId.
         */
        fun getAttribute(msgId: String): OtherAttribute? =
            OtherAttribute.values().find { it.messageId == msgId }
    }
}
