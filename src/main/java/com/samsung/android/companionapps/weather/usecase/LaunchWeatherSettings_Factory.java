/*
 * Creates LaunchWeatherSettings objects that need the Application, a DeviceProfile and a
 * SendStandalone. get() takes one value from each stored provider in that order and passes them to
 * newInstance. newInstance runs the LaunchWeatherSettings constructor every time, so callers never
 * share an instance through this factory. The providers are set once in the constructor and never
 * replaced. The static create overloads accept javax.inject providers, converted with a_2.F, or
 * dagger providers as given.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class LaunchWeatherSettings_Factory implements Provider<LaunchWeatherSettings> {
    private final Provider<Application> appProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<SendStandalone> sendStandaloneProvider;

    public LaunchWeatherSettings_Factory(Provider<Application> application,
                                         Provider<DeviceProfile> deviceProfile, Provider<SendStandalone> sendStandalone) {
        this.appProvider = application;
        this.deviceProfileProvider = deviceProfile;
        this.sendStandaloneProvider = sendStandalone;
    }

    @Override
    public LaunchWeatherSettings get() {
        return newInstance(this.appProvider.get(), this.deviceProfileProvider.get(),
                this.sendStandaloneProvider.get());
    }

    public static LaunchWeatherSettings_Factory create(
            javax.inject.Provider appProvider, javax.inject.Provider deviceProfileProvider, javax.inject.Provider sendStandaloneProvider) {
        // Each javax.inject provider is passed to a_2.F, and the results fill the dagger-typed
        // fields.
        return new LaunchWeatherSettings_Factory(a_2.F(appProvider),
                a_2.F(deviceProfileProvider), a_2.F(sendStandaloneProvider));
    }

    public static LaunchWeatherSettings_Factory create(
            Provider<Application> appProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendStandalone> sendStandaloneProvider) {
        return new LaunchWeatherSettings_Factory(appProvider, deviceProfileProvider,
                sendStandaloneProvider);
    }

    public static LaunchWeatherSettings newInstance(Application app,
                                                    DeviceProfile deviceProfile, SendStandalone sendStandalone) {
        return new LaunchWeatherSettings(app, deviceProfile, sendStandalone);
    }
}
