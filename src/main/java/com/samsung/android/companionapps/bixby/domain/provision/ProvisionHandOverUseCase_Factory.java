/*
 * Supplies ProvisionHandOverUseCase instances built from four providers: the system service, the
 * wear communicator, the wear device manager and a dispatcher provider. The factory holds only
 * providers and resolves them late. Nothing is fetched until get() runs, and every get() resolves
 * all four again before passing them to newInstance. The two create overloads differ only in the
 * provider type they accept.
 */
package com.samsung.android.companionapps.bixby.domain.provision;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class ProvisionHandOverUseCase_Factory implements Provider<ProvisionHandOverUseCase> {
  private final Provider<SystemService> systemServiceProvider;

  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ProvisionHandOverUseCase_Factory(Provider<SystemService> systemServiceProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.systemServiceProvider = systemServiceProvider;
    this.communicatorProvider = communicatorProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProvisionHandOverUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in field order: system
    // service, communicator, device manager, dispatcher. If one throws, the later ones are not
    // asked and no use case is built.
    return newInstance(systemServiceProvider.get(), communicatorProvider.get(), deviceManagerProvider.get(), dispatcherProvider.get());
  }

  public static ProvisionHandOverUseCase_Factory create(
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // Wraps each javax.inject provider with a_2.F before handing the four to the constructor,
    // keeping the same argument order.
    return new ProvisionHandOverUseCase_Factory(a_2.F(systemServiceProvider), a_2.F(communicatorProvider), a_2.F(deviceManagerProvider), a_2.F(dispatcherProvider));
  }

  public static ProvisionHandOverUseCase_Factory create(
      Provider<SystemService> systemServiceProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Takes dagger.internal providers as they are, and Java chooses between the two overloads by
    // the arguments' declared provider type.
    return new ProvisionHandOverUseCase_Factory(systemServiceProvider, communicatorProvider, deviceManagerProvider, dispatcherProvider);
  }

  public static ProvisionHandOverUseCase newInstance(SystemService systemService,
      WearBixbyCommunicator communicator, WearBixbyDeviceManager deviceManager,
      DispatcherProvider dispatcherProvider) {
    // Passes the four dependencies straight to the ProvisionHandOverUseCase constructor in the
    // order it receives them. No provider is involved, so callers that already hold the objects
    // can skip the factory.
    return new ProvisionHandOverUseCase(systemService, communicator, deviceManager, dispatcherProvider);
  }
}
