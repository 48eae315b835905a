/*
 * Builds wake-up settings view models. Each get() pulls a settings use case from the wrapped
 * provider and passes it to the view model's constructor. The two create overloads accept either
 * provider type: the javax one is first passed through a_2.F, and the dagger one is stored as it
 * is.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

public final class BixbyWakeUpViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider settingsUseCaseProvider;

  public BixbyWakeUpViewModel_Factory(dagger.internal.Provider settingsUseCaseProvider) {
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public BixbyWakeUpViewModel get() {
    // The cast expects the wrapped provider to yield a BixbySettingsUseCase; any other type throws
    // ClassCastException here, at view-model creation.
    return newInstance((BixbySettingsUseCase) settingsUseCaseProvider.get());
  }

  public static BixbyWakeUpViewModel_Factory create(
      javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    return new BixbyWakeUpViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(settingsUseCaseProvider));
  }

  public static BixbyWakeUpViewModel_Factory create(
      dagger.internal.Provider settingsUseCaseProvider) {
    return new BixbyWakeUpViewModel_Factory(settingsUseCaseProvider);
  }

  /**
   * Takes no provider, so a caller that already holds a use case can build the view model
   * directly.
   */
  public static BixbyWakeUpViewModel newInstance(BixbySettingsUseCase settingsUseCase) {
    return new BixbyWakeUpViewModel(settingsUseCase);
  }
}
