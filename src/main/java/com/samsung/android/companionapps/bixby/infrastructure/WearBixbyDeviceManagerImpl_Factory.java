/*
 * Builds WearBixbyDeviceManagerImpl objects from four providers: a BixbyPreferenceSource, a
 * WearBixbyCommunicator, a kotlinx.serialization Json and a DispatcherProvider. Each get() call
 * reads all four providers and passes the values to newInstance, which calls the constructor
 * directly, so every call creates a new manager. Both create overloads keep the constructor's
 * parameter order.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;

import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class WearBixbyDeviceManagerImpl_Factory implements Provider {
    /**
     * The fields are declared alphabetically, which is not the order the constructor and the
     * create methods take them.
     */
    private final Provider communicatorProvider;
    private final Provider dispatcherProvider;
    private final Provider jsonProvider;
    private final Provider preferenceSourceProvider;

    /**
     * The parameter order is preference source, communicator, Json, then dispatcher. All four are
     * Provider, so a caller that follows the field order instead compiles cleanly but fails with a
     * ClassCastException in get().
     */
    public WearBixbyDeviceManagerImpl_Factory(Provider preferenceSourceProvider, Provider communicatorProvider, Provider jsonProvider, Provider dispatcherProvider) {
        this.preferenceSourceProvider = preferenceSourceProvider;
        this.communicatorProvider = communicatorProvider;
        this.jsonProvider = jsonProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static WearBixbyDeviceManagerImpl_Factory create(Provider preferenceSourceProvider, Provider communicatorProvider, Provider jsonProvider, Provider dispatcherProvider) {
        return new WearBixbyDeviceManagerImpl_Factory(preferenceSourceProvider, communicatorProvider, jsonProvider, dispatcherProvider);
    }

    @Override
    public WearBixbyDeviceManagerImpl get() {
        // The providers are asked in argument order, preference source first and dispatcher last.
        // Each result is cast to the type newInstance expects.
        return newInstance((BixbyPreferenceSource) this.preferenceSourceProvider.get(), (WearBixbyCommunicator) this.communicatorProvider.get(), (Json) this.jsonProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static WearBixbyDeviceManagerImpl newInstance(BixbyPreferenceSource bixbyPreferenceSource, WearBixbyCommunicator wearBixbyCommunicator, Json json, DispatcherProvider dispatcherProvider) {
        return new WearBixbyDeviceManagerImpl(bixbyPreferenceSource, wearBixbyCommunicator, json, dispatcherProvider);
    }

    public static WearBixbyDeviceManagerImpl_Factory create(javax.inject.Provider preferenceSourceProvider, javax.inject.Provider communicatorProvider, javax.inject.Provider jsonProvider, javax.inject.Provider dispatcherProvider) {
        // Keeps the same parameter order as the constructor. Each javax.inject.Provider goes
        // through a_2.F so that it fits the dagger.internal.Provider fields.
        return new WearBixbyDeviceManagerImpl_Factory(a_2.F(preferenceSourceProvider), a_2.F(communicatorProvider), a_2.F(jsonProvider), a_2.F(dispatcherProvider));
    }
}
