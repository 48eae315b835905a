/*
 * Carries one weather snapshot for the wear side, serialized by WearWeatherDtoJsonAdapter; only
 * location and currentObservation must be supplied, and every other property falls back to the
 * defaults below.
 */
package com.samsung.android.companionapps.weather.wear.service.model

import androidx.annotation.Keep
import com.samsung.android.companionapps.weather.domain.entity.weather.Alert
import com.samsung.android.companionapps.weather.domain.entity.weather.CurrentObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.DailyObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.ForecastChange
import com.samsung.android.companionapps.weather.domain.entity.weather.HourlyObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.Location
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WearWeatherDto(
    var location: Location,
    var currentObservation: CurrentObservation,
    var hasIdx: String = "1",
    var providerName: String = "TWC",
    var hourlyObservations: List<HourlyObservation> = ArrayList(),
    var dailyObservations: List<DailyObservation> = ArrayList(),
    var insightContentDtos: List<WearInsightContentDto> = ArrayList(),
    var alerts: List<Alert> = ArrayList(),
    var forecastChange: ForecastChange = ForecastChange()
)
