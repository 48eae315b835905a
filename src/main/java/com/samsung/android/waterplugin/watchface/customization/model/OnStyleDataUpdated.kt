/*
 * Pairs a style id with a style option id, both non-null strings.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnStyleDataUpdated (
    val styleId: String,
    val styleOptionId: String
)
