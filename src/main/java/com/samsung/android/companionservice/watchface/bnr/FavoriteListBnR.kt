/*
 * Holds one entry's fields for backup and restore; the generated equals and hashCode still use all
 * seven properties, including favorite_info, and recommend_info defaults to null.
 */
package com.samsung.android.companionservice.watchface.bnr

data class FavoriteListBnR(
    val component: String?, val favorite_info: String?,
    val favorite_id: String?, val order: Int, val order_type: Int,
    val selected: Boolean, val recommend_info: String? = null
) {
    // favorite_info is left out of the string form
    override fun toString(): String =
        "FavoriteListBnR(component=$component, favorite_id=$favorite_id, order=$order, order_type=$order_type, selected=$selected, recommend_info=$recommend_info)"
}
