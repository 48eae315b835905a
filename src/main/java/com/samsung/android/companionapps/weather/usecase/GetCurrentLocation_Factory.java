/*
 * Builds GetCurrentLocation objects from five held providers: the Application, a DeviceProfile,
 * SendWeatherData, SendStandalone and a WeatherApiRepo. get() reads them in constructor order and
 * passes them to newInstance, so each call makes a new GetCurrentLocation. The fields are declared
 * in another order from the constructor, which takes SendWeatherData before SendStandalone. Keep
 * the constructor order when adding or reordering parameters.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class GetCurrentLocation_Factory implements Provider {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<SendStandalone> sendStandaloneProvider;
    private final Provider<SendWeatherData> sendWeatherDataProvider;
    private final Provider<WeatherApiRepo> weatherApiProvider;

    /**
     * The parameter order is application, device profile, send weather data, send standalone, then
     * repo. Both create overloads and get() follow it.
     */
    public GetCurrentLocation_Factory(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendWeatherData> sendWeatherDataProvider, Provider<SendStandalone> sendStandaloneProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        this.applicationProvider = applicationProvider;
        this.deviceProfileProvider = deviceProfileProvider;
        this.sendWeatherDataProvider = sendWeatherDataProvider;
        this.sendStandaloneProvider = sendStandaloneProvider;
        this.weatherApiProvider = weatherApiProvider;
    }

    @Override
    public GetCurrentLocation get() {
        // All five providers are asked on every call. Their get() calls run left to right, so any
        // side effects follow constructor order.
        return newInstance((Application) this.applicationProvider.get(), (DeviceProfile) this.deviceProfileProvider.get(), (SendWeatherData) this.sendWeatherDataProvider.get(), (SendStandalone) this.sendStandaloneProvider.get(), (WeatherApiRepo) this.weatherApiProvider.get());
    }

    public static GetCurrentLocation_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceProfile> deviceProfileProvider, javax.inject.Provider<SendWeatherData> sendWeatherDataProvider, javax.inject.Provider<SendStandalone> sendStandaloneProvider, javax.inject.Provider<WeatherApiRepo> weatherApiProvider) {
        // Each javax.inject provider goes through a_2.F before construction, in the same order as
        // the constructor.
        return new GetCurrentLocation_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(sendWeatherDataProvider), com.google.android.gms.common.wrappers.a_2.F(sendStandaloneProvider), com.google.android.gms.common.wrappers.a_2.F(weatherApiProvider));
    }

    public static GetCurrentLocation_Factory create(Provider<Application> applicationProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendWeatherData> sendWeatherDataProvider, Provider<SendStandalone> sendStandaloneProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        return new GetCurrentLocation_Factory(applicationProvider, deviceProfileProvider, sendWeatherDataProvider, sendStandaloneProvider, weatherApiProvider);
    }

    public static GetCurrentLocation newInstance(Application application, DeviceProfile deviceProfile, SendWeatherData sendWeatherData, SendStandalone sendStandalone, WeatherApiRepo weatherApiRepo) {
        // Direct construction for callers that already hold the five values. get() also routes
        // through here.
        return new GetCurrentLocation(application, deviceProfile, sendWeatherData, sendStandalone, weatherApiRepo);
    }
}
