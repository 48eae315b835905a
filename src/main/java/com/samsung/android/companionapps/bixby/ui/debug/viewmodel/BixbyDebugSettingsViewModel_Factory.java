/*
 * Builds BixbyDebugSettingsViewModel instances for Dagger dependency injection, holding one
 * provider per constructor argument. get() asks each provider for a value in order,
 * SavedStateHandle first and then DebugSettingsUseCase, and passes both to newInstance, which
 * calls the constructor directly. The two create overloads differ only in the provider type they
 * accept: the javax.inject one passes each provider through a_2.F before construction, and the
 * dagger one stores them unchanged.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.domain.debugsettings.DebugSettingsUseCase;

import dagger.internal.Provider;

public final class BixbyDebugSettingsViewModel_Factory implements Provider<BixbyDebugSettingsViewModel> {
  /**
   * Both provider fields are final and set once in the constructor without a null check, so a null
   * provider fails with a NullPointerException only when get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DebugSettingsUseCase> settingsUseCaseProvider;

  public BixbyDebugSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DebugSettingsUseCase> settingsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public BixbyDebugSettingsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), settingsUseCaseProvider.get());
  }

  public static BixbyDebugSettingsViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<DebugSettingsUseCase> settingsUseCaseProvider) {
    return new BixbyDebugSettingsViewModel_Factory(
        com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider),
        com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider));
  }

  public static BixbyDebugSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DebugSettingsUseCase> settingsUseCaseProvider) {
    return new BixbyDebugSettingsViewModel_Factory(savedStateHandleProvider, settingsUseCaseProvider);
  }

  public static BixbyDebugSettingsViewModel newInstance(SavedStateHandle savedStateHandle,
      DebugSettingsUseCase settingsUseCase) {
    return new BixbyDebugSettingsViewModel(savedStateHandle, settingsUseCase);
  }
}
