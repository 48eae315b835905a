/*
 * Builds GetWearWeatherDto objects from providers of the Application and a WeatherApiRepo. get()
 * reads both, application first, and passes them to newInstance, so every call yields a new
 * object. The javax.inject create variant passes each provider through a_2.F first. The other
 * create variant stores the providers unchanged.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;

import dagger.internal.Provider;

public final class GetWearWeatherDto_Factory implements Provider {
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherApiRepo> weatherApiProvider;

    public GetWearWeatherDto_Factory(Provider<Application> applicationProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        this.applicationProvider = applicationProvider;
        this.weatherApiProvider = weatherApiProvider;
    }

    @Override
    public GetWearWeatherDto get() {
        // Both providers are asked on every call. Whether the repo is shared between the resulting
        // objects depends on its provider.
        return newInstance((Application) this.applicationProvider.get(), (WeatherApiRepo) this.weatherApiProvider.get());
    }

    public static GetWearWeatherDto_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<WeatherApiRepo> weatherApiProvider) {
        return new GetWearWeatherDto_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(weatherApiProvider));
    }

    public static GetWearWeatherDto_Factory create(Provider<Application> applicationProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        return new GetWearWeatherDto_Factory(applicationProvider, weatherApiProvider);
    }

    public static GetWearWeatherDto newInstance(Application application, WeatherApiRepo weatherApiRepo) {
        // Direct construction for callers that already hold an Application and a repo.
        return new GetWearWeatherDto(application, weatherApiRepo);
    }
}
