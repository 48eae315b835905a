/*
 * Immutable holder for a single photo id string, compared by value.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnDWFPhotoRemoveRequest(
    val photoId: String
)
