/*
 * Immutable sunrise record; epochTime defaults to 0 and arcticType to NORMAL when unset.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class Sunrise(
    val epochTime: Long = 0L,
    val title: String = "",
    val phrase: String = "",
    val arcticType: ArcticType = ArcticType.NORMAL,
    val url: String = ""
)
