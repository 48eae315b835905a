/*
 * Builds BixbySearchViewModel instances from four providers: a SavedStateHandle, a BixbyDataStore,
 * a SystemService and a DispatcherProvider. The static create overloads make the factory. Each
 * get() pulls one value from every provider and hands them to newInstance, so every call yields a
 * new view model.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class BixbySearchViewModel_Factory implements Provider {
    private final Provider dataStoreProvider;
    private final Provider dispatcherProvider;
    private final Provider savedStateHandleProvider;
    private final Provider systemServiceProvider;

    /**
     * Arguments must come in the order state handle, data store, system service, dispatcher; all
     * four are typed Provider, so a swap compiles and fails only at the casts in get().
     */
    public BixbySearchViewModel_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.savedStateHandleProvider = provider;
        this.dataStoreProvider = provider2;
        this.systemServiceProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    /**
     * Overload for javax.inject providers, each handed to a_2.F in the same order before
     * construction.
     */
    public static BixbySearchViewModel_Factory create(javax.inject.Provider savedStateHandleProvider, javax.inject.Provider dataStoreProvider, javax.inject.Provider systemServiceProvider, javax.inject.Provider dispatcherProvider) {
        return new BixbySearchViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
    }

    public static BixbySearchViewModel_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new BixbySearchViewModel_Factory(provider, provider2, provider3, provider4);
    }

    public static BixbySearchViewModel newInstance(SavedStateHandle savedStateHandle, BixbyDataStore bixbyDataStore, SystemService systemService, DispatcherProvider dispatcherProvider) {
        return new BixbySearchViewModel(savedStateHandle, bixbyDataStore, systemService, dispatcherProvider);
    }

    @Override
    public BixbySearchViewModel get() {
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (BixbyDataStore) this.dataStoreProvider.get(), (SystemService) this.systemServiceProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }
}
