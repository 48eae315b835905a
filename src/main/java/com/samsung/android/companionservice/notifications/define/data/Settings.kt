/*
 * Defines settings-change events tagged by type and node, plus a pairing of a shared settings
 * attribute with its value.
 */
package com.samsung.android.companionservice.notifications.define.data

import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute

object Settings {
    enum class SettingsChangedType{
        WATCH_SOUND_SETTINGS_CHANGED,
        WATCH_POWER_SAVING_MODE_CHANGED,
        SETTINGS_CHANGED_FROM_WATCH,
        UPDATE_ALL_SETTINGS_FROM_WATCH,
        SHOW_DETAILS_FEATURE_EXCHANGED,
        ENHANCED_READ_NOTIFICATION_ALOUD_FEATURE_EXCHANGED
    }
    /**
     * data is nullable and untyped; its meaning depends on name.
     */
    data class SettingsChanged(val name: SettingsChangedType, val nodeId: String, var data: Any?)
    data class SettingsData(var attribute: SettingsAttribute, var value: Any)
}
