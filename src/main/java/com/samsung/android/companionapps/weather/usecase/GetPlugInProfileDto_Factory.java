/*
 * Builds GetPlugInProfileDto objects from six held providers: GetCountryCode, GetSalesCode,
 * GetOneUiVersion, GetFirstApiLevel, a WeatherApiRepo and GetActiveCp. get() reads all six in
 * constructor order and passes them to newInstance, which constructs a new object per call.
 * GetActiveCp_Factory shows that GetActiveCp itself needs a GetCountryCode, a GetOneUiVersion and
 * a WeatherApiRepo. So the result receives those types both directly and inside its GetActiveCp.
 * Whether these are the same instances depends on the providers.
 */
package com.samsung.android.companionapps.weather.usecase;

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;

import dagger.internal.Provider;

public final class GetPlugInProfileDto_Factory implements Provider {
    private final Provider<GetActiveCp> getActiveCpProvider;
    private final Provider<GetCountryCode> getCountryCodeProvider;
    private final Provider<GetFirstApiLevel> getFirstApiLevelProvider;
    private final Provider<GetOneUiVersion> getOneUiVersionProvider;
    private final Provider<GetSalesCode> getSalesCodeProvider;
    private final Provider<WeatherApiRepo> weatherApiProvider;

    /**
     * The constructor order is country code, sales code, One UI version, first API level, repo,
     * active CP. This differs from the field declaration order. get(), both create overloads and
     * newInstance follow the constructor.
     */
    public GetPlugInProfileDto_Factory(Provider<GetCountryCode> getCountryCodeProvider, Provider<GetSalesCode> getSalesCodeProvider, Provider<GetOneUiVersion> getOneUiVersionProvider, Provider<GetFirstApiLevel> getFirstApiLevelProvider, Provider<WeatherApiRepo> weatherApiProvider, Provider<GetActiveCp> getActiveCpProvider) {
        this.getCountryCodeProvider = getCountryCodeProvider;
        this.getSalesCodeProvider = getSalesCodeProvider;
        this.getOneUiVersionProvider = getOneUiVersionProvider;
        this.getFirstApiLevelProvider = getFirstApiLevelProvider;
        this.weatherApiProvider = weatherApiProvider;
        this.getActiveCpProvider = getActiveCpProvider;
    }

    @Override
    public GetPlugInProfileDto get() {
        // Six providers are read on each call, left to right. A provider that builds anew, such as
        // the factories for the no-argument types, yields a fresh object every time.
        return newInstance((GetCountryCode) this.getCountryCodeProvider.get(), (GetSalesCode) this.getSalesCodeProvider.get(), (GetOneUiVersion) this.getOneUiVersionProvider.get(), (GetFirstApiLevel) this.getFirstApiLevelProvider.get(), (WeatherApiRepo) this.weatherApiProvider.get(), (GetActiveCp) this.getActiveCpProvider.get());
    }

    public static GetPlugInProfileDto_Factory create(javax.inject.Provider<GetCountryCode> getCountryCodeProvider, javax.inject.Provider<GetSalesCode> getSalesCodeProvider, javax.inject.Provider<GetOneUiVersion> getOneUiVersionProvider, javax.inject.Provider<GetFirstApiLevel> getFirstApiLevelProvider, javax.inject.Provider<WeatherApiRepo> weatherApiProvider, javax.inject.Provider<GetActiveCp> getActiveCpProvider) {
        // Each javax.inject provider is passed through a_2.F, in constructor order, before the
        // factory is built.
        return new GetPlugInProfileDto_Factory(com.google.android.gms.common.wrappers.a_2.F(getCountryCodeProvider), com.google.android.gms.common.wrappers.a_2.F(getSalesCodeProvider), com.google.android.gms.common.wrappers.a_2.F(getOneUiVersionProvider), com.google.android.gms.common.wrappers.a_2.F(getFirstApiLevelProvider), com.google.android.gms.common.wrappers.a_2.F(weatherApiProvider), com.google.android.gms.common.wrappers.a_2.F(getActiveCpProvider));
    }

    public static GetPlugInProfileDto_Factory create(Provider<GetCountryCode> getCountryCodeProvider, Provider<GetSalesCode> getSalesCodeProvider, Provider<GetOneUiVersion> getOneUiVersionProvider, Provider<GetFirstApiLevel> getFirstApiLevelProvider, Provider<WeatherApiRepo> weatherApiProvider, Provider<GetActiveCp> getActiveCpProvider) {
        return new GetPlugInProfileDto_Factory(getCountryCodeProvider, getSalesCodeProvider, getOneUiVersionProvider, getFirstApiLevelProvider, weatherApiProvider, getActiveCpProvider);
    }

    public static GetPlugInProfileDto newInstance(GetCountryCode getCountryCode, GetSalesCode getSalesCode, GetOneUiVersion getOneUiVersion, GetFirstApiLevel getFirstApiLevel, WeatherApiRepo weatherApiRepo, GetActiveCp getActiveCp) {
        // Direct construction for callers that already hold all six values.
        return new GetPlugInProfileDto(getCountryCode, getSalesCode, getOneUiVersion, getFirstApiLevel, weatherApiRepo, getActiveCp);
    }
}
