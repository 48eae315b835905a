/*
 * Builds BixbyPreferredCapsuleViewModel instances for dependency injection from five providers:
 * saved state, data store, system service, dispatcher and a PreferredCapsuleModel. The constructor
 * only stores the providers, and get reads them, resolving each once and passing the results to
 * newInstance in constructor order. The javax.inject create overload routes every argument through
 * a_2.F, while the dagger overload passes them unchanged.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class BixbyPreferredCapsuleViewModel_Factory implements Provider<BixbyPreferredCapsuleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BixbyDataStore> dataStoreProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Supplies the PreferredCapsuleModel; the other four providers match the first four of the
   * marketplace factory, which has BixbyFeature and MarketplaceUseCases in place of this one.
   */
  private final Provider<PreferredCapsuleModel> modelProvider;

  public BixbyPreferredCapsuleViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider, Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PreferredCapsuleModel> modelProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public BixbyPreferredCapsuleViewModel get() {
    // Resolves all five providers on every call, so each get yields a new view model; a provider
    // left null fails here with a NullPointerException, not at construction.
    return newInstance(savedStateHandleProvider.get(), dataStoreProvider.get(), systemServiceProvider.get(), dispatcherProvider.get(), modelProvider.get());
  }

  // Wraps the javax.inject providers as dagger providers
  public static BixbyPreferredCapsuleViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BixbyDataStore> dataStoreProvider,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider,
      javax.inject.Provider<PreferredCapsuleModel> modelProvider) {
    // The five wrapped providers keep their parameter order, matching the five-argument
    // constructor.
    return new BixbyPreferredCapsuleViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(modelProvider));
  }

  /**
   * Chosen when the arguments are statically typed as dagger.internal.Provider.
   */
  public static BixbyPreferredCapsuleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider, Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PreferredCapsuleModel> modelProvider) {
    return new BixbyPreferredCapsuleViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider, modelProvider);
  }

  /**
   * Constructs directly from resolved dependencies with no provider involved; get is its only
   * caller in this class.
   */
  public static BixbyPreferredCapsuleViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbyDataStore dataStore, SystemService systemService, DispatcherProvider dispatcherProvider,
      PreferredCapsuleModel model) {
    return new BixbyPreferredCapsuleViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider, model);
  }
}
