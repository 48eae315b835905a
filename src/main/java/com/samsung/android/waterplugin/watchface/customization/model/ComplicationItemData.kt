/*
 * Holds one selectable complication entry as a mutable, serializable record; data class equality
 * compares all seven fields.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import java.io.Serializable

data class ComplicationItemData(
        var id: String,
        var componentName: String?,
        var type: ComplicationType,
        var icon: String?,
        var displayName: String?,
        var editable: String?,
        var preloadIconImage: String?) : Serializable
