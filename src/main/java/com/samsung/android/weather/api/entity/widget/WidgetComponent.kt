/*
 * Holds a widget component's integer type and its integer ordering value.
 */
package com.samsung.android.weather.api.entity.widget

import androidx.annotation.Keep

@Keep
data class WidgetComponent (
    val order: Int,
    val type: Int
)
