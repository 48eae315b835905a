/*
 * Creates the capsule privacy view model from three providers: saved state handle, permission use
 * case and settings use case. The create overloads only wrap or store the providers. Each get()
 * resolves all three in that order and delegates to newInstance, so every call returns a separate
 * view model.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

public final class BixbyCapsulePrivacyViewModel_Factory implements dagger.internal.Provider {
    /**
     * The stored fields follow alphabetical order, while the constructor parameters and get() take
     * state handle, permission, settings.
     */
    private final dagger.internal.Provider permissionUseCaseProvider;
    private final dagger.internal.Provider savedStateHandleProvider;
    private final dagger.internal.Provider settingsUseCaseProvider;

    /**
     * This overload sends each javax.inject provider through a_2.F. The dagger.internal overload
     * below keeps the providers unchanged.
     */
    public static BixbyCapsulePrivacyViewModel_Factory create(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider, javax.inject.Provider<PermissionUseCase> permissionUseCaseProvider, javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
        return new BixbyCapsulePrivacyViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(permissionUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider));
    }

    @Override
    public BixbyCapsulePrivacyViewModel get() {
        // A provider that returns an object of another type fails here with ClassCastException,
        // before the constructor runs.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (PermissionUseCase) this.permissionUseCaseProvider.get(), (BixbySettingsUseCase) this.settingsUseCaseProvider.get());
    }

    public static BixbyCapsulePrivacyViewModel_Factory create(dagger.internal.Provider savedStateHandleProvider, dagger.internal.Provider permissionUseCaseProvider, dagger.internal.Provider settingsUseCaseProvider) {
        return new BixbyCapsulePrivacyViewModel_Factory(savedStateHandleProvider, permissionUseCaseProvider, settingsUseCaseProvider);
    }

    public BixbyCapsulePrivacyViewModel_Factory(dagger.internal.Provider savedStateHandleProvider, dagger.internal.Provider permissionUseCaseProvider, dagger.internal.Provider settingsUseCaseProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.permissionUseCaseProvider = permissionUseCaseProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
    }

    /**
     * Static path for building the view model when the dependencies are already at hand.
     */
    public static BixbyCapsulePrivacyViewModel newInstance(SavedStateHandle savedStateHandle, PermissionUseCase permissionUseCase, BixbySettingsUseCase bixbySettingsUseCase) {
        return new BixbyCapsulePrivacyViewModel(savedStateHandle, permissionUseCase, bixbySettingsUseCase);
    }
}
