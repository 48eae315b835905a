/*
 * Builds PermissionUseCase instances from six dependencies: system service, communicator, device
 * manager, data store, preference source and dispatcher. The factory stores a provider for each
 * dependency and touches none of them until get() is called. At that point get() resolves all six
 * and passes the values through newInstance into the use case constructor. The factories from the
 * create overloads and from the constructor behave the same once built, and newInstance lets
 * callers that already hold the six objects skip the providers.
 */
package com.samsung.android.companionapps.bixby.domain.permission;

import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class PermissionUseCase_Factory implements Provider<PermissionUseCase> {
  /**
   * The provider fields are final and never reassigned, so the factory can be reused freely. Null
   * providers are accepted here and surface only as a NullPointerException in get().
   */
  private final Provider<SystemService> systemServiceProvider;

  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<BixbyDataStore> dataStoreProvider;

  private final Provider<BixbyPreferenceSource> preferenceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public PermissionUseCase_Factory(Provider<SystemService> systemServiceProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<BixbyDataStore> dataStoreProvider,
      Provider<BixbyPreferenceSource> preferenceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.systemServiceProvider = systemServiceProvider;
    this.communicatorProvider = communicatorProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.preferenceProvider = preferenceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PermissionUseCase get() {
    // The providers are queried left to right, starting with the system service and ending with
    // the dispatcher, once per call. Each call returns a new PermissionUseCase because newInstance
    // always uses new.
    return newInstance(systemServiceProvider.get(), communicatorProvider.get(), deviceManagerProvider.get(), dataStoreProvider.get(), preferenceProvider.get(), dispatcherProvider.get());
  }

  public static PermissionUseCase_Factory create(
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<BixbyDataStore> dataStoreProvider,
      javax.inject.Provider<BixbyPreferenceSource> preferenceProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // Each javax.inject.Provider argument is passed through a_2.F before the constructor stores
    // it. The positional order is the same as in the overload that takes dagger.internal.Provider
    // values directly.
    return new PermissionUseCase_Factory(com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(communicatorProvider), com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider), com.google.android.gms.common.wrappers.a_2.F(preferenceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
  }

  public static PermissionUseCase_Factory create(Provider<SystemService> systemServiceProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<BixbyDataStore> dataStoreProvider,
      Provider<BixbyPreferenceSource> preferenceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new PermissionUseCase_Factory(systemServiceProvider, communicatorProvider, deviceManagerProvider, dataStoreProvider, preferenceProvider, dispatcherProvider);
  }

  public static PermissionUseCase newInstance(SystemService systemService,
      WearBixbyCommunicator communicator, WearBixbyDeviceManager deviceManager,
      BixbyDataStore dataStore, BixbyPreferenceSource preference,
      DispatcherProvider dispatcherProvider) {
    // The parameters follow the PermissionUseCase constructor order. All six types are distinct,
    // so reordering them without matching the constructor breaks compilation instead of misrouting
    // a dependency.
    return new PermissionUseCase(systemService, communicator, deviceManager, dataStore, preference, dispatcherProvider);
  }
}
