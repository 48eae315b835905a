/*
 * Event payload for a phone notification setting that changed for a given watch node, carrying
 * untyped, nullable data.
 */
package com.samsung.android.companionservice.notifications.define.data

object PhoneNotificationSettings {
    data class PhoneSettingsChanged(val name: SettingTypeName, val nodeId: String, var data: Any?)

    enum class SettingTypeName {
        SHOW_NOTIFICATION_APP_ICON,
    }
}
