/*
 * Resolves the active weather provider name: the one stored by WeatherApiRepo, or, when that is
 * null, the WeatherRegion default for the country code and One UI version.
 */
package com.samsung.android.companionapps.weather.usecase

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.domain.usecase.SingleUsecase
import com.samsung.android.weather.domain.WeatherRegion

class GetActiveCp(
    private val getCountryCode: GetCountryCode,
    private val getOneUiVersion: GetOneUiVersion,
    private val weatherApi: WeatherApiRepo
) : SingleUsecase<String> {
    /**
     * The country code and version are computed only when the stored value is null, because the
     * right side of the elvis is evaluated only then.
     */
    override suspend operator fun invoke(): String {
        // Falls back to the region default when no provider is stored
        return weatherApi.getActiveCp() ?: WeatherRegion.getActiveCp(getCountryCode(), getOneUiVersion())
    }
}
