/*
 * Pairs a tab id with an integer position; no range is checked here.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnSamplerDataUpdated(
    val tabId: String,
    val selectedPosition: Int
)
