/*
 * Supplies LaunchWeatherLocation objects built from the Application, a DeviceProfile and a
 * SendStandalone. The providers are captured once in final fields. Every get() call reads each of
 * them again and hands the results to newInstance, so each LaunchWeatherLocation gets whatever the
 * providers return at that moment. Two static create methods build the factory: one converts
 * javax.inject providers with a_2.F, and the other takes dagger providers directly.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class LaunchWeatherLocation_Factory implements Provider<LaunchWeatherLocation> {
    private final Provider<Application> appProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    private final Provider<SendStandalone> sendStandaloneProvider;

    public LaunchWeatherLocation_Factory(Provider<Application> application,
                                         Provider<DeviceProfile> deviceProfile, Provider<SendStandalone> sendStandalone) {
        this.appProvider = application;
        this.deviceProfileProvider = deviceProfile;
        this.sendStandaloneProvider = sendStandalone;
    }

    @Override
    public LaunchWeatherLocation get() {
        // The argument order must match newInstance: application, device profile, then
        // SendStandalone.
        return newInstance(this.appProvider.get(), this.deviceProfileProvider.get(),
                this.sendStandaloneProvider.get());
    }

    public static LaunchWeatherLocation_Factory create(
            javax.inject.Provider appProvider, javax.inject.Provider deviceProfileProvider, javax.inject.Provider sendStandaloneProvider) {
        return new LaunchWeatherLocation_Factory(a_2.F(appProvider),
                a_2.F(deviceProfileProvider), a_2.F(sendStandaloneProvider));
    }

    public static LaunchWeatherLocation_Factory create(
            Provider<Application> appProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendStandalone> sendStandaloneProvider) {
        return new LaunchWeatherLocation_Factory(appProvider, deviceProfileProvider,
                sendStandaloneProvider);
    }

    /**
     * Needs no factory instance and only forwards the three values to the LaunchWeatherLocation
     * constructor.
     */
    public static LaunchWeatherLocation newInstance(Application app,
                                                    DeviceProfile deviceProfile, SendStandalone sendStandalone) {
        return new LaunchWeatherLocation(app, deviceProfile, sendStandalone);
    }
}
