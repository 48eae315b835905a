/*
 * Supplies HandleConnectionChanged objects built from the Application, a WeatherPlugInRepo, a
 * GetWeatherDevice and a SyncWatch. Each get() call asks the four stored providers for a value, in
 * that order, and passes the results to newInstance, which constructs a new
 * HandleConnectionChanged every time. GetWeatherDevice_Factory is itself a Provider of
 * GetWeatherDevice, so it can fill the third slot. The static create overloads accept either
 * javax.inject providers, which are first passed through a_2.F, or dagger providers used directly.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;

import dagger.internal.Provider;

public final class HandleConnectionChanged_Factory implements Provider<HandleConnectionChanged> {
    private final Provider<Application> applicationProvider;
    private final Provider<WeatherPlugInRepo> plugInRepoProvider;
    private final Provider<GetWeatherDevice> getWeatherDeviceProvider;
    private final Provider<SyncWatch> syncWatchProvider;

    public HandleConnectionChanged_Factory(Provider<Application> application,
                                           Provider<WeatherPlugInRepo> plugInRepo, Provider<GetWeatherDevice> getWeatherDevice,
                                           Provider<SyncWatch> syncWatch) {
        this.applicationProvider = application;
        this.plugInRepoProvider = plugInRepo;
        this.getWeatherDeviceProvider = getWeatherDevice;
        this.syncWatchProvider = syncWatch;
    }

    @Override
    public HandleConnectionChanged get() {
        // The provider calls happen on every invocation. If a provider builds new objects, each
        // HandleConnectionChanged therefore gets its own dependencies.
        return newInstance(this.applicationProvider.get(), this.plugInRepoProvider.get(),
                this.getWeatherDeviceProvider.get(), this.syncWatchProvider.get());
    }

    public static HandleConnectionChanged_Factory create(
            javax.inject.Provider applicationProvider, javax.inject.Provider plugInRepoProvider, javax.inject.Provider getWeatherDeviceProvider,
            javax.inject.Provider syncWatchProvider) {
        // All four arguments go through a_2.F; the dagger overload below skips this step.
        return new HandleConnectionChanged_Factory(a_2.F(applicationProvider), a_2.F(plugInRepoProvider),
                a_2.F(getWeatherDeviceProvider), a_2.F(syncWatchProvider));
    }

    public static HandleConnectionChanged_Factory create(
            Provider<Application> applicationProvider, Provider<WeatherPlugInRepo> plugInRepoProvider, Provider<GetWeatherDevice> getWeatherDeviceProvider,
            Provider<SyncWatch> syncWatchProvider) {
        return new HandleConnectionChanged_Factory(applicationProvider, plugInRepoProvider,
                getWeatherDeviceProvider, syncWatchProvider);
    }

    public static HandleConnectionChanged newInstance(Application application,
                                                      WeatherPlugInRepo plugInRepo, GetWeatherDevice getWeatherDevice,
                                                      SyncWatch syncWatch) {
        return new HandleConnectionChanged(application, plugInRepo, getWeatherDevice,
                syncWatch);
    }
}
