/*
 * Builds a view model from a saved-state handle and a settings use case. The create overloads
 * store two providers, and the javax.inject one passes each through a_2.F first. Each get call
 * then pulls one value from each provider and passes both to newInstance, which runs the
 * constructor.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

public final class BixbyLanguageViewModel_Factory implements Provider<BixbyLanguageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BixbySettingsUseCase> settingsUseCaseProvider;

  /**
   * Providers are stored without being called; nothing is fetched until get.
   */
  public BixbyLanguageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public BixbyLanguageViewModel get() {
    // The saved-state provider is queried before the settings provider, and a failure in either
    // stops construction. Each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), settingsUseCaseProvider.get());
  }

  public static BixbyLanguageViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    return new BixbyLanguageViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(settingsUseCaseProvider));
  }

  public static BixbyLanguageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    return new BixbyLanguageViewModel_Factory(savedStateHandleProvider, settingsUseCaseProvider);
  }

  public static BixbyLanguageViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbySettingsUseCase settingsUseCase) {
    return new BixbyLanguageViewModel(savedStateHandle, settingsUseCase);
  }
}
