/*
 * Produces SendQuickCommandUseCase objects from providers of the wear device manager, the wear
 * communicator and a dispatcher provider. The constructor only stores the three providers. get()
 * resolves each one and passes the results to newInstance, so every call yields a separate use
 * case. The static create overloads accept either javax.inject or dagger.internal providers.
 */
package com.samsung.android.companionapps.bixby.domain.quickcommands;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class SendQuickCommandUseCase_Factory implements Provider<SendQuickCommandUseCase> {
  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SendQuickCommandUseCase_Factory(Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.communicatorProvider = communicatorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SendQuickCommandUseCase get() {
    // Resolves the device manager, communicator and dispatcher in that order on every call, and
    // nothing is cached in this factory.
    return newInstance(deviceManagerProvider.get(), communicatorProvider.get(), dispatcherProvider.get());
  }

  public static SendQuickCommandUseCase_Factory create(
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // Each javax.inject provider goes through a_2.F first, because the fields hold
    // dagger.internal.Provider.
    return new SendQuickCommandUseCase_Factory(a_2.F(deviceManagerProvider), a_2.F(communicatorProvider), a_2.F(dispatcherProvider));
  }

  public static SendQuickCommandUseCase_Factory create(
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SendQuickCommandUseCase_Factory(deviceManagerProvider, communicatorProvider, dispatcherProvider);
  }

  public static SendQuickCommandUseCase newInstance(WearBixbyDeviceManager deviceManager,
      WearBixbyCommunicator communicator, DispatcherProvider dispatcherProvider) {
    // Builds the use case without any provider, for callers that already hold the three
    // dependencies.
    return new SendQuickCommandUseCase(deviceManager, communicator, dispatcherProvider);
  }
}
