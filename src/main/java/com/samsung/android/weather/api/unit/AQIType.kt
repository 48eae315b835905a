/*
 * Kinds of value passed to AQIC.getMaxValue; only CAI returns different maxima for different
 * kinds.
 */
package com.samsung.android.weather.api.unit

enum class AQIType {
    PM10,
    PM25,
    AQI
}
