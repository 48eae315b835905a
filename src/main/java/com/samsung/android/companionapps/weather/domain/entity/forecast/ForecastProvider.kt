/*
 * Maps a country code to a weather-provider identifier and tests whether an identifier is the
 * China provider. The identifiers are string constants under a source-retained annotation that
 * marks String values as holding one of them.
 */
package com.samsung.android.companionapps.weather.domain.entity.forecast

import java.util.Locale

object ForecastProvider {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Name {
        companion object {
            const val TheWeatherChannel = "TWC"
            const val WeatherNewsKorea = "KOR"
            const val WeatherNewsJapanV3 = "JPN"
            const val WeatherNewsJapan = "JPN_V4"
            const val HuafengAccu = "HUA"
            const val Default = ""
        }
    }

    fun @receiver:Name String.isChinaProvider() = Name.HuafengAccu == this

    /**
     * The code is upper-cased with Locale.ROOT, so "jp" and "JP" both give "JPN_V4" (not "JPN").
     * Any other code, including an empty one, falls back to "TWC".
     */
    fun dispatchByCountryCode(countryCode: String): String {
        return when (countryCode.uppercase(Locale.ROOT)) {
            "CN" -> Name.HuafengAccu
            "KR" -> Name.WeatherNewsKorea
            "JP" -> Name.WeatherNewsJapan
            else -> Name.TheWeatherChannel
        }
    }
}
