/*
 * Holds string resource ids for an option's title and optional description.
 */
package com.samsung.android.waterplugin.settings.module.advanced.disconnectionalerts

data class SettingItem(
    val title: Int,
    val description: Int? = null
)
