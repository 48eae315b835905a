/*
 * Codes for the two sun events, SUNRISE (1) and SUNSET (2); SOURCE retention means only lint sees
 * the annotation, not code at run time.
 */
package com.samsung.android.companionapps.weather.domain.type

import androidx.annotation.IntDef
import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    SunRiseSunsetType.SUNRISE,
    SunRiseSunsetType.SUNSET,
)
@Retention(AnnotationRetention.SOURCE)
@Keep
annotation class SunRiseSunsetType {
    companion object {
        const val SUNRISE = 1
        const val SUNSET = 2
    }
}
