/*
 * Supplies a CapabilityClient for dependency injection: get() reads the Application from
 * applicationProvider and passes it to the static providesCapabilityClient. That method delegates
 * to WeatherWearServiceModule.Companion and checks the result for null before returning it. The
 * two create overloads differ only in the provider type they accept; the javax.inject one is
 * wrapped by a_2.F first.
 */
package com.samsung.android.companionapps.weather.wear.service.di;

import android.app.Application;

import dagger.internal.Preconditions;
import com.google.android.gms.wearable.CapabilityClient;


import javax.inject.Provider;

public final class WeatherWearServiceModule_Companion_ProvidesCapabilityClientFactory implements dagger.internal.Provider {
    /**
     * This is read in get(), not in the constructor, so the Application is looked up only when a
     * client is requested, and again on every request.
     */
    private final dagger.internal.Provider applicationProvider;

    public static WeatherWearServiceModule_Companion_ProvidesCapabilityClientFactory create(Provider applicationProvider) {
        return new WeatherWearServiceModule_Companion_ProvidesCapabilityClientFactory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider));
    }

    public static WeatherWearServiceModule_Companion_ProvidesCapabilityClientFactory create(dagger.internal.Provider applicationProvider) {
        return new WeatherWearServiceModule_Companion_ProvidesCapabilityClientFactory(applicationProvider);
    }

    public WeatherWearServiceModule_Companion_ProvidesCapabilityClientFactory(dagger.internal.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CapabilityClient get() {
        // The cast assumes applicationProvider yields an Application; any other type fails here
        // with ClassCastException.
        return providesCapabilityClient((Application) this.applicationProvider.get());
    }

    public static CapabilityClient providesCapabilityClient(Application application) {
        CapabilityClient capabilityClient = WeatherWearServiceModule.Companion.providesCapabilityClient(application);
        // Dagger's check throws NullPointerException if the module returned null, so get() never
        // hands out null.
        Preconditions.checkNotNullFromProvides(capabilityClient);
        return capabilityClient;
    }
}
