/*
 * Produces LaunchWeatherSearch objects from Application, DeviceProfile and SendStandalone
 * providers. get() resolves the three providers and passes their values through newInstance to the
 * LaunchWeatherSearch constructor, returning a new object on each call. The constructor only
 * stores the providers, so building the factory fetches nothing. Callers choose between a create
 * overload for javax.inject providers, which applies a_2.F to each one, and an overload for dagger
 * providers.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class LaunchWeatherSearch_Factory implements Provider<LaunchWeatherSearch> {
    private final Provider<Application> appProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<SendStandalone> sendStandaloneProvider;

    public LaunchWeatherSearch_Factory(Provider<Application> application,
                                 Provider<DeviceProfile> deviceProfile, Provider<SendStandalone> sendStandalone) {
        this.appProvider = application;
        this.deviceProfileProvider = deviceProfile;
        this.sendStandaloneProvider = sendStandalone;
    }

    @Override
    public LaunchWeatherSearch get() {
        // If a provider throws, the call stops before LaunchWeatherSearch is constructed.
        return newInstance(this.appProvider.get(), this.deviceProfileProvider.get(),
                this.sendStandaloneProvider.get());
    }

    public static LaunchWeatherSearch_Factory create(
            javax.inject.Provider appProvider, javax.inject.Provider deviceProfileProvider, javax.inject.Provider sendStandaloneProvider) {
        return new LaunchWeatherSearch_Factory(a_2.F(appProvider), a_2.F(deviceProfileProvider),
                a_2.F(sendStandaloneProvider));
    }

    public static LaunchWeatherSearch_Factory create(
            Provider<Application> appProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendStandalone> sendStandaloneProvider) {
        // Equivalent to calling the public constructor; no conversion is applied.
        return new LaunchWeatherSearch_Factory(appProvider, deviceProfileProvider, sendStandaloneProvider);
    }

    public static LaunchWeatherSearch newInstance(Application app,
                                            DeviceProfile deviceProfile, SendStandalone sendStandalone) {
        return new LaunchWeatherSearch(app, deviceProfile, sendStandalone);
    }
}
