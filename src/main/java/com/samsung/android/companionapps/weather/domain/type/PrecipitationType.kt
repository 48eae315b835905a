/*
 * Codes precipitation kinds from RAIN (1) to STORMS (4) for ints marked PrecipitationType; zero is
 * not a listed value, so lint flags it wherever the annotation applies.
 */
package com.samsung.android.companionapps.weather.domain.type

import androidx.annotation.IntDef
import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    PrecipitationType.RAIN,
    PrecipitationType.SNOW,
    PrecipitationType.MIXED,
    PrecipitationType.STORMS,
)
@Retention(AnnotationRetention.SOURCE)
@Keep
annotation class PrecipitationType {

    companion object {
        const val RAIN = 1
        const val SNOW = 2
        const val MIXED = 3
        const val STORMS = 4
    }

}
