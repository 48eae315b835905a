/*
 * Holds a short-term precipitation notice; code defaults to NONE, with RAIN and SNOW as the other
 * named codes.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class ShortTermPrecipitation(
    val code: Int = NONE,
    val title: String = "",
    val description: String = "",
    val expireTime: Long = 0L
) {

    companion object {
        const val NONE = -1
        const val RAIN = 8
        const val SNOW = 9
    }

}
