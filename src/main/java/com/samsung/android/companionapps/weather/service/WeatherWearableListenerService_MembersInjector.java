/*
 * Fills the dataViewModel field of a WeatherWearableListenerService from a held provider.
 * injectMembers fetches a WeatherDataViewModel and passes it to the static injectDataViewModel,
 * which assigns the field directly. That requires the field to be reachable from this package.
 */
package com.samsung.android.companionapps.weather.service;

import com.samsung.android.companionapps.weather.WeatherDataViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WeatherWearableListenerService_MembersInjector implements MembersInjector<WeatherWearableListenerService> {
    private final Provider<WeatherDataViewModel> dataViewModelProvider;

    public WeatherWearableListenerService_MembersInjector(Provider<WeatherDataViewModel> dataViewModelProvider) {
        this.dataViewModelProvider = dataViewModelProvider;
    }

    /**
     * This overload wraps the javax.inject provider with a_2.F. The overload below uses its
     * provider as given.
     */
    public static MembersInjector<WeatherWearableListenerService> create(javax.inject.Provider<WeatherDataViewModel> dataViewModelProvider) {
        return new WeatherWearableListenerService_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(dataViewModelProvider));
    }

    public static MembersInjector<WeatherWearableListenerService> create(Provider<WeatherDataViewModel> dataViewModelProvider) {
        return new WeatherWearableListenerService_MembersInjector(dataViewModelProvider);
    }

    public void injectMembers(WeatherWearableListenerService weatherWearableListenerService) {
        // The provider is asked on every call, so injecting two services may or may not share one
        // view model, depending on that provider.
        injectDataViewModel(weatherWearableListenerService, (WeatherDataViewModel) this.dataViewModelProvider.get());
    }

    public static void injectDataViewModel(WeatherWearableListenerService weatherWearableListenerService, WeatherDataViewModel weatherDataViewModel) {
        weatherWearableListenerService.dataViewModel = weatherDataViewModel;
    }
}
