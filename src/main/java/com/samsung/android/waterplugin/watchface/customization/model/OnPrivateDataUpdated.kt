/*
 * Pairs a tab id with a selection id, both non-null strings.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnPrivateDataUpdated (
    val tabId: String,
    val selectionId: String
)
