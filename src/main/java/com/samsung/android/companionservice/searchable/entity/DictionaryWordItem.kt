/*
 * Immutable record linking a dictionary word to a menu id and type.
 */
package com.samsung.android.companionservice.searchable.entity

data class DictionaryWordItem(
    val value: String,
    val asset: String = "",
    val menuId: Int,
    val menuType: Int
) {
    /**
     * Prints all four fields in declaration order.
     */
    override fun toString(): String {
        return "DictionaryWordItem(value=$value, asset=$asset, menuId=$menuId, menuType=$menuType)"
    }
}
