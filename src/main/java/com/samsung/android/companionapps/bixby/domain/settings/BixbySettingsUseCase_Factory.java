/*
 * Assembles BixbySettingsUseCase, the widest of these factories, from eight providers: data store,
 * wear device manager, wear communicator, preference source, system service, coroutine scope
 * provider, dispatcher provider and a kotlinx Json instance. The providers are stored once in the
 * constructor and left unresolved until get(). get() then resolves all eight in turn and hands
 * them to newInstance for construction. Either create overload yields the same factory, and the
 * javax.inject one first wraps each provider with a_2.F.
 */
package com.samsung.android.companionapps.bixby.domain.settings;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore;
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource;
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class BixbySettingsUseCase_Factory implements Provider<BixbySettingsUseCase> {
  private final Provider<BixbyDataStore> dataStoreProvider;

  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<BixbyPreferenceSource> preferenceProvider;

  private final Provider<SystemService> systemServiceProvider;

  /**
   * This field provides a CoroutineScopeProvider object, so the use case receives that provider
   * object and not a scope.
   */
  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Supplies the kotlinx.serialization Json instance that goes to the use case as its last
   * constructor argument.
   */
  private final Provider<Json> jsonProvider;

  /**
   * No argument is checked here, so a null provider is only noticed when get() calls it.
   */
  public BixbySettingsUseCase_Factory(Provider<BixbyDataStore> dataStoreProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<BixbyPreferenceSource> preferenceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Json> jsonProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.communicatorProvider = communicatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public BixbySettingsUseCase get() {
    // Provider calls run left to right in field order, and all eight run on every call. For
    // example, calling get() twice makes two BixbySettingsUseCase objects and sixteen provider
    // calls, even if every provider returns the same objects.
    return newInstance(dataStoreProvider.get(), deviceManagerProvider.get(), communicatorProvider.get(), preferenceProvider.get(), systemServiceProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get(), jsonProvider.get());
  }

  public static BixbySettingsUseCase_Factory create(
      javax.inject.Provider<BixbyDataStore> dataStoreProvider,
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<BixbyPreferenceSource> preferenceProvider,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<CoroutineScopeProvider> coroutineScopeProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider,
      javax.inject.Provider<Json> jsonProvider) {
    // All eight javax.inject providers are wrapped with a_2.F, in the same order as the
    // constructor parameters.
    return new BixbySettingsUseCase_Factory(a_2.F(dataStoreProvider), a_2.F(deviceManagerProvider), a_2.F(communicatorProvider), a_2.F(preferenceProvider), a_2.F(systemServiceProvider), a_2.F(coroutineScopeProvider), a_2.F(dispatcherProvider), a_2.F(jsonProvider));
  }

  public static BixbySettingsUseCase_Factory create(
      Provider<BixbyDataStore> dataStoreProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<BixbyPreferenceSource> preferenceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Json> jsonProvider) {
    // Passes dagger.internal providers through unchanged.
    return new BixbySettingsUseCase_Factory(dataStoreProvider, deviceManagerProvider, communicatorProvider, preferenceProvider, systemServiceProvider, coroutineScopeProvider, dispatcherProvider, jsonProvider);
  }

  public static BixbySettingsUseCase newInstance(BixbyDataStore dataStore,
      WearBixbyDeviceManager deviceManager, WearBixbyCommunicator communicator,
      BixbyPreferenceSource preference, SystemService systemService,
      CoroutineScopeProvider coroutineScopeProvider, DispatcherProvider dispatcherProvider,
      Json json) {
    // The eight parameters are positional and must stay in this order to match the use case
    // constructor. All eight types are distinct, so a mismatch fails to compile rather than
    // silently swapping two dependencies.
    return new BixbySettingsUseCase(dataStore, deviceManager, communicator, preference, systemService, coroutineScopeProvider, dispatcherProvider, json);
  }
}
