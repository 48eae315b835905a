/*
 * Builds BixbyMarketPlaceViewModel instances for dependency injection from six dependency
 * providers. The constructor only stores the providers, and only get reads them: it pulls one
 * value from each and hands them to newInstance in constructor order. The two create overloads
 * differ only in how their arguments reach the constructor: javax.inject providers first pass
 * through a_2.F, while dagger providers go straight in.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.bixby.companion.marketplace.main.MarketplaceUseCases;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class BixbyMarketPlaceViewModel_Factory implements Provider<BixbyMarketPlaceViewModel> {
  /**
   * Each provider field is read only in get; a null provider is accepted here and fails with a
   * NullPointerException on the first get.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BixbyDataStore> dataStoreProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<BixbyFeature> bixbyFeatureProvider;

  private final Provider<MarketplaceUseCases> marketplaceUseCasesProvider;

  public BixbyMarketPlaceViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider, Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<BixbyFeature> bixbyFeatureProvider,
      Provider<MarketplaceUseCases> marketplaceUseCasesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.bixbyFeatureProvider = bixbyFeatureProvider;
    this.marketplaceUseCasesProvider = marketplaceUseCasesProvider;
  }

  @Override
  public BixbyMarketPlaceViewModel get() {
    return newInstance(savedStateHandleProvider.get(), dataStoreProvider.get(), systemServiceProvider.get(), dispatcherProvider.get(), bixbyFeatureProvider.get(), marketplaceUseCasesProvider.get());
  }

  // Wraps the javax.inject providers as dagger providers
  public static BixbyMarketPlaceViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BixbyDataStore> dataStoreProvider,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider,
      javax.inject.Provider<BixbyFeature> bixbyFeatureProvider,
      javax.inject.Provider<MarketplaceUseCases> marketplaceUseCasesProvider) {
    // Each of the six arguments goes through a_2.F separately, in the same order as the
    // constructor parameters.
    return new BixbyMarketPlaceViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyFeatureProvider), com.google.android.gms.common.wrappers.a_2.F(marketplaceUseCasesProvider));
  }

  /**
   * Arguments statically typed as dagger.internal.Provider select this overload, which hands them
   * to the constructor unchanged.
   */
  public static BixbyMarketPlaceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BixbyDataStore> dataStoreProvider, Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<BixbyFeature> bixbyFeatureProvider,
      Provider<MarketplaceUseCases> marketplaceUseCasesProvider) {
    return new BixbyMarketPlaceViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider, bixbyFeatureProvider, marketplaceUseCasesProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the view model's constructor directly, so it can
   * build an instance without any provider; get is the only caller in this class.
   */
  public static BixbyMarketPlaceViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbyDataStore dataStore, SystemService systemService, DispatcherProvider dispatcherProvider,
      BixbyFeature bixbyFeature, MarketplaceUseCases marketplaceUseCases) {
    return new BixbyMarketPlaceViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider, bixbyFeature, marketplaceUseCases);
  }
}
