/*
 * Carries one radio row's texts, checked state, package name, option type and settings-button
 * flag.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist

import com.samsung.android.waterplugin.quicklaunch.enums.QuickLaunchOption

data class QuickLaunchRadioItem(
    val title: String,
    val subTitle: String,
    var selected: Boolean,
    var packageName: String,
    val optionType: QuickLaunchOption,
    val hasSettingsButton: Boolean
)
