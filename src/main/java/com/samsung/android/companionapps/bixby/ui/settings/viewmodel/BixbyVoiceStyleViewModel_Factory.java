/*
 * Builds the voice style view model from a single settings use case: the factory keeps that use
 * case's provider, and each get() resolves it and constructs a new view model through newInstance.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

public final class BixbyVoiceStyleViewModel_Factory implements Provider<BixbyVoiceStyleViewModel> {
  private final Provider<BixbySettingsUseCase> settingsUseCaseProvider;

  public BixbyVoiceStyleViewModel_Factory(
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public BixbyVoiceStyleViewModel get() {
    // Returns a fresh view model on each call; which use case instance it receives depends on how
    // the provider is scoped.
    return newInstance(settingsUseCaseProvider.get());
  }

  public static BixbyVoiceStyleViewModel_Factory create(
      javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    // Adapts the javax.inject provider to a Dagger provider.
    return new BixbyVoiceStyleViewModel_Factory(a_2.F(settingsUseCaseProvider));
  }

  /**
   * Stores the provider as given, unlike the javax.inject overload, which wraps it.
   */
  public static BixbyVoiceStyleViewModel_Factory create(
      Provider<BixbySettingsUseCase> settingsUseCaseProvider) {
    return new BixbyVoiceStyleViewModel_Factory(settingsUseCaseProvider);
  }

  public static BixbyVoiceStyleViewModel newInstance(BixbySettingsUseCase settingsUseCase) {
    return new BixbyVoiceStyleViewModel(settingsUseCase);
  }
}
