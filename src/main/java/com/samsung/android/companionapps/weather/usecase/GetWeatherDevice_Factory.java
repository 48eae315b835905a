/*
 * Builds GetWeatherDevice instances from five dependency providers: GetCountryCode, GetSalesCode,
 * GetOneUiVersion, GetFirstApiLevel and GetActiveCp. The constructor only stores the providers and
 * fetches nothing. Each get() call pulls one value from every provider and hands the five values
 * to newInstance, so every call yields a new GetWeatherDevice. There are two static create
 * overloads: one takes javax.inject providers and passes each through a_2.F, and the other takes
 * dagger providers and stores them unchanged.
 */
package com.samsung.android.companionapps.weather.usecase;

import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

public final class GetWeatherDevice_Factory implements Provider<GetWeatherDevice> {
    /**
     * These provider fields are final, so the set of providers is fixed at construction, and every
     * get() call reads them again.
     */
    private final Provider<GetCountryCode> getCountryCodeProvider;
    private final Provider<GetSalesCode> getSalesCodeProvider;
    private final Provider<GetOneUiVersion> getOneUiVersionProvider;
    private final Provider<GetFirstApiLevel> getFirstApiLevelProvider;
    private final Provider<GetActiveCp> getActiveCpProvider;

    public GetWeatherDevice_Factory(Provider<GetCountryCode> getCountryCode,
                                    Provider<GetSalesCode> getSalesCode, Provider<GetOneUiVersion> getOneUiVersion,
                                    Provider<GetFirstApiLevel> getFirstApiLevel, Provider<GetActiveCp> getActiveCp) {
        this.getCountryCodeProvider = getCountryCode;
        this.getSalesCodeProvider = getSalesCode;
        this.getOneUiVersionProvider = getOneUiVersion;
        this.getFirstApiLevelProvider = getFirstApiLevel;
        this.getActiveCpProvider = getActiveCp;
    }

    @Override
    public GetWeatherDevice get() {
        // Java evaluates arguments left to right, so the providers are queried in the same order
        // as the GetWeatherDevice constructor parameters. If any provider throws, no
        // GetWeatherDevice is built.
        return newInstance(this.getCountryCodeProvider.get(), this.getSalesCodeProvider.get(),
                this.getOneUiVersionProvider.get(), this.getFirstApiLevelProvider.get(), this.getActiveCpProvider.get());
    }

    public static GetWeatherDevice_Factory create(
            javax.inject.Provider getCountryCodeProvider, javax.inject.Provider getSalesCodeProvider, javax.inject.Provider getOneUiVersionProvider,
            javax.inject.Provider<GetFirstApiLevel> getFirstApiLevelProvider, javax.inject.Provider<GetActiveCp> getActiveCpProvider) {
        return new GetWeatherDevice_Factory(a_2.F(getCountryCodeProvider), a_2.F(getSalesCodeProvider), a_2.F(getOneUiVersionProvider),
                a_2.F(getFirstApiLevelProvider), a_2.F(getActiveCpProvider));
    }

    public static GetWeatherDevice_Factory create(
            Provider<GetCountryCode> getCountryCodeProvider, Provider<GetSalesCode> getSalesCodeProvider, Provider<GetOneUiVersion> getOneUiVersionProvider,
            Provider<GetFirstApiLevel> getFirstApiLevelProvider, Provider<GetActiveCp> getActiveCpProvider) {
        return new GetWeatherDevice_Factory(getCountryCodeProvider, getSalesCodeProvider, getOneUiVersionProvider,
                getFirstApiLevelProvider, getActiveCpProvider);
    }

    /**
     * Does no provider lookup and forwards the five ready values straight to the GetWeatherDevice
     * constructor. get() relies on this method for the actual construction.
     */
    public static GetWeatherDevice newInstance(GetCountryCode getCountryCode,
                                               GetSalesCode getSalesCode, GetOneUiVersion getOneUiVersion,
                                               GetFirstApiLevel getFirstApiLevel, GetActiveCp getActiveCp) {
        return new GetWeatherDevice(getCountryCode, getSalesCode, getOneUiVersion,
                getFirstApiLevel, getActiveCp);
    }
}
