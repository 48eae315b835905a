/*
 * Holds one filter: its name, drawable, mutable level and activation state.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.helper

import android.graphics.drawable.Drawable

data class FilterData(
    val name: String,
    val resource: Drawable,
    var level: Int,
    var isActivated: Boolean
)
