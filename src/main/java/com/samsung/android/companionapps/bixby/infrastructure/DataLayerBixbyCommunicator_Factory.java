/*
 * Builds DataLayerBixbyCommunicator objects from a Context provider and a kotlinx.serialization
 * Json provider. Each get() call reads both providers and passes the results to newInstance, so
 * every call yields a new communicator. The javax.inject.Provider overload of create passes both
 * arguments through a_2.F first.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import android.content.Context;

import com.google.android.gms.common.wrappers.a_2;

import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class DataLayerBixbyCommunicator_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider jsonProvider;

    public DataLayerBixbyCommunicator_Factory(Provider contextProvider, Provider jsonProvider) {
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static DataLayerBixbyCommunicator_Factory create(Provider contextProvider, Provider jsonProvider) {
        return new DataLayerBixbyCommunicator_Factory(contextProvider, jsonProvider);
    }

    @Override
    public DataLayerBixbyCommunicator get() {
        // The Context is fetched before the Json because arguments are evaluated left to right. A
        // cast fails with ClassCastException if a provider returns some other type.
        return newInstance((Context) this.contextProvider.get(), (Json) this.jsonProvider.get());
    }

    public static DataLayerBixbyCommunicator newInstance(Context context, Json json) {
        return new DataLayerBixbyCommunicator(context, json);
    }

    public static DataLayerBixbyCommunicator_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider jsonProvider) {
        return new DataLayerBixbyCommunicator_Factory(a_2.F(contextProvider), a_2.F(jsonProvider));
    }
}
