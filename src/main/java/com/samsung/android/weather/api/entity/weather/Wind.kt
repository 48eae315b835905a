/*
 * Holds one wind reading; speedInt is the only field with no default, so every construction must
 * pass it.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Wind(
    val title: String = "",
    val speed: Float = 0F,
    val speedInt: Int,
    val speedPhrase: String = "",
    val direction: String = "",
    val description: String = "",
    val unit: Int = 0,
    val url: String = ""
)
