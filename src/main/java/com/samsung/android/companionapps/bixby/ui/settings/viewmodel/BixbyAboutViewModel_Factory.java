/*
 * Builds the about-screen view model for Dagger from two providers, one for the saved state handle
 * and one for the settings use case. Each create overload returns a factory that holds the
 * providers. get() pulls a value from each provider and hands both to newInstance, which calls the
 * constructor.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

public final class BixbyAboutViewModel_Factory implements dagger.internal.Provider {
    private final dagger.internal.Provider savedStateHandleProvider;
    private final dagger.internal.Provider settingsUseCaseProvider;

    /**
     * Each javax.inject provider passes through a_2.F before it is stored. The dagger.internal
     * overload further down stores its providers as given.
     */
    public static BixbyAboutViewModel_Factory create(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider, javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
        return new BixbyAboutViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider));
    }

    @Override
    public BixbyAboutViewModel get() {
        // Both providers are read on every call, state handle first, so each call returns a new
        // view model. A provider that yields the wrong type throws ClassCastException here.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (BixbySettingsUseCase) this.settingsUseCaseProvider.get());
    }

    public static BixbyAboutViewModel_Factory create(dagger.internal.Provider savedStateHandleProvider, dagger.internal.Provider settingsUseCaseProvider) {
        return new BixbyAboutViewModel_Factory(savedStateHandleProvider, settingsUseCaseProvider);
    }

    public BixbyAboutViewModel_Factory(dagger.internal.Provider savedStateHandleProvider, dagger.internal.Provider settingsUseCaseProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
    }

    /**
     * Builds the view model straight from dependencies that are already resolved, with no
     * providers involved.
     */
    public static BixbyAboutViewModel newInstance(SavedStateHandle savedStateHandle, BixbySettingsUseCase bixbySettingsUseCase) {
        return new BixbyAboutViewModel(savedStateHandle, bixbySettingsUseCase);
    }
}
