/*
 * Dagger module that binds use-case interfaces: wear profile DTOs come from GetPlugInProfileDto,
 * and auto-refresh checks come from SupportAutoRefresh.
 */
package com.samsung.android.companionapps.weather.di

import com.samsung.android.companionapps.weather.domain.usecase.GetAutoRefresh
import com.samsung.android.companionapps.weather.usecase.GetPlugInProfileDto
import com.samsung.android.companionapps.weather.usecase.SupportAutoRefresh
import com.samsung.android.companionapps.weather.wear.service.usecase.GetWearProfileDto
import dagger.Binds
import dagger.Module

@Module
abstract class WeatherUsecaseModule {

    @Binds
    abstract fun bindGetWearProfileDto(usecase: GetPlugInProfileDto): GetWearProfileDto

    /**
     * Each implementation must itself be injectable, or Dagger fails to build the graph.
     */
    @Binds
    abstract fun bindGetAutoRefresh(usecase: SupportAutoRefresh): GetAutoRefresh

}
