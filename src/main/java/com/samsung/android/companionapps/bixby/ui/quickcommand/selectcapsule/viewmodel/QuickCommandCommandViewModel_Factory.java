/*
 * Dagger provider that constructs a new QuickCommandCommandViewModel on every get call from four
 * stored providers. The javax.inject create overload passes each provider through a_2.F before
 * storing it. The dagger create overload stores them as given. newInstance performs the plain
 * constructor call.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class QuickCommandCommandViewModel_Factory implements Provider<QuickCommandCommandViewModel> {
    /**
     * Providers, not instances, are stored, so each get call asks all four providers again.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<BixbyDataStore> dataStoreProvider;
    private final Provider<SystemService> systemServiceProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;

    public static QuickCommandCommandViewModel_Factory create(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<BixbyDataStore> dataStoreProvider,
            javax.inject.Provider<SystemService> systemServiceProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new QuickCommandCommandViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(dataStoreProvider), a_2.F(systemServiceProvider),
                a_2.F(dispatcherProvider));
    }

    public static QuickCommandCommandViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<BixbyDataStore> dataStoreProvider,
            Provider<SystemService> systemServiceProvider,
            Provider<DispatcherProvider> dispatcherProvider) {
        return new QuickCommandCommandViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider);
    }

    public static QuickCommandCommandViewModel newInstance(SavedStateHandle savedStateHandle, BixbyDataStore dataStore, SystemService systemService,
            DispatcherProvider dispatcherProvider) {
        return new QuickCommandCommandViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider);
    }

    @Override
    public QuickCommandCommandViewModel get() {
        // Values are fetched in the order the constructor takes them: saved state, data store,
        // system service, dispatcher.
        return newInstance(this.savedStateHandleProvider.get(), this.dataStoreProvider.get(), this.systemServiceProvider.get(), this.dispatcherProvider.get());
    }

    public QuickCommandCommandViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<BixbyDataStore> dataStoreProvider,
            Provider<SystemService> systemServiceProvider,
            Provider<DispatcherProvider> dispatcherProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
}
