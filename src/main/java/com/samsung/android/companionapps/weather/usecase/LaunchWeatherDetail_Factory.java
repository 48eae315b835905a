/*
 * Creates LaunchWeatherDetail objects that depend on the Application, a DeviceProfile and a
 * SendStandalone. get() obtains one value from each provider, left to right, and forwards them to
 * newInstance, which always builds a new LaunchWeatherDetail. LaunchWeatherLocation_Factory,
 * LaunchWeatherSearch_Factory and LaunchWeatherSettings_Factory take the same three dependencies
 * and have the same shape. create has one overload for javax.inject providers and one for dagger
 * providers.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class LaunchWeatherDetail_Factory implements Provider<LaunchWeatherDetail> {
    private final Provider<Application> appProvider;
    private final Provider<DeviceProfile> deviceProfileProvider;
    /**
     * Unlike LaunchPluginAppSetting_Factory, this factory also needs a SendStandalone, which get()
     * fetches last.
     */
    private final Provider<SendStandalone> sendStandaloneProvider;

    public LaunchWeatherDetail_Factory(Provider<Application> application,
                                 Provider<DeviceProfile> deviceProfile, Provider<SendStandalone> sendStandalone) {
        this.appProvider = application;
        this.deviceProfileProvider = deviceProfile;
        this.sendStandaloneProvider = sendStandalone;
    }

    @Override
    public LaunchWeatherDetail get() {
        return newInstance(this.appProvider.get(), this.deviceProfileProvider.get(),
                this.sendStandaloneProvider.get());
    }

    public static LaunchWeatherDetail_Factory create(
            javax.inject.Provider appProvider, javax.inject.Provider deviceProfileProvider, javax.inject.Provider sendStandaloneProvider) {
        // Each javax.inject provider passes through a_2.F before the constructor receives it.
        return new LaunchWeatherDetail_Factory(a_2.F(appProvider), a_2.F(deviceProfileProvider),
                a_2.F(sendStandaloneProvider));
    }

    public static LaunchWeatherDetail_Factory create(
            Provider<Application> appProvider, Provider<DeviceProfile> deviceProfileProvider, Provider<SendStandalone> sendStandaloneProvider) {
        return new LaunchWeatherDetail_Factory(appProvider, deviceProfileProvider, sendStandaloneProvider);
    }

    public static LaunchWeatherDetail newInstance(Application app,
                                            DeviceProfile deviceProfile, SendStandalone sendStandalone) {
        return new LaunchWeatherDetail(app, deviceProfile, sendStandalone);
    }
}
