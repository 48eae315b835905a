/*
 * Dagger factory for MinorAuthorizationViewModel. It stores three providers (saved state handle,
 * SendMinorAuthorizationUseCase, CoroutineScopeProvider), and get() builds a new view model from
 * their current values through newInstance. The create overloads differ only in the provider type
 * they accept.
 */
package com.samsung.android.companionapps.bixby.ui.minor.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.domain.common.SendMinorAuthorizationUseCase;

import dagger.internal.Provider;

public final class MinorAuthorizationViewModel_Factory implements Provider<MinorAuthorizationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SendMinorAuthorizationUseCase> sendUseCaseProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public MinorAuthorizationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SendMinorAuthorizationUseCase> sendUseCaseProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sendUseCaseProvider = sendUseCaseProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public MinorAuthorizationViewModel get() {
    // The three providers are read in constructor order on every call, so each get() yields a
    // separate view model.
    return newInstance(savedStateHandleProvider.get(), sendUseCaseProvider.get(), scopeProvider.get());
  }

  public static MinorAuthorizationViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<SendMinorAuthorizationUseCase> sendUseCaseProvider,
      javax.inject.Provider<CoroutineScopeProvider> scopeProvider) {
    // a_2.F turns each javax.inject provider into the dagger.internal.Provider that the
    // constructor requires.
    return new MinorAuthorizationViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(sendUseCaseProvider), com.google.android.gms.common.wrappers.a_2.F(scopeProvider));
  }

  public static MinorAuthorizationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SendMinorAuthorizationUseCase> sendUseCaseProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    // This overload needs no conversion and stores the given providers as they are.
    return new MinorAuthorizationViewModel_Factory(savedStateHandleProvider, sendUseCaseProvider, scopeProvider);
  }

  public static MinorAuthorizationViewModel newInstance(SavedStateHandle savedStateHandle,
      SendMinorAuthorizationUseCase sendUseCase, CoroutineScopeProvider scopeProvider) {
    // This is the only constructor call, and it is shared by get() and by callers that already
    // hold the arguments.
    return new MinorAuthorizationViewModel(savedStateHandle, sendUseCase, scopeProvider);
  }
}
