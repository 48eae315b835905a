/*
 * Describes app-settings change events: each AppsChanged pairs an AppsChangedType with a target
 * Device, defaulting to a new Device(), and an optional untyped payload that starts null and can
 * be reassigned.
 */
package com.samsung.android.companionservice.notifications.define.data

import com.samsung.android.companionservice.aidl.notifications.Device

object Apps {
    data class AppsChanged(
        val name: AppsChangedType,
        val target: Device = Device(),
        var data: Any? = null,
    )

    enum class AppsChangedType {
        WATCH_LOCALE_CHANGED,
        PACKAGE_ALLOW_STATUS_CHANGED,
        LAUNCH_NOTIFICATION_ACTIVITY,
        UPDATE_ALL_ALLOW_STATUS_FROM_WATCH,
        UPDATE_NUMBER_SYNC_STATUS,
        LAUNCH_NOTIFICATION_APPS_MANAGE_FRAGMENT,
        LAUNCH_HELP_NOTIFICATION,
    }
}
