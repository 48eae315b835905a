/*
 * Dagger module that maps the device-profile, device-monitor and setting-DTO interfaces to
 * implementations, so consumers depend only on the interfaces.
 */
package com.samsung.android.companionapps.weather.di

import com.samsung.android.companionapps.weather.device.WeatherPlugInDeviceProfile
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceMonitor
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceMonitorImpl
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.usecase.GetPlugInSettingDto
import com.samsung.android.companionapps.weather.usecase.GetWearSettingDto
import dagger.Binds
import dagger.Module

@Module
abstract class WeatherModule {

    /**
     * Profile lookups go to the plug-in device profile.
     */
    @Binds
    abstract fun bindDeviceProfile(source: WeatherPlugInDeviceProfile): DeviceProfile

    @Binds
    abstract fun bindDeviceMonitor(source: DeviceMonitorImpl): DeviceMonitor

    /**
     * Anyone asking for GetWearSettingDto receives GetPlugInSettingDto, so changing the setting
     * source means changing only this binding.
     */
    @Binds
    abstract fun bindGetWearSettingDto(source: GetPlugInSettingDto): GetWearSettingDto

}
