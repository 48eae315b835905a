/*
 * Carries a tab id, new and previous complication items, and a nullable sub item.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnComplicationDataUpdated (
    val tabId: String,
    val newSelectedItem: ComplicationItemData,
    val preSelectedItem: ComplicationItemData,
    val subItem: String?
)
