/*
 * Serializable entry linking a class name and resource version to customizable texts; all fields
 * required.
 */
package com.samsung.android.companionservice.watchface.data.customizableitem

import kotlinx.serialization.Serializable

@Serializable
data class CustomizableItemWatchFaceData (
    val className: String,
    val resourceVersion: String,
    val customizableText: List<String>
)
