/*
 * Pairs an icon with a title for one alert radio-button option.
 */
package com.samsung.android.waterplugin.notifications.data

import android.graphics.drawable.Drawable

data class AlertRadioButtonData(
    val icon: Drawable,
    val title: String
)
