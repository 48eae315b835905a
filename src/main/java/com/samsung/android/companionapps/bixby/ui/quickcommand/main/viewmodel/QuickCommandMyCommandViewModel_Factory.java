/*
 * Dagger provider that assembles a QuickCommandMyCommandViewModel from five dependencies: a
 * saved-state handle, a system service, a SendQuickCommandUseCase, a dispatcher provider and a
 * coroutine scope provider. Each dependency has its own provider, stored at construction. Every
 * get() pulls one value from each provider and passes them to newInstance, which calls the view
 * model's constructor.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.domain.quickcommands.SendQuickCommandUseCase;

import dagger.internal.Provider;

public final class QuickCommandMyCommandViewModel_Factory implements Provider {
    private final Provider coroutineScopeProvider;
    private final Provider dispatcherProvider;
    private final Provider quickCommandUseCaseProvider;
    private final Provider savedStateHandleProvider;
    private final Provider systemServiceProvider;

    /**
     * Arguments must arrive in the same order as newInstance's parameters, because get() reads the
     * providers positionally into it.
     */
    public QuickCommandMyCommandViewModel_Factory(Provider savedStateHandleProvider, Provider systemServiceProvider, Provider quickCommandUseCaseProvider, Provider dispatcherProvider, Provider coroutineScopeProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.quickCommandUseCaseProvider = quickCommandUseCaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Variant for javax.inject providers: each of the five is first passed through a_2.F, then
     * handed to the constructor unchanged in order.
     */
    public static QuickCommandMyCommandViewModel_Factory create(javax.inject.Provider savedStateHandleProvider, javax.inject.Provider systemServiceProvider, javax.inject.Provider quickCommandUseCaseProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider coroutineScopeProvider) {
        return new QuickCommandMyCommandViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(systemServiceProvider), a_2.F(quickCommandUseCaseProvider), a_2.F(dispatcherProvider), a_2.F(coroutineScopeProvider));
    }

    /**
     * Constructs the view model directly, with no provider lookups, so callers can supply all five
     * dependencies themselves.
     */
    public static QuickCommandMyCommandViewModel newInstance(SavedStateHandle savedStateHandle, SystemService systemService, SendQuickCommandUseCase sendQuickCommandUseCase, DispatcherProvider dispatcherProvider, CoroutineScopeProvider coroutineScopeProvider) {
        return new QuickCommandMyCommandViewModel(savedStateHandle, systemService, sendQuickCommandUseCase, dispatcherProvider, coroutineScopeProvider);
    }

    /**
     * Variant for dagger providers, which are stored as given, with no a_2.F step.
     */
    public static QuickCommandMyCommandViewModel_Factory create(Provider savedStateHandleProvider, Provider systemServiceProvider, Provider quickCommandUseCaseProvider, Provider dispatcherProvider, Provider coroutineScopeProvider) {
        return new QuickCommandMyCommandViewModel_Factory(savedStateHandleProvider, systemServiceProvider, quickCommandUseCaseProvider, dispatcherProvider, coroutineScopeProvider);
    }

    @Override
    public QuickCommandMyCommandViewModel get() {
        // Reads the providers in order: handle, service, use case, dispatcher, scope. Each result
        // is cast to its expected type, and a mismatch throws ClassCastException before any view
        // model exists.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (SystemService) this.systemServiceProvider.get(), (SendQuickCommandUseCase) this.quickCommandUseCaseProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (CoroutineScopeProvider) this.coroutineScopeProvider.get());
    }
}
