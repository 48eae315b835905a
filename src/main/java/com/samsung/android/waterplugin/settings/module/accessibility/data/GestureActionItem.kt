/*
 * Holds one gesture action row: its display text, the category heading it falls under, and its
 * type tag, whose values are named in Type.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.data

data class GestureActionItem(
    val text: String,
    val category: String?,
    val type: String?,
) {

    object Type {
        const val CATEGORY = "category"
        const val PREVIOUS_ITEM = "previous_item_check"
        const val NEXT_ITEM = "next_item_check"
    }
}
