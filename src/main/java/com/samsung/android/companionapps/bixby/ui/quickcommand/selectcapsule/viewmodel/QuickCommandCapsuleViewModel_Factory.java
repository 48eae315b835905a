/*
 * Dagger provider that constructs a new QuickCommandCapsuleViewModel on each get call. It pulls
 * the saved-state handle, data store, system service and dispatcher provider from four stored
 * providers. One create overload takes javax.inject providers and stores the result of a_2.F for
 * each one. The other create overload stores dagger providers unchanged. newInstance is the bare
 * constructor call and needs no providers.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class QuickCommandCapsuleViewModel_Factory implements Provider<QuickCommandCapsuleViewModel> {
    /**
     * Providers are stored rather than values, so each get call queries all four again. Whether
     * that yields fresh or shared objects depends on those providers.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<BixbyDataStore> dataStoreProvider;
    private final Provider<SystemService> systemServiceProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;

    public static QuickCommandCapsuleViewModel_Factory create(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<BixbyDataStore> dataStoreProvider,
            javax.inject.Provider<SystemService> systemServiceProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new QuickCommandCapsuleViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(dataStoreProvider), a_2.F(systemServiceProvider),
                a_2.F(dispatcherProvider));
    }

    public static QuickCommandCapsuleViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<BixbyDataStore> dataStoreProvider,
            Provider<SystemService> systemServiceProvider,
            Provider<DispatcherProvider> dispatcherProvider) {
        return new QuickCommandCapsuleViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider);
    }

    public static QuickCommandCapsuleViewModel newInstance(SavedStateHandle savedStateHandle, BixbyDataStore dataStore, SystemService systemService,
            DispatcherProvider dispatcherProvider) {
        return new QuickCommandCapsuleViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider);
    }

    @Override
    public QuickCommandCapsuleViewModel get() {
        // Arguments are fetched in constructor order: saved state, data store, system service,
        // dispatcher.
        return newInstance(this.savedStateHandleProvider.get(), this.dataStoreProvider.get(), this.systemServiceProvider.get(), this.dispatcherProvider.get());
    }

    public QuickCommandCapsuleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<BixbyDataStore> dataStoreProvider,
            Provider<SystemService> systemServiceProvider,
            Provider<DispatcherProvider> dispatcherProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
}
