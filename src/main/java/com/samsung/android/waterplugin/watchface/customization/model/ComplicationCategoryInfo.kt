/*
 * An immutable pairing of a category name string with a ComplicationType.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class ComplicationCategoryInfo(
    val categoryName: String,
    val type: ComplicationType
)
