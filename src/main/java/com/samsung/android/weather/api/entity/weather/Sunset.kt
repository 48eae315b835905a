/*
 * Immutable sunset record matching Sunrise field for field, with the same defaults.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Sunset(
    val epochTime: Long = 0L,
    val title: String = "",
    val phrase: String = "",
    val arcticType: ArcticType = ArcticType.NORMAL,
    val url: String = ""
)
