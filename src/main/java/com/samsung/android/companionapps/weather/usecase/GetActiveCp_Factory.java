/*
 * Builds GetActiveCp objects from providers of GetCountryCode, GetOneUiVersion and a
 * WeatherApiRepo. get() reads the three providers in constructor order and passes the results to
 * newInstance, which constructs a new GetActiveCp each time. The field declarations are in a
 * different order from the constructor parameters. The constructor, get() and newInstance all use
 * country code, One UI version, then the repo.
 */
package com.samsung.android.companionapps.weather.usecase;

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;

import dagger.internal.Provider;

public final class GetActiveCp_Factory implements Provider {
    private final Provider<GetCountryCode> getCountryCodeProvider;
    private final Provider<GetOneUiVersion> getOneUiVersionProvider;
    private final Provider<WeatherApiRepo> weatherApiProvider;

    public GetActiveCp_Factory(Provider<GetCountryCode> getCountryCodeProvider, Provider<GetOneUiVersion> getOneUiVersionProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        this.getCountryCodeProvider = getCountryCodeProvider;
        this.getOneUiVersionProvider = getOneUiVersionProvider;
        this.weatherApiProvider = weatherApiProvider;
    }

    @Override
    public GetActiveCp get() {
        // The providers are read country code first, then One UI version, then the repo. That
        // matches the GetActiveCp constructor's parameter order.
        return newInstance((GetCountryCode) this.getCountryCodeProvider.get(), (GetOneUiVersion) this.getOneUiVersionProvider.get(), (WeatherApiRepo) this.weatherApiProvider.get());
    }

    public static GetActiveCp_Factory create(javax.inject.Provider<GetCountryCode> getCountryCodeProvider, javax.inject.Provider<GetOneUiVersion> getOneUiVersionProvider, javax.inject.Provider<WeatherApiRepo> weatherApiProvider) {
        // Each javax.inject provider is passed through a_2.F before the factory is built.
        return new GetActiveCp_Factory(com.google.android.gms.common.wrappers.a_2.F(getCountryCodeProvider), com.google.android.gms.common.wrappers.a_2.F(getOneUiVersionProvider), com.google.android.gms.common.wrappers.a_2.F(weatherApiProvider));
    }

    public static GetActiveCp_Factory create(Provider<GetCountryCode> getCountryCodeProvider, Provider<GetOneUiVersion> getOneUiVersionProvider, Provider<WeatherApiRepo> weatherApiProvider) {
        return new GetActiveCp_Factory(getCountryCodeProvider, getOneUiVersionProvider, weatherApiProvider);
    }

    public static GetActiveCp newInstance(GetCountryCode getCountryCode, GetOneUiVersion getOneUiVersion, WeatherApiRepo weatherApiRepo) {
        return new GetActiveCp(getCountryCode, getOneUiVersion, weatherApiRepo);
    }
}
