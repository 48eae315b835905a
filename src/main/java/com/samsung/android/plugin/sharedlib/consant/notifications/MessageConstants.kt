/*
 * JSON key names and the settings path for notification messages.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object MessageConstants {
    /**
     * Request and Attribute hold the same key strings.
     */
    object Request {
        const val MessageId = "msgId"
        const val MessageType = "msgType"
        const val Sender = "sender"
        const val Data = "data"
    }

    object Attribute {
        const val MessageId = "msgId"
        const val Sender = "sender"
        const val MessageType = "msgType"
        const val Data = "data"
    }

    object Sender {
        const val Mobile = "mobile"
    }

    const val SettingsPath = "/wcs_extension/sysui/notification/settings"

}
