/*
 * Holds one flavor id string, with value-based equality from the data class.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class OnSelectFlavorItem(
    val flavorId: String
)
