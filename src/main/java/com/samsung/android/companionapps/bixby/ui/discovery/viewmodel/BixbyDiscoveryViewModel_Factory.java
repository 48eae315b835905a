package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.c;

import javax.inject.Provider;

/**
 * Builds a BixbyDiscoveryViewModel from six held sources. Every get() calls get() on each source
 * and constructs a new view model.
 */
public final class BixbyDiscoveryViewModel_Factory implements c {
  private final c savedStateHandleProvider;

  private final c dataStoreProvider;

  private final c systemServiceProvider;

  private final c dispatcherProvider;

  private final c bixbyFeatureProvider;

  private final c bixbyPreferenceSourceProvider;

  public BixbyDiscoveryViewModel_Factory(c savedStateHandleProvider,
      c dataStoreProvider, c systemServiceProvider,
      c dispatcherProvider,
      c bixbyFeatureProvider,
      c bixbyPreferenceSourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.bixbyFeatureProvider = bixbyFeatureProvider;
    this.bixbyPreferenceSourceProvider = bixbyPreferenceSourceProvider;
  }

  @Override
  public BixbyDiscoveryViewModel get() {
    // The argument order must match newInstance: saved state, data store, system service,
    // dispatcher, feature, preference source. A source yielding another type fails at its cast.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (BixbyDataStore) dataStoreProvider.get(), (SystemService) systemServiceProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (BixbyFeature) bixbyFeatureProvider.get(), (BixbyPreferenceSource) bixbyPreferenceSourceProvider.get());
  }

  /**
   * This overload accepts javax.inject.Provider arguments. It passes each one through the same
   * call, in the same order, before handing all six to the constructor.
   */
  public static BixbyDiscoveryViewModel_Factory create(Provider savedStateHandleProvider,
      Provider dataStoreProvider, Provider systemServiceProvider,
      Provider dispatcherProvider,
      Provider bixbyFeatureProvider,
      Provider bixbyPreferenceSourceProvider) {
    return new BixbyDiscoveryViewModel_Factory(com.google.android.gms.common.wrappers.a_2.F(savedStateHandleProvider), com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyFeatureProvider), com.google.android.gms.common.wrappers.a_2.F(bixbyPreferenceSourceProvider));
  }

  public static BixbyDiscoveryViewModel_Factory create(c savedStateHandleProvider,
      c dataStoreProvider, c systemServiceProvider,
      c dispatcherProvider,
      c bixbyFeatureProvider,
      c bixbyPreferenceSourceProvider) {
    return new BixbyDiscoveryViewModel_Factory(savedStateHandleProvider, dataStoreProvider, systemServiceProvider, dispatcherProvider, bixbyFeatureProvider, bixbyPreferenceSourceProvider);
  }

  /**
   * Static, so a caller already holding all six dependencies can build the view model without a
   * factory instance.
   */
  public static BixbyDiscoveryViewModel newInstance(SavedStateHandle savedStateHandle,
      BixbyDataStore dataStore, SystemService systemService, DispatcherProvider dispatcherProvider,
      BixbyFeature bixbyFeature, BixbyPreferenceSource bixbyPreferenceSource) {
    return new BixbyDiscoveryViewModel(savedStateHandle, dataStore, systemService, dispatcherProvider, bixbyFeature, bixbyPreferenceSource);
  }
}
