/*
 * Builds the settings view model from five dependencies, the saved state handle among them: a
 * final field holds one provider per dependency, get() resolves all five and passes them to
 * newInstance, and newInstance calls the constructor. The create overloads differ only in whether
 * the providers are wrapped before the factory stores them.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase;

import dagger.internal.Provider;

public final class BixbySettingsViewModel_Factory implements Provider<BixbySettingsViewModel> {
  /**
   * Each field is final and set once in the constructor; the provider, not its value, is kept, so
   * lookup is deferred to get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BixbySettingsUseCase> settingsUseCaseProvider;

  private final Provider<BixbyFeature> bixbyFeatureProvider;

  private final Provider<BixbyDataStore> dataStoreProvider;

  public BixbySettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider,
      Provider<BixbyFeature> bixbyFeatureProvider, Provider<BixbyDataStore> dataStoreProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.bixbyFeatureProvider = bixbyFeatureProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public BixbySettingsViewModel get() {
    // Arguments are resolved left to right, in the same order as newInstance's parameters; if any
    // provider throws, the remaining ones are not queried and no view model is returned.
    return newInstance(savedStateHandleProvider.get(), dispatcherProvider.get(), settingsUseCaseProvider.get(), bixbyFeatureProvider.get(), dataStoreProvider.get());
  }

  public static BixbySettingsViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider,
      javax.inject.Provider<BixbySettingsUseCase> settingsUseCaseProvider,
      javax.inject.Provider<BixbyFeature> bixbyFeatureProvider,
      javax.inject.Provider<BixbyDataStore> dataStoreProvider) {
    // Adapts each javax.inject provider to a Dagger provider.
    return new BixbySettingsViewModel_Factory(a_2.F(savedStateHandleProvider), a_2.F(dispatcherProvider), a_2.F(settingsUseCaseProvider), a_2.F(bixbyFeatureProvider), a_2.F(dataStoreProvider));
  }

  /**
   * Keeps the caller's providers unchanged; this overload takes Dagger providers directly, so no
   * wrapping step is needed.
   */
  public static BixbySettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<BixbySettingsUseCase> settingsUseCaseProvider,
      Provider<BixbyFeature> bixbyFeatureProvider, Provider<BixbyDataStore> dataStoreProvider) {
    return new BixbySettingsViewModel_Factory(savedStateHandleProvider, dispatcherProvider, settingsUseCaseProvider, bixbyFeatureProvider, dataStoreProvider);
  }

  /**
   * Static, so a view model can be made from plain objects without building the factory or any
   * provider.
   */
  public static BixbySettingsViewModel newInstance(SavedStateHandle savedStateHandle,
      DispatcherProvider dispatcherProvider, BixbySettingsUseCase settingsUseCase,
      BixbyFeature bixbyFeature, BixbyDataStore dataStore) {
    return new BixbySettingsViewModel(savedStateHandle, dispatcherProvider, settingsUseCase, bixbyFeature, dataStore);
  }
}
