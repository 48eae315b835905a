/*
 * Builds the terms view model from a saved state handle and a settings use case: the factory holds
 * a provider for each, and get() resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

public final class BixbyTermsViewModel_Factory implements Provider<BixbyTermsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BixbySettingsUseCase> settingsUseCaseProvider;

  public BixbyTermsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public BixbyTermsViewModel get() {
    // The handle's provider is queried before the use case's, and each call yields a new view
    // model.
    return newInstance(savedStateHandleProvider.get(), settingsUseCaseProvider.get());
  }

  public static BixbyTermsViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    // Adapts each javax.inject provider to a Dagger provider.
    return new BixbyTermsViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(settingsUseCaseProvider));
  }

  /**
   * Stores both providers as given; the other overload wraps its javax.inject arguments first.
   */
  public static BixbyTermsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    return new BixbyTermsViewModel_Factory(savedStateHandleProvider, settingsUseCaseProvider);
  }

  /**
   * Usable on its own when both dependencies are already at hand.
   */
  public static BixbyTermsViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbySettingsUseCase settingsUseCase) {
    return new BixbyTermsViewModel(savedStateHandle, settingsUseCase);
  }
}
