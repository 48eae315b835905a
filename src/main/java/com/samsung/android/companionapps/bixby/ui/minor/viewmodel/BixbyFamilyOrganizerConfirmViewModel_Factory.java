/*
 * Dagger factory for BixbyFamilyOrganizerConfirmViewModel. It holds providers for the
 * SavedStateHandle, the SendFamilyOrganizerConfirmUseCase and the CoroutineScopeProvider, and
 * builds a new view model from their current values on each get(). The two create overloads accept
 * either javax.inject or dagger.internal providers. newInstance is the single place where the
 * constructor is called.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.domain.common.SendFamilyOrganizerConfirmUseCase;

import dagger.internal.Provider;

public final class BixbyFamilyOrganizerConfirmViewModel_Factory implements Provider<BixbyFamilyOrganizerConfirmViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SendFamilyOrganizerConfirmUseCase> sendUseCaseProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public BixbyFamilyOrganizerConfirmViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SendFamilyOrganizerConfirmUseCase> sendUseCaseProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sendUseCaseProvider = sendUseCaseProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public BixbyFamilyOrganizerConfirmViewModel get() {
    // Each call asks all three providers again and returns a new view model. The providers decide
    // whether the arguments themselves are shared.
    return newInstance(savedStateHandleProvider.get(), sendUseCaseProvider.get(), scopeProvider.get());
  }

  public static BixbyFamilyOrganizerConfirmViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<SendFamilyOrganizerConfirmUseCase> sendUseCaseProvider,
      javax.inject.Provider<CoroutineScopeProvider> scopeProvider) {
    // Each javax.inject provider goes through a_2.F, because the constructor accepts only
    // dagger.internal.Provider.
    return new BixbyFamilyOrganizerConfirmViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(scopeProvider));
  }

  public static BixbyFamilyOrganizerConfirmViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SendFamilyOrganizerConfirmUseCase> sendUseCaseProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    // dagger.internal providers are already the stored type, so they are passed through unchanged.
    return new BixbyFamilyOrganizerConfirmViewModel_Factory(savedStateHandleProvider, sendUseCaseProvider, scopeProvider);
  }

  public static BixbyFamilyOrganizerConfirmViewModel newInstance(SavedStateHandle savedStateHandle,
      SendFamilyOrganizerConfirmUseCase sendUseCase, CoroutineScopeProvider scopeProvider) {
    // Builds a view model directly from ready values, bypassing the providers.
    return new BixbyFamilyOrganizerConfirmViewModel(savedStateHandle, sendUseCase, scopeProvider);
  }
}
