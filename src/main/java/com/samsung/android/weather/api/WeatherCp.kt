package com.samsung.android.weather.api

import androidx.annotation.Keep

/**
 * The definition of the supported CP for the weather data.
 */
@Keep
@Suppress("KDocMissingDocumentation")
enum class WeatherCp {
    /**
     * Declaration order fixes each ordinal, so add new providers at the end.
     */
    TheWeatherChannel,
    WeatherNewKorea,
    WeatherNewJapan,
    HuafengAccu,
}
