/*
 * Names the settings message path, the JSON keys of the two app lists, the numeric message types,
 * the attribute key names and the mobile sender value used in messages.
 */
package com.samsung.android.companionservice.nowbar.utils

object MessageConstants {
    const val SettingsPath: String = "/wcs_extension/sysui/nowbar/settings"

    const val SamsunAppList = "SamsungAppList"
    const val NonSamsunAppList = "NonSamsungAppList"

    object MessageType {
        /**
         * Type codes are not contiguous: GET is 0, SET is 1 and NOTIFY is 4.
         */
        const val GET = 0
        const val SET = 1
        const val NOTIFY = 4
    }

    object Attribute {
        /**
         * These key strings match the SerializedName values on MessageObject.
         */
        const val MessageId = "msgId"
        const val MessageType = "msgType"
        const val Sender = "sender"
        const val Data = "data"
    }

    object Sender {
        const val Mobile = "mobile"
    }
}
