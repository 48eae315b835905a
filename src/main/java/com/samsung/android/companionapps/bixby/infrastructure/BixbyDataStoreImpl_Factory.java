/*
 * Builds a BixbyDataStoreImpl from four providers: a WearBixbyCacheDao, a WearBixbyCommunicator, a
 * WearBixbyDeviceManager and a DispatcherProvider. Each get() call takes one value from every
 * provider and passes all four to newInstance, which calls the constructor directly. Nothing is
 * cached here, so every call builds a new store.
 */
package com.samsung.android.companionapps.bixby.infrastructure;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao;

import dagger.internal.Provider;

public final class BixbyDataStoreImpl_Factory implements Provider {
    private final Provider cacheDaoProvider;
    private final Provider communicatorProvider;
    private final Provider deviceManagerProvider;
    private final Provider dispatcherProvider;

    /**
     * The providers are stored as given, with no null check. A null provider only shows up as a
     * NullPointerException on the first get() call.
     */
    public BixbyDataStoreImpl_Factory(Provider cacheDaoProvider, Provider communicatorProvider, Provider deviceManagerProvider, Provider dispatcherProvider) {
        this.cacheDaoProvider = cacheDaoProvider;
        this.communicatorProvider = communicatorProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static BixbyDataStoreImpl_Factory create(Provider cacheDaoProvider, Provider communicatorProvider, Provider deviceManagerProvider, Provider dispatcherProvider) {
        return new BixbyDataStoreImpl_Factory(cacheDaoProvider, communicatorProvider, deviceManagerProvider, dispatcherProvider);
    }

    @Override
    public BixbyDataStoreImpl get() {
        // Java evaluates arguments left to right, so the cache DAO provider is asked first and the
        // dispatcher provider last. A provider that returns the wrong type fails here with a
        // ClassCastException, not when the factory is constructed.
        return newInstance((WearBixbyCacheDao) this.cacheDaoProvider.get(), (WearBixbyCommunicator) this.communicatorProvider.get(), (WearBixbyDeviceManager) this.deviceManagerProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }

    public static BixbyDataStoreImpl newInstance(WearBixbyCacheDao wearBixbyCacheDao, WearBixbyCommunicator wearBixbyCommunicator, WearBixbyDeviceManager wearBixbyDeviceManager, DispatcherProvider dispatcherProvider) {
        return new BixbyDataStoreImpl(wearBixbyCacheDao, wearBixbyCommunicator, wearBixbyDeviceManager, dispatcherProvider);
    }

    /**
     * Takes the arguments in the same order as the other create overload. Each
     * javax.inject.Provider goes through a_2.F so that the result can be stored in the
     * dagger.internal.Provider fields.
     */
    public static BixbyDataStoreImpl_Factory create(javax.inject.Provider cacheDaoProvider, javax.inject.Provider communicatorProvider, javax.inject.Provider deviceManagerProvider, javax.inject.Provider dispatcherProvider) {
        return new BixbyDataStoreImpl_Factory(a_2.F(cacheDaoProvider), a_2.F(communicatorProvider), a_2.F(deviceManagerProvider), a_2.F(dispatcherProvider));
    }
}
