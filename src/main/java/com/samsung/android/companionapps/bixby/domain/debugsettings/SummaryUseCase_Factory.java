/*
 * Produces SummaryUseCase instances from six injected dependencies: device manager, data store,
 * communicator, account repository, summary updater and dispatcher. Each dependency is held as a
 * Provider and is resolved only when get() runs, and the resolved values go through newInstance
 * into the use case constructor. Both create overloads and the constructor only store providers,
 * so building the factory does no dependency work. Any code that already holds the six objects can
 * call newInstance directly and bypass the providers entirely.
 */
package com.samsung.android.companionapps.bixby.domain.debugsettings;

import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.BixbySummaryUpdater;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SamsungAccountRepository;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class SummaryUseCase_Factory implements Provider<SummaryUseCase> {
  /**
   * All six provider fields are final and stay fixed after construction. None is checked for null,
   * so a missing provider shows up only when get() dereferences it.
   */
  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<BixbyDataStore> dataStoreProvider;

  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<SamsungAccountRepository> samsungAccountRepositoryProvider;

  private final Provider<BixbySummaryUpdater> summaryUpdaterProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SummaryUseCase_Factory(Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<BixbyDataStore> dataStoreProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<SamsungAccountRepository> samsungAccountRepositoryProvider,
      Provider<BixbySummaryUpdater> summaryUpdaterProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.communicatorProvider = communicatorProvider;
    this.samsungAccountRepositoryProvider = samsungAccountRepositoryProvider;
    this.summaryUpdaterProvider = summaryUpdaterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SummaryUseCase get() {
    // The six providers are queried left to right in the order of the constructor parameters, once
    // per call. A fresh SummaryUseCase results every time, while any sharing of the dependencies
    // it receives depends on the providers themselves.
    return newInstance(deviceManagerProvider.get(), dataStoreProvider.get(), communicatorProvider.get(), samsungAccountRepositoryProvider.get(), summaryUpdaterProvider.get(), dispatcherProvider.get());
  }

  public static SummaryUseCase_Factory create(
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<BixbyDataStore> dataStoreProvider,
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<SamsungAccountRepository> samsungAccountRepositoryProvider,
      javax.inject.Provider<BixbySummaryUpdater> summaryUpdaterProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // Each javax.inject.Provider argument goes through a_2.F, keeping the same positional order,
    // before the constructor stores it. The overload below instead stores its
    // dagger.internal.Provider arguments as given.
    return new SummaryUseCase_Factory(com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(dataStoreProvider), com.google.android.gms.common.wrappers.a_2.F(communicatorProvider), com.google.android.gms.common.wrappers.a_2.F(samsungAccountRepositoryProvider), com.google.android.gms.common.wrappers.a_2.F(summaryUpdaterProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
  }

  public static SummaryUseCase_Factory create(
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<BixbyDataStore> dataStoreProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<SamsungAccountRepository> samsungAccountRepositoryProvider,
      Provider<BixbySummaryUpdater> summaryUpdaterProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SummaryUseCase_Factory(deviceManagerProvider, dataStoreProvider, communicatorProvider, samsungAccountRepositoryProvider, summaryUpdaterProvider, dispatcherProvider);
  }

  public static SummaryUseCase newInstance(WearBixbyDeviceManager deviceManager,
      BixbyDataStore dataStore, WearBixbyCommunicator communicator,
      SamsungAccountRepository samsungAccountRepository, BixbySummaryUpdater summaryUpdater,
      DispatcherProvider dispatcherProvider) {
    // The argument order must match the SummaryUseCase constructor. Because the six parameters all
    // have distinct types, a mismatched reorder is caught at compile time rather than silently
    // swapping dependencies.
    return new SummaryUseCase(deviceManager, dataStore, communicator, samsungAccountRepository, summaryUpdater, dispatcherProvider);
  }
}
