/*
 * Builds a view model from a saved-state handle and a settings use case. The create overloads
 * store two providers, with the javax.inject one passing each through a_2.F. Each get call then
 * takes one value from each provider and passes both to newInstance, which calls the constructor.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

public final class BixbyPersonalizationViewModel_Factory implements Provider<BixbyPersonalizationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BixbySettingsUseCase> settingsUseCaseProvider;

  /**
   * Providers are kept as given and not called here, so resolution waits until get.
   */
  public BixbyPersonalizationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public BixbyPersonalizationViewModel get() {
    // The saved-state provider is asked first, then the settings provider, and a failure in either
    // stops construction. Each call returns a new view model.
    return newInstance(savedStateHandleProvider.get(), settingsUseCaseProvider.get());
  }

  public static BixbyPersonalizationViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    return new BixbyPersonalizationViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(settingsUseCaseProvider));
  }

  public static BixbyPersonalizationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    return new BixbyPersonalizationViewModel_Factory(savedStateHandleProvider, settingsUseCaseProvider);
  }

  public static BixbyPersonalizationViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbySettingsUseCase settingsUseCase) {
    return new BixbyPersonalizationViewModel(savedStateHandle, settingsUseCase);
  }
}
