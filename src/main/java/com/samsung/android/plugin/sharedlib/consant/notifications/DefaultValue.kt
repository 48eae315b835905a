/*
 * Boolean default for each notification setting, used when no value is set.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

enum class DefaultValue(val normal:Boolean) {
    WhenPhoneNotInUse(normal= true),
    MuteNotificationsOnPhone(normal= false),
    Indicator(normal= true),
    ReadNotificationAloud(normal= false),
    ShowWithDetails(normal= true),
    TurnOnScreen(normal= false),
    TurnOnForNewApps(normal= false),
    WatchBixbyEnableState(normal=false)
}
