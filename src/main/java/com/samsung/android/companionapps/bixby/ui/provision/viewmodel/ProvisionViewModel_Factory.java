/*
 * Builds ProvisionViewModel instances from four providers. On every call, get() pulls a
 * SavedStateHandle, a GetSAInfoUseCase, a ProvisionHandOverUseCase and a SystemService from them
 * and passes them to newInstance, which calls the constructor. Two create overloads build the
 * factory from either provider type.
 */
package com.samsung.android.companionapps.bixby.ui.provision.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.domain.provision.GetSAInfoUseCase;
import com.samsung.android.companionapps.bixby.domain.provision.ProvisionHandOverUseCase;

import dagger.internal.Provider;

public final class ProvisionViewModel_Factory implements Provider {
    private final Provider savedStateHandleProvider;
    private final Provider saInfoUseCaseProvider;
    private final Provider handOverUseCaseProvider;
    private final Provider systemServiceProvider;

    public ProvisionViewModel_Factory(Provider savedStateHandleProvider, Provider saInfoUseCaseProvider, Provider handOverUseCaseProvider, Provider systemServiceProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.saInfoUseCaseProvider = saInfoUseCaseProvider;
        this.handOverUseCaseProvider = handOverUseCaseProvider;
        this.systemServiceProvider = systemServiceProvider;
    }

    /**
     * Overload for javax.inject.Provider arguments; each argument is passed through a_2.F, in the
     * same order, before reaching the constructor.
     */
    public static ProvisionViewModel_Factory create(javax.inject.Provider savedStateHandleProvider, javax.inject.Provider saInfoUseCaseProvider, javax.inject.Provider handOverUseCaseProvider, javax.inject.Provider systemServiceProvider) {
        return new ProvisionViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(saInfoUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(handOverUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider));
    }

    /**
     * Stores the arguments as given. Keep the order savedStateHandle, saInfo, handOver,
     * systemService, or the casts in get() fail.
     */
    public static ProvisionViewModel_Factory create(Provider savedStateHandleProvider, Provider saInfoUseCaseProvider, Provider handOverUseCaseProvider, Provider systemServiceProvider) {
        return new ProvisionViewModel_Factory(savedStateHandleProvider, saInfoUseCaseProvider, handOverUseCaseProvider, systemServiceProvider);
    }

    public static ProvisionViewModel newInstance(SavedStateHandle savedStateHandle, GetSAInfoUseCase getSAInfoUseCase, ProvisionHandOverUseCase provisionHandOverUseCase, SystemService systemService) {
        return new ProvisionViewModel(savedStateHandle, getSAInfoUseCase, provisionHandOverUseCase, systemService);
    }

    @Override
    public ProvisionViewModel get() {
        // Providers are asked in constructor order, one request each per get() call, so a provider
        // that does not cache yields fresh objects. A provider bound to the wrong type throws
        // ClassCastException at its cast.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (GetSAInfoUseCase) this.saInfoUseCaseProvider.get(), (ProvisionHandOverUseCase) this.handOverUseCaseProvider.get(), (SystemService) this.systemServiceProvider.get());
    }
}
