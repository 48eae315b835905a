/*
 * Defines three disconnection alert options for display. Only the full-screen option carries a
 * description resource.
 */
package com.samsung.android.waterplugin.settings.module.advanced.disconnectionalerts

import com.samsung.android.heartplugin.R

val disconnectionAlertsSettings = listOf(
    SettingItem(
        title = R.string.accessibility_none
    ),
    SettingItem(
        title = R.string.settings_sound_and_vibration
    ),
    SettingItem(
        title = R.string.full_screen_alert_with_sound_and_vibration,
        description = R.string.full_screen_alert_with_sound_and_vibration_desc
    )
)
