/*
 * Describes one activity forecast, whose integer type is matched against the constants in the
 * companion object.
 */
package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

@Keep
data class ActivityForecast(
    val type: Int,
    val title: String,
    val description: String,
    val state: String,
    val url: String
) {

    /**
     * Type codes run from 0 to 8 with no gaps, and a type outside that range has no name here.
     */
    companion object {

        const val RUNNING = 0

        const val CYCLING = 1

        const val GARDENING = 2

        const val STARGAZING = 3

        const val TENNIS = 4

        const val WALKING = 5

        const val GOLF = 6

        const val HIKING = 7

        const val CAMPING = 8
    }
}
