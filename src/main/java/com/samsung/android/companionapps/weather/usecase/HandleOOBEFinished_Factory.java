/*
 * Creates HandleOOBEFinished objects from three providers: WeatherPlugInRepo, GetWeatherDevice and
 * SyncWatch. These are the same dependencies as HandleConnectionChanged_Factory, minus the
 * Application. get() reads the providers in constructor order and delegates construction to
 * newInstance, giving a new HandleOOBEFinished on each call. The create overloads accept either
 * javax.inject or dagger providers.
 */
package com.samsung.android.companionapps.weather.usecase;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;

import dagger.internal.Provider;

public final class HandleOOBEFinished_Factory implements Provider<HandleOOBEFinished> {
    private final Provider<WeatherPlugInRepo> plugInRepoProvider;
    private final Provider<GetWeatherDevice> getWeatherDeviceProvider;
    private final Provider<SyncWatch> syncWatchProvider;

    public HandleOOBEFinished_Factory(Provider<WeatherPlugInRepo> plugInRepo,
                                      Provider<GetWeatherDevice> getWeatherDevice, Provider<SyncWatch> syncWatch) {
        this.plugInRepoProvider = plugInRepo;
        this.getWeatherDeviceProvider = getWeatherDevice;
        this.syncWatchProvider = syncWatch;
    }

    @Override
    public HandleOOBEFinished get() {
        // Each get() call triggers three provider lookups, and none of their results are cached
        // here.
        return newInstance(this.plugInRepoProvider.get(), this.getWeatherDeviceProvider.get(),
                this.syncWatchProvider.get());
    }

    public static HandleOOBEFinished_Factory create(
            javax.inject.Provider plugInRepoProvider, javax.inject.Provider getWeatherDeviceProvider,
            javax.inject.Provider syncWatchProvider) {
        // Each javax.inject provider goes through a_2.F, and the results are passed to the
        // constructor, whose parameters are dagger providers.
        return new HandleOOBEFinished_Factory(a_2.F(plugInRepoProvider), a_2.F(getWeatherDeviceProvider),
                a_2.F(syncWatchProvider));
    }

    public static HandleOOBEFinished_Factory create(
            Provider<WeatherPlugInRepo> plugInRepoProvider, Provider<GetWeatherDevice> getWeatherDeviceProvider,
            Provider<SyncWatch> syncWatchProvider) {
        return new HandleOOBEFinished_Factory(plugInRepoProvider, getWeatherDeviceProvider,
                syncWatchProvider);
    }

    public static HandleOOBEFinished newInstance(WeatherPlugInRepo plugInRepo,
                                                 GetWeatherDevice getWeatherDevice, SyncWatch syncWatch) {
        return new HandleOOBEFinished(plugInRepo, getWeatherDevice, syncWatch);
    }
}
