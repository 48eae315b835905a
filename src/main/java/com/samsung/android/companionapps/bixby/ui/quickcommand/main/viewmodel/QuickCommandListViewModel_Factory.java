/*
 * Dagger provider that builds a QuickCommandListViewModel from a saved-state handle, a system
 * service and a preference source, each pulled from its own provider. Callers obtain it through
 * one of the two create overloads, and each get() yields a freshly constructed view model.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class QuickCommandListViewModel_Factory implements Provider {
    private final Provider bixbyPreferenceSourceProvider;
    private final Provider savedStateHandleProvider;
    private final Provider systemServiceProvider;

    public QuickCommandListViewModel_Factory(Provider savedStateHandleProvider, Provider systemServiceProvider, Provider bixbyPreferenceSourceProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.bixbyPreferenceSourceProvider = bixbyPreferenceSourceProvider;
    }

    /**
     * Overload for javax.inject providers: each one is passed through a_2.F before construction,
     * while the dagger overload below stores its arguments as given.
     */
    public static QuickCommandListViewModel_Factory create(javax.inject.Provider savedStateHandleProvider, javax.inject.Provider systemServiceProvider, javax.inject.Provider bixbyPreferenceSourceProvider) {
        return new QuickCommandListViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(systemServiceProvider), a_2.F(bixbyPreferenceSourceProvider));
    }

    /**
     * Plain construction path, also used by get(), for callers that already hold the three
     * dependencies.
     */
    public static QuickCommandListViewModel newInstance(SavedStateHandle savedStateHandle, SystemService systemService, BixbyPreferenceSource bixbyPreferenceSource) {
        return new QuickCommandListViewModel(savedStateHandle, systemService, bixbyPreferenceSource);
    }

    public static QuickCommandListViewModel_Factory create(Provider savedStateHandleProvider, Provider systemServiceProvider, Provider bixbyPreferenceSourceProvider) {
        return new QuickCommandListViewModel_Factory(savedStateHandleProvider, systemServiceProvider, bixbyPreferenceSourceProvider);
    }

    @Override
    public QuickCommandListViewModel get() {
        // Each call reads the providers in constructor order and constructs a new view model. A
        // provider yielding the wrong type fails at its cast with ClassCastException.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (SystemService) this.systemServiceProvider.get(), (BixbyPreferenceSource) this.bixbyPreferenceSourceProvider.get());
    }
}
