/*
 * Provides StartRefresh instances to Dagger, built from the application, the DeviceProfile and a
 * SendStandalone use case. Each get() reads the three providers in turn, casts their values and
 * hands them to newInstance. Every call therefore returns a separate StartRefresh.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class StartRefresh_Factory implements Provider {
  private final Provider appProvider;
  private final Provider deviceProfileProvider;
  private final Provider sendStandaloneProvider;

  public static StartRefresh_Factory create(javax.inject.Provider appProvider,
      javax.inject.Provider deviceProfileProvider, javax.inject.Provider sendStandaloneProvider) {
    // The javax.inject providers pass through a_2.F one by one. The constructor then stores them
    // in the order app, deviceProfile, sendStandalone.
    return new StartRefresh_Factory(com.google.android.gms.common.wrappers.a_2.F(appProvider), com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(sendStandaloneProvider));
  }

  public static StartRefresh_Factory create(Provider appProvider, Provider deviceProfileProvider,
      Provider sendStandaloneProvider) {
    return new StartRefresh_Factory(appProvider, deviceProfileProvider, sendStandaloneProvider);
  }

  @Override
  public StartRefresh get() {
    // If the DeviceProfile provider throws, the SendStandalone provider is never called, because
    // Java evaluates arguments left to right.
    return newInstance((Application) appProvider.get(), (DeviceProfile) deviceProfileProvider.get(),
        (SendStandalone) sendStandaloneProvider.get());
  }

  public StartRefresh_Factory(Provider appProvider, Provider deviceProfileProvider,
      Provider sendStandaloneProvider) {
    super();
    this.appProvider = appProvider;
    this.deviceProfileProvider = deviceProfileProvider;
    this.sendStandaloneProvider = sendStandaloneProvider;
  }

  public static StartRefresh newInstance(Application app,
      DeviceProfile deviceProfile, SendStandalone sendStandalone) {
    return new StartRefresh(app, deviceProfile, sendStandalone);
  }
}
