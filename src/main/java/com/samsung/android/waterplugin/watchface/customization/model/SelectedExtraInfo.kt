/*
 * Immutable value grouping a settings item and its clock extra info, either possibly null, with a
 * supportLuxury flag and position.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.companionservice.aidl.watchface.ClockExtraInfo
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo

data class SelectedExtraInfo(
    val settingsItemInfo: SettingsItemInfo?,
    val extraInfo: ClockExtraInfo?,
    val supportLuxury: Boolean,
    val position: Int
)
