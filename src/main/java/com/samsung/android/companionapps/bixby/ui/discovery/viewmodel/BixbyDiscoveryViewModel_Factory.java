/*
 * Builds BixbyDiscoveryViewModel instances from six providers. The constructor stores one provider
 * for each ViewModel dependency. Each get() call asks every provider for a value and passes the
 * six values, in a fixed order, to newInstance. The two static create overloads differ only in the
 * provider type they accept. newInstance lets callers construct the ViewModel directly from values
 * they already hold.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;


import javax.inject.Provider;

public final class BixbyDiscoveryViewModel_Factory implements dagger.internal.Provider {
  /**
   * Each provider field is final, is set once in the constructor and is read only in get().
   */
  private final dagger.internal.Provider savedStateHandleProvider;

  private final dagger.internal.Provider dataStoreProvider;

  private final dagger.internal.Provider systemServiceProvider;

  private final dagger.internal.Provider dispatcherProvider;

  private final dagger.internal.Provider bixbyFeatureProvider;

  private final dagger.internal.Provider bixbyPreferenceSourceProvider;

  public BixbyDiscoveryViewModel_Factory(dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dataStoreProvider, dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider bixbyFeatureProvider,
      dagger.internal.Provider bixbyPreferenceSourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.bixbyFeatureProvider = bixbyFeatureProvider;
    this.bixbyPreferenceSourceProvider = bixbyPreferenceSourceProvider;
  }

  @Override
  public BixbyDiscoveryViewModel get() {
    // Every call resolves all six providers again, so each call constructs a new ViewModel, and
    // whether the dependencies are shared depends on each provider. A provider that yields the
    // wrong type fails here with a ClassCastException at its cast.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (BixbyDataStore) dataStoreProvider.get(), (SystemService) systemServiceProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (BixbyFeature) bixbyFeatureProvider.get(), (BixbyPreferenceSource) bixbyPreferenceSourceProvider.get());
  }

  public static BixbyDiscoveryViewModel_Factory create(Provider savedStateHandleProvider,
      Provider dataStoreProvider, Provider systemServiceProvider,
      Provider dispatcherProvider,
      Provider bixbyFeatureProvider,
      Provider bixbyPreferenceSourceProvider) {
    // Each javax.inject provider is passed through a_2.F, and the results reach the constructor in
    // the same order as the parameters.
    return new BixbyDiscoveryViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyFeatureProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyPreferenceSourceProvider));
  }

  public static BixbyDiscoveryViewModel_Factory create(dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider dataStoreProvider, dagger.internal.Provider systemServiceProvider,
      dagger.internal.Provider dispatcherProvider,
      dagger.internal.Provider bixbyFeatureProvider,
      dagger.internal.Provider bixbyPreferenceSourceProvider) {
    // Providers of the dagger.internal type are stored as given, with no conversion.
    return new BixbyDiscoveryViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider, bixbyFeatureProvider, bixbyPreferenceSourceProvider);
  }

  /**
   * Passes the six values straight to the ViewModel constructor in the same order, so it needs no
   * factory instance or providers.
   */
  public static BixbyDiscoveryViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbyDataStore dataStore, SystemService systemService, DispatcherProvider dispatcherProvider,
      BixbyFeature bixbyFeature, BixbyPreferenceSource bixbyPreferenceSource) {
    return new BixbyDiscoveryViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider, bixbyFeature, bixbyPreferenceSource);
  }
}
