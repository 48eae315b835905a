/*
 * Holds a moon phase code restricted by IndexLevel.MOON, plus its phrase and url.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep
import com.samsung.android.weather.api.type.IndexLevel

@Keep
data class MoonPhase(
    @IndexLevel.MOON val code: Int = 0,
    val phrase: String = "",
    val url: String = ""
)
