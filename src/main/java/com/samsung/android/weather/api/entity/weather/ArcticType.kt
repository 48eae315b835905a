/*
 * Enumerates the three arctic types, and declaration order fixes each constant's ordinal.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
enum class ArcticType {
    NORMAL,
    WHITE_NIGHT,
    POLAR_NIGHT
}
