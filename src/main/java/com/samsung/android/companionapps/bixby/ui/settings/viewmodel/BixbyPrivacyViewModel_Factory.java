/*
 * Builds the privacy view model for dependency injection: it keeps one provider per constructor
 * dependency, and each get() call asks every provider for a value and hands the four results to
 * newInstance, which calls the constructor. The two static create overloads differ only in whether
 * the incoming providers are wrapped before they are stored. newInstance can also be called
 * directly when the dependencies are already resolved.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

public final class BixbyPrivacyViewModel_Factory implements Provider<BixbyPrivacyViewModel> {
  /**
   * Providers are kept instead of resolved values, so each dependency is looked up again on every
   * get() rather than once at construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PermissionUseCase> permissionUseCaseProvider;

  private final Provider<BixbySettingsUseCase> settingUseCaseProvider;

  private final Provider<BixbyPreferenceSource> preferenceProvider;

  public BixbyPrivacyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PermissionUseCase> permissionUseCaseProvider,
      Provider<BixbySettingsUseCase> settingUseCaseProvider,
      Provider<BixbyPreferenceSource> preferenceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.permissionUseCaseProvider = permissionUseCaseProvider;
    this.settingUseCaseProvider = settingUseCaseProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public BixbyPrivacyViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order; if one
    // throws, the later ones are not asked and no view model is built. Two get() calls make two
    // view models and eight provider lookups.
    return newInstance(savedStateHandleProvider.get(), permissionUseCaseProvider.get(), settingUseCaseProvider.get(), preferenceProvider.get());
  }

  public static BixbyPrivacyViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<PermissionUseCase> permissionUseCaseProvider,
      javax.inject.Provider<BixbySettingsUseCase> settingUseCaseProvider,
      javax.inject.Provider<BixbyPreferenceSource> preferenceProvider) {
    // Adapts each javax.inject provider to a Dagger provider.
    return new BixbyPrivacyViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(permissionUseCaseProvider), a_2.F(settingUseCaseProvider), a_2.F(preferenceProvider));
  }

  /**
   * Stores the given providers as they are, without wrapping.
   */
  public static BixbyPrivacyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PermissionUseCase> permissionUseCaseProvider,
      Provider<BixbySettingsUseCase> settingUseCaseProvider,
      Provider<BixbyPreferenceSource> preferenceProvider) {
    return new BixbyPrivacyViewModel_Factory(savedStateHandleProvider, permissionUseCaseProvider, settingUseCaseProvider, preferenceProvider);
  }

  public static BixbyPrivacyViewModel newInstance(SavedStateHandle savedStateHandle,
      PermissionUseCase permissionUseCase, BixbySettingsUseCase settingUseCase,
      BixbyPreferenceSource preference) {
    return new BixbyPrivacyViewModel(savedStateHandle, permissionUseCase, settingUseCase, preference);
  }
}
