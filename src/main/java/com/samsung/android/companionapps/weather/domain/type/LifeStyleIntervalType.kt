/*
 * Marks an int as a lifestyle interval, either HOUR (0) or DAY (1); RUNTIME retention keeps the
 * annotation readable through reflection.
 */
package com.samsung.android.companionapps.weather.domain.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    LifeStyleIntervalType.HOUR,
    LifeStyleIntervalType.DAY
)
@Retention(AnnotationRetention.RUNTIME)
annotation class LifeStyleIntervalType {
    companion object {
        const val HOUR = 0
        const val DAY = 1
    }
}
