/*
 * Creates GetDeviceInfoUseCase objects from a system service and a dispatcher. Both are kept as
 * providers and resolved in get(), which hands them to newInstance for construction.
 */
package com.samsung.android.companionapps.bixby.domain.main;

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;

import dagger.internal.Provider;

public final class GetDeviceInfoUseCase_Factory implements Provider<GetDeviceInfoUseCase> {
  private final Provider<SystemService> systemServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public GetDeviceInfoUseCase_Factory(Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.systemServiceProvider = systemServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetDeviceInfoUseCase get() {
    // The system service provider is queried before the dispatcher provider, once per call. A new
    // use case is built every time because newInstance always calls new.
    return newInstance(systemServiceProvider.get(), dispatcherProvider.get());
  }

  public static GetDeviceInfoUseCase_Factory create(
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
    return new GetDeviceInfoUseCase_Factory(com.google.android.gms.common.wrappers.a_2.F(systemServiceProvider), com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider));
  }

  public static GetDeviceInfoUseCase_Factory create(Provider<SystemService> systemServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new GetDeviceInfoUseCase_Factory(systemServiceProvider, dispatcherProvider);
  }

  public static GetDeviceInfoUseCase newInstance(SystemService systemService,
      DispatcherProvider dispatcherProvider) {
    return new GetDeviceInfoUseCase(systemService, dispatcherProvider);
  }
}
