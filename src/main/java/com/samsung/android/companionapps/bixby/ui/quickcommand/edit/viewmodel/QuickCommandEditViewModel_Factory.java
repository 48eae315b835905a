/*
 * Builds QuickCommandEditViewModel instances from five providers. get() asks each provider for a
 * value and passes the SavedStateHandle, SystemService, SendQuickCommandUseCase,
 * DispatcherProvider and BixbyPreferenceSource, in that order, to newInstance, which calls the
 * constructor. The create overloads accept either javax.inject or dagger.internal providers.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.domain.quickcommands.SendQuickCommandUseCase;

import dagger.internal.Provider;

public final class QuickCommandEditViewModel_Factory implements Provider {
    /**
     * Fields are declared in a different order from the constructor parameters; the wiring is by
     * name, so the declaration order carries no meaning.
     */
    private final Provider bixbyPreferenceSourceProvider;
    private final Provider dispatcherProvider;
    private final Provider quickCommandUseCaseProvider;
    private final Provider savedStateHandleProvider;
    private final Provider systemServiceProvider;

    /**
     * Parameter order must match newInstance and the constructor: savedStateHandle, systemService,
     * quickCommandUseCase, dispatcher, preference source.
     */
    public QuickCommandEditViewModel_Factory(Provider savedStateHandleProvider, Provider systemServiceProvider, Provider quickCommandUseCaseProvider, Provider dispatcherProvider, Provider bixbyPreferenceSourceProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.quickCommandUseCaseProvider = quickCommandUseCaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.bixbyPreferenceSourceProvider = bixbyPreferenceSourceProvider;
    }

    /**
     * Overload for javax.inject.Provider arguments; each argument is passed through a_2.F, keeping
     * the same order, before reaching the constructor.
     */
    public static QuickCommandEditViewModel_Factory create(javax.inject.Provider savedStateHandleProvider, javax.inject.Provider systemServiceProvider, javax.inject.Provider quickCommandUseCaseProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider bixbyPreferenceSourceProvider) {
        return new QuickCommandEditViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(quickCommandUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyPreferenceSourceProvider));
    }

    /**
     * Stores the providers as given, with no wrapping.
     */
    public static QuickCommandEditViewModel_Factory create(Provider savedStateHandleProvider, Provider systemServiceProvider, Provider quickCommandUseCaseProvider, Provider dispatcherProvider, Provider bixbyPreferenceSourceProvider) {
        return new QuickCommandEditViewModel_Factory(savedStateHandleProvider, systemServiceProvider, quickCommandUseCaseProvider, dispatcherProvider, bixbyPreferenceSourceProvider);
    }

    public static QuickCommandEditViewModel newInstance(SavedStateHandle savedStateHandle, SystemService systemService, SendQuickCommandUseCase sendQuickCommandUseCase, DispatcherProvider dispatcherProvider, BixbyPreferenceSource bixbyPreferenceSource) {
        return new QuickCommandEditViewModel(savedStateHandle, systemService, sendQuickCommandUseCase, dispatcherProvider, bixbyPreferenceSource);
    }

    @Override
    public QuickCommandEditViewModel get() {
        // Each call requests one value from each of the five providers. Swapping two providers
        // makes the matching cast throw ClassCastException, for example a SystemService provider
        // in the dispatcher slot.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (SystemService) this.systemServiceProvider.get(), (SendQuickCommandUseCase) this.quickCommandUseCaseProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (BixbyPreferenceSource) this.bixbyPreferenceSourceProvider.get());
    }
}
