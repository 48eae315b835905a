/*
 * Creates SendOpenGalaxyStoreUseCase objects from providers of the wear device manager, the wear
 * communicator and a dispatcher provider, with the same shape as the quick command factory. get()
 * resolves the three providers on each call and forwards them to newInstance. The create overloads
 * build the factory either from javax.inject providers, wrapped with a_2.F, or from
 * dagger.internal providers directly.
 */
package com.samsung.android.companionapps.bixby.domain.settings;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class SendOpenGalaxyStoreUseCase_Factory implements Provider<SendOpenGalaxyStoreUseCase> {
  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SendOpenGalaxyStoreUseCase_Factory(Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.communicatorProvider = communicatorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SendOpenGalaxyStoreUseCase get() {
    // Each call builds a separate use case. Providers are resolved in argument order, and an
    // exception from any of them stops construction.
    return newInstance(deviceManagerProvider.get(), communicatorProvider.get(), dispatcherProvider.get());
  }

  public static SendOpenGalaxyStoreUseCase_Factory create(
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // The a_2.F wrapping lets javax.inject providers fit the dagger.internal.Provider fields.
    return new SendOpenGalaxyStoreUseCase_Factory(a_2.F(deviceManagerProvider), a_2.F(communicatorProvider), a_2.F(dispatcherProvider));
  }

  public static SendOpenGalaxyStoreUseCase_Factory create(
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SendOpenGalaxyStoreUseCase_Factory(deviceManagerProvider, communicatorProvider, dispatcherProvider);
  }

  public static SendOpenGalaxyStoreUseCase newInstance(WearBixbyDeviceManager deviceManager,
      WearBixbyCommunicator communicator, DispatcherProvider dispatcherProvider) {
    // Static, so it needs no factory instance; get() is just this call with the providers'
    // resolved values.
    return new SendOpenGalaxyStoreUseCase(deviceManager, communicator, dispatcherProvider);
  }
}
