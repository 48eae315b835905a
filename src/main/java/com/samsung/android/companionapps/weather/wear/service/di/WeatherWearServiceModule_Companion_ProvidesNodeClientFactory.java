/*
 * Supplies a NodeClient for dependency injection. get() takes the Application from
 * applicationProvider and forwards it to the static providesNodeClient, which obtains the client
 * from WeatherWearServiceModule.Companion and enforces that it is non-null. Both create overloads
 * end in the same constructor.
 */
package com.samsung.android.companionapps.weather.wear.service.di;

import android.app.Application;

import dagger.internal.Preconditions;
import com.google.android.gms.wearable.NodeClient;


import javax.inject.Provider;

public final class WeatherWearServiceModule_Companion_ProvidesNodeClientFactory implements dagger.internal.Provider {
    /**
     * The Application is resolved in get() on every call, and this class never stores it.
     */
    private final dagger.internal.Provider applicationProvider;

    public static WeatherWearServiceModule_Companion_ProvidesNodeClientFactory create(Provider applicationProvider) {
        return new WeatherWearServiceModule_Companion_ProvidesNodeClientFactory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider));
    }

    public static WeatherWearServiceModule_Companion_ProvidesNodeClientFactory create(dagger.internal.Provider applicationProvider) {
        return new WeatherWearServiceModule_Companion_ProvidesNodeClientFactory(applicationProvider);
    }

    public WeatherWearServiceModule_Companion_ProvidesNodeClientFactory(dagger.internal.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NodeClient get() {
        // The cast requires applicationProvider to produce an Application; any other type throws
        // ClassCastException.
        return providesNodeClient((Application) this.applicationProvider.get());
    }

    /**
     * Returns the same reference it passed to checkNotNullFromProvides.
     */
    public static NodeClient providesNodeClient(Application application) {
        NodeClient nodeClient = WeatherWearServiceModule.Companion.providesNodeClient(application);
        // This throws NullPointerException when the module method returns null.
        Preconditions.checkNotNullFromProvides(nodeClient);
        return nodeClient;
    }
}
