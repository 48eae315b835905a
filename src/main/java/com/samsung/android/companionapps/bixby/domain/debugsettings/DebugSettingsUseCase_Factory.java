/*
 * Builds DebugSettingsUseCase objects for the Dagger graph by holding one Provider for each of the
 * four constructor dependencies and resolving them only when asked. A caller obtains the factory
 * through the constructor or either create overload and then calls get(), which pulls one value
 * from each provider and routes all four through newInstance into the use case constructor.
 * newInstance can also be called on its own with ready-made objects, skipping the providers. The
 * factory keeps no state beyond its four final provider references.
 */
package com.samsung.android.companionapps.bixby.domain.debugsettings;

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class DebugSettingsUseCase_Factory implements Provider<DebugSettingsUseCase> {
  /**
   * The provider fields are final and assigned only in the constructor, so one factory can serve
   * any number of get() calls. No null check is made, so a null provider only fails, with a
   * NullPointerException, on the first get().
   */
  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public DebugSettingsUseCase_Factory(Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<SystemService> systemServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.communicatorProvider = communicatorProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DebugSettingsUseCase get() {
    // Every call yields a new use case because newInstance always uses new. Java evaluates
    // arguments left to right, so the providers are queried in the order device manager,
    // communicator, system service, dispatcher.
    return newInstance(deviceManagerProvider.get(), communicatorProvider.get(), systemServiceProvider.get(), dispatcherProvider.get());
  }

  public static DebugSettingsUseCase_Factory create(
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // This overload takes javax.inject.Provider arguments and passes each one through a_2.F before
    // it reaches the constructor. The other overload hands its arguments over unchanged.
    return new DebugSettingsUseCase_Factory(com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(communicatorProvider), com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
  }

  public static DebugSettingsUseCase_Factory create(
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<SystemService> systemServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new DebugSettingsUseCase_Factory(deviceManagerProvider, communicatorProvider, systemServiceProvider, dispatcherProvider);
  }

  public static DebugSettingsUseCase newInstance(WearBixbyDeviceManager deviceManager,
      WearBixbyCommunicator communicator, SystemService systemService,
      DispatcherProvider dispatcherProvider) {
    return new DebugSettingsUseCase(deviceManager, communicator, systemService, dispatcherProvider);
  }
}
