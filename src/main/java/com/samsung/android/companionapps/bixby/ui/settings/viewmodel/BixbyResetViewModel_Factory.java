/*
 * Builds the reset view model from three injected dependencies: the constructor stores one
 * provider for each, and get() resolves all three and passes them to newInstance, which invokes
 * the constructor. Of the two create overloads, one wraps its arguments before storing them and
 * the other stores them unchanged.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;
import com.samsung.android.companionapps.bixby.datasource.SystemService;
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager;

import dagger.internal.Provider;

public final class BixbyResetViewModel_Factory implements Provider<BixbyResetViewModel> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<WearBixbyDeviceManager> deviceManagerProvider;

  public BixbyResetViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public BixbyResetViewModel get() {
    // Each call resolves the three providers afresh, in argument order, and returns a new view
    // model; whether the dependencies themselves are shared depends on how the providers are
    // scoped.
    return newInstance(dispatcherProvider.get(), systemServiceProvider.get(), deviceManagerProvider.get());
  }

  public static BixbyResetViewModel_Factory create(
      javax.inject.Provider<DispatcherProvider> dispatcherProvider,
      javax.inject.Provider<SystemService> systemServiceProvider,
      javax.inject.Provider<WearBixbyDeviceManager> deviceManagerProvider) {
    // Adapts each javax.inject provider to a Dagger provider.
    return new BixbyResetViewModel_Factory(a_2.F(dispatcherProvider), a_2.F(systemServiceProvider), a_2.F(deviceManagerProvider));
  }

  public static BixbyResetViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<WearBixbyDeviceManager> deviceManagerProvider) {
    return new BixbyResetViewModel_Factory(dispatcherProvider, systemServiceProvider, deviceManagerProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller can build the view model without any
   * provider; get() goes through here, so construction happens in one place.
   */
  public static BixbyResetViewModel newInstance(DispatcherProvider dispatcherProvider,
      SystemService systemService, WearBixbyDeviceManager deviceManager) {
    return new BixbyResetViewModel(dispatcherProvider, systemService, deviceManager);
  }
}
