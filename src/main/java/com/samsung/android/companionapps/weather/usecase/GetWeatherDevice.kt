/*
 * Builds a WeatherWatchDeviceEntity for a given device id from five injected lookups: active CP,
 * country code, sales code, One UI version and first API level.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.data.model.WeatherWatchDeviceEntity
import com.samsung.android.companionapps.weather.domain.usecase.Usecase

class GetWeatherDevice(
        private val getCountryCode: GetCountryCode,
        private val getSalesCode: GetSalesCode,
        private val getOneUiVersion: GetOneUiVersion,
        private val getFirstApiLevel: GetFirstApiLevel,
        private val getActiveCp: GetActiveCp
) : Usecase<WeatherWatchDeviceEntity, String> {

    /**
     * Each lookup runs in argument order. The version and API level results are converted with
     * toInt before they are stored.
     */
    override operator suspend fun invoke(id: String): WeatherWatchDeviceEntity =
            WeatherWatchDeviceEntity(
                    device_id = id,
                    cp_type = getActiveCp(),
                    country_code = getCountryCode(),
                    sales_code = getSalesCode(),
                    one_ui_version = getOneUiVersion().toInt(),
                    first_api_level = getFirstApiLevel().toInt()
            )
}
