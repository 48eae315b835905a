/*
 * Supplies VerifyOnboardingUseCase objects built from a communicator, a device manager and a
 * dispatcher. The factory stores one provider per dependency and resolves all three inside get(),
 * which delegates construction to newInstance. Either create overload returns a factory without
 * touching the providers, so dependency lookups happen only when an instance is requested.
 */
package com.samsung.android.companionapps.bixby.domain.launch;

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class VerifyOnboardingUseCase_Factory implements Provider<VerifyOnboardingUseCase> {
  private final Provider<WearBixbyCommunicator> communicatorProvider;

  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public VerifyOnboardingUseCase_Factory(Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.communicatorProvider = communicatorProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VerifyOnboardingUseCase get() {
    // Each call resolves all three providers, in the order communicator, device manager,
    // dispatcher, and returns a new use case. A null provider fails here with a
    // NullPointerException rather than during construction.
    return newInstance(communicatorProvider.get(), deviceManagerProvider.get(), dispatcherProvider.get());
  }

  public static VerifyOnboardingUseCase_Factory create(
      javax.inject.Provider<WearBixbyCommunicator> communicatorProvider,
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    // The javax.inject.Provider arguments are each passed through a_2.F before the constructor
    // receives them. The sibling overload skips that step.
    return new VerifyOnboardingUseCase_Factory(com.google.android.gms.common.wrappers.a_2.F(communicatorProvider), com.google.android.gms.common.wrappers.a_2.F(deviceManagerProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
  }

  public static VerifyOnboardingUseCase_Factory create(
      Provider<WearBixbyCommunicator> communicatorProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new VerifyOnboardingUseCase_Factory(communicatorProvider, deviceManagerProvider, dispatcherProvider);
  }

  public static VerifyOnboardingUseCase newInstance(WearBixbyCommunicator communicator,
      WearBixbyDeviceManager deviceManager, DispatcherProvider dispatcherProvider) {
    return new VerifyOnboardingUseCase(communicator, deviceManager, dispatcherProvider);
  }
}
