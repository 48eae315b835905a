/*
 * Converts every weather entry from the weather API repository into a WearWeatherDto, one per
 * entry and in the same order. The public invoke walks each entry and copies its location,
 * current, hourly and daily observations, insights, alerts and forecast change into domain or wear
 * types. The private helpers toCondition, toForecastTime, toIndex and toInsightContentDto do the
 * shared nested conversions. They keep no state, so they can be called in any order.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.domain.entity.weather.Alert
import com.samsung.android.companionapps.weather.domain.entity.weather.Condition
import com.samsung.android.companionapps.weather.domain.entity.weather.CurrentObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.DailyObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.ForecastChange
import com.samsung.android.companionapps.weather.domain.entity.weather.ForecastTime
import com.samsung.android.companionapps.weather.domain.entity.weather.HourlyObservation
import com.samsung.android.companionapps.weather.domain.entity.weather.Index
import com.samsung.android.companionapps.weather.domain.entity.weather.Location
import com.samsung.android.companionapps.weather.wear.service.model.WearInsightContentDto
import com.samsung.android.companionapps.weather.wear.service.model.WearWeatherDto
import com.samsung.android.weather.api.entity.content.InsightContent
import com.samsung.android.weather.api.entity.weather.internal.BaseIndex

/**
 * Holds only the application and repository passed in; the application is handed to getAllWeather
 * on each invoke.
 */
class GetWearWeatherDto(
    private val application: Application,
    private val weatherApi: WeatherApiRepo
) {
    operator fun invoke(): List<WearWeatherDto> {
        // An empty list from getAllWeather yields an empty result; otherwise map keeps the
        // repository's order, so index i of the result comes from entry i.
        return weatherApi.getAllWeather(application).map { weatherApiEntity ->
            with(weatherApiEntity) {
                WearWeatherDto(
                    location = location.run {
                        Location(
                            priority = priority,
                            key = key,
                            id = id,
                            cityName = cityName,
                            stateName = stateName,
                            countryName = countryName,
                            isDisputedArea = isDisputedArea,
                            countryCode = countryCode,
                            postalCode = postalCode,
                            updateTime = updateTime,
                            shortAddress = shortAddress,
                            label = label,
                            labelType = labelType
                        )
                    },
                    currentObservation = currentObservation.run {
                        // Builds the condition with toCondition, then sets yesterday's high and
                        // low, which toCondition does not pass.
                        CurrentObservation(
                            toCondition(condition).apply {
                                // this@run names the API current observation; inside apply a bare
                                // yesterdayMaxTemp would resolve to the new Condition and copy the
                                // field onto itself. value takes the raw number out of the API
                                // temperature field.
                                yesterdayMaxTemp = this@run.yesterdayMaxTemp.value
                                yesterdayMinTemp = this@run.yesterdayMinTemp.value
                            },
                            toForecastTime(time),
                            webUrl
                        )
                    },
                    hasIdx = hasIdx,
                    providerName = providerName,
                    hourlyObservations = hourlyObservations.map { hourlyObservation ->
                        hourlyObservation.run {
                            // Each hourly entry is converted through the same helpers as the
                            // current observation, keeping list order.
                            HourlyObservation(
                                toCondition(condition),
                                toForecastTime(time),
                                webUrl
                            )
                        }
                    },
                    dailyObservations = dailyObservations.map { dailyObservation ->
                        DailyObservation(
                            toCondition(dailyObservation.dayCondition),
                            toCondition(dailyObservation.nightCondition),
                            toForecastTime(dailyObservation.time),
                            dailyObservation.webUrl
                        )
                    },
                    insightContentDtos = insightContent.map { toInsightContentDto(it) },
                    alerts = alerts.map { alert ->
                        Alert(
                            detailKey = alert.detailKey,
                            eventDescription = alert.eventDescription,
                            severityCode = alert.severityCode,
                            expireTime = alert.expireTime,
                            issueTime = alert.issueTime,
                            issueTimeZone = alert.issueTimeZone,
                            linkURL = alert.linkURL,
                            phenomena = alert.phenomena,
                            significance = alert.significance
                        )
                    },
                    forecastChange = forecastChange?.run {
                        // Reached only when the API forecast change is present; a null one falls
                        // through the elvis to a default ForecastChange(), so the DTO never holds
                        // null here.
                        ForecastChange(
                            uuid = uuid,
                            code = code,
                            title = title,
                            description = description,
                            expireTime = expireTime
                        )
                    } ?: ForecastChange()
                )
            }
        }
    }

    /**
     * The API and domain types are both named Condition and only the domain one is imported, so
     * both are written fully qualified. Temperatures are taken out with value, and every index
     * goes through toIndex; an empty index list gives an empty list.
     */
    private fun toCondition(condition: com.samsung.android.weather.api.entity.weather.Condition): com.samsung.android.companionapps.weather.domain.entity.weather.Condition =
        condition.run {
            com.samsung.android.companionapps.weather.domain.entity.weather.Condition(
                externalCode,
                internalCode,
                expansionCode,
                iconNum,
                temp.value,
                feelsLikeTemp.value,
                maxTemp = maxTemp.value,
                minTemp = minTemp.value,
                weatherText = weatherText,
                narrative = narrative,
                indexList = indexList.map { toIndex(it) }
            )
        }

    private fun toForecastTime(forecastTime: com.samsung.android.weather.api.entity.weather.ForecastTime): com.samsung.android.companionapps.weather.domain.entity.weather.ForecastTime =
        forecastTime.run {
            // Names differ between the two types: timeZone maps to timezone, ianaTimeZone to
            // ianaTimezone and isDST to dst, while the rest copy by name.
            com.samsung.android.companionapps.weather.domain.entity.weather.ForecastTime(
                epochTime = epochTime,
                timezone = timeZone,
                ianaTimezone = ianaTimeZone,
                dst = isDST,
                sunRiseTime = sunRiseTime,
                sunSetTime = sunSetTime,
                moonRiseTime = moonRiseTime,
                moonSetTime = moonSetTime,
                updateTime = updateTime,
                publishTime = publishTime,
                expireTime = expireTime,
                isDayOrNight = isDayOrNight,
                arcticNightType = arcticNightType
            )
        }

    private fun toIndex(index: BaseIndex): Index =
        index.run {
            // unit is passed in its toString form because the domain Index takes it as text; the
            // other fields copy unchanged.
            Index(
                type = type,
                category = category,
                level = level,
                levelText = levelText,
                value = value,
                priority = priority,
                webUrl = webUrl,
                unit = unit.toString(),
                extra = extra,
                description = description
            )
        }

    private fun toInsightContentDto(insight: InsightContent): WearInsightContentDto {
        return with(insight) {
            // Flattens the nested card into top-level title, content, shortContent,
            // defaultContent, url and timeDescription fields. A null serializedJson is replaced by
            // an empty string, so additionalInfoJson is never null.
            WearInsightContentDto(
                insightType = insightType,
                order = order,
                showNotification = showNotification,
                showWidget = showWidget,
                showDetail = showDetail,
                showDefault = showDefault,
                title = card.title,
                content = card.content,
                shortContent = card.shortContent,
                defaultContent = card.defaultContent,
                url = card.url,
                timeDescription = card.timeDescription,
                additionalInfoJson = serializedJson ?: ""
            )
        }
    }
}
