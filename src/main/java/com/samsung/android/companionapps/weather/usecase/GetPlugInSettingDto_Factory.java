/*
 * Builds GetPlugInSettingDto objects from held providers of the Application, a DeviceProfile, a
 * GetAutoRefresh from the domain usecase package, and a WeatherApiRepo. get() reads the four
 * providers in constructor order and passes the values to newInstance, so each call yields a new
 * GetPlugInSettingDto. The two create overloads only construct this factory. The javax.inject
 * overload first passes each provider through a_2.F.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;
import com.samsung.android.companionapps.weather.domain.usecase.GetAutoRefresh;

import dagger.internal.Provider;

public final class GetPlugInSettingDto_Factory implements Provider {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<GetAutoRefresh> getAutoRefreshProvider;
    private final Provider<WeatherApiRepo> weatherApiProvider;

    /**
     * Fields and parameters share one order here: application, device profile, auto refresh, repo.
     */
    public GetPlugInSettingDto_Factory(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<GetAutoRefresh> getAutoRefreshProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        this.applicationProvider = applicationProvider;
        this.deviceProfileProvider = deviceProfileProvider;
        this.getAutoRefreshProvider = getAutoRefreshProvider;
        this.weatherApiProvider = weatherApiProvider;
    }

    @Override
    public GetPlugInSettingDto get() {
        // All four providers are asked again on every call. Any side effects of their get() calls
        // happen in this left-to-right order.
        return newInstance((Application) this.applicationProvider.get(), (DeviceProfile) this.deviceProfileProvider.get(), (GetAutoRefresh) this.getAutoRefreshProvider.get(), (WeatherApiRepo) this.weatherApiProvider.get());
    }

    public static GetPlugInSettingDto_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceProfile> deviceProfileProvider, javax.inject.Provider<GetAutoRefresh> getAutoRefreshProvider, javax.inject.Provider<WeatherApiRepo> weatherApiProvider) {
        // Wraps each javax.inject provider with a_2.F, keeping the constructor order.
        return new GetPlugInSettingDto_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(getAutoRefreshProvider), com.google.android.gms.common.wrappers.a_2.F(weatherApiProvider));
    }

    public static GetPlugInSettingDto_Factory create(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<GetAutoRefresh> getAutoRefreshProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        return new GetPlugInSettingDto_Factory(applicationProvider, deviceProfileProvider, getAutoRefreshProvider, weatherApiProvider);
    }

    public static GetPlugInSettingDto newInstance(Application application, DeviceProfile deviceProfile, GetAutoRefresh getAutoRefresh, WeatherApiRepo weatherApiRepo) {
        // Used by get(), and usable directly by callers that already have the four values.
        return new GetPlugInSettingDto(application, deviceProfile, getAutoRefresh, weatherApiRepo);
    }
}
