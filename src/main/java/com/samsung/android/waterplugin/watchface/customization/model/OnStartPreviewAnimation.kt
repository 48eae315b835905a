/*
 * Holds two non-null image strings, a focus image and a dim image.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnStartPreviewAnimation (
    val focusImage: String,
    val dimImage: String
)
