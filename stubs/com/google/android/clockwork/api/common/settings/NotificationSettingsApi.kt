// Stand-in for the watch platform's notification settings API (not served): the settings the
// phone reads and sets.
package com.google.android.clockwork.api.common.settings

object NotificationSettingsApi {
    /** Whether the watch vibrates when an action is taken on a notification. */
    @JvmField
    val SETTING_VIBRATE_ON_ACTION = Setting<Boolean>("notification_vibrate_on_action")
}
