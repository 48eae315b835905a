/*
 * Serializable version and entry list; both nullable but, lacking defaults, required when
 * decoding.
 */
package com.samsung.android.companionservice.watchface.data.customizableitem

import kotlinx.serialization.Serializable

@Serializable
data class CustomizableItemData (
    val version: String?,
    val customizableItemWfData: List<CustomizableItemWatchFaceData>?
)
