/*
 * Supplies a MessageClient for dependency injection. On each call, get() fetches the Application
 * and passes it to the static providesMessageClient, which asks WeatherWearServiceModule.Companion
 * for the client and rejects a null result. This class does no caching, so each get() calls the
 * module method again.
 */
package com.samsung.android.companionapps.weather.wear.service.di;

import android.app.Application;

import dagger.internal.Preconditions;
import com.google.android.gms.wearable.MessageClient;


import javax.inject.Provider;

public final class WeatherWearServiceModule_Companion_ProvidesMessageClientFactory implements dagger.internal.Provider {
    /**
     * Held as a provider rather than an Application, so building the factory does not require the
     * Application to exist yet.
     */
    private final dagger.internal.Provider applicationProvider;

    public static WeatherWearServiceModule_Companion_ProvidesMessageClientFactory create(Provider applicationProvider) {
        // a_2.F adapts the javax.inject.Provider so it fits the constructor that takes a dagger.internal.Provider.
        return new WeatherWearServiceModule_Companion_ProvidesMessageClientFactory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider));
    }

    public static WeatherWearServiceModule_Companion_ProvidesMessageClientFactory create(dagger.internal.Provider applicationProvider) {
        return new WeatherWearServiceModule_Companion_ProvidesMessageClientFactory(applicationProvider);
    }

    public WeatherWearServiceModule_Companion_ProvidesMessageClientFactory(dagger.internal.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MessageClient get() {
        // A provider that yields something other than an Application throws ClassCastException at
        // this cast.
        return providesMessageClient((Application) this.applicationProvider.get());
    }

    public static MessageClient providesMessageClient(Application application) {
        MessageClient messageClient = WeatherWearServiceModule.Companion.providesMessageClient(application);
        // A null from the module method becomes a NullPointerException here instead of reaching
        // the injected code.
        Preconditions.checkNotNullFromProvides(messageClient);
        return messageClient;
    }
}
