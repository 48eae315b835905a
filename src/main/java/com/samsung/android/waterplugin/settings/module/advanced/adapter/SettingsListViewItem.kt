/*
 * Data for one settings row: a title, an optional description and an optional radio state.
 */
package com.samsung.android.waterplugin.settings.module.advanced.adapter

data class SettingsListViewItem(
    val title: String,
    val description: String? = null,
    val radioChecked: Boolean? = null
)
