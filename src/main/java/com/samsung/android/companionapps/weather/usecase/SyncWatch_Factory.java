/*
 * Creates SyncWatch use cases for Dagger from a DeviceProfile and three sending use cases:
 * SendStandalone, SendRemote and SendWeatherData. get() pulls one value from each provider in
 * field order, casts it and passes all four to newInstance. Every call yields a new SyncWatch
 * built from whatever instances the providers return. Unlike most factories in this package, it
 * takes no Application provider.
 */
package com.samsung.android.companionapps.weather.usecase;

import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class SyncWatch_Factory implements Provider {
  private final Provider deviceProfileProvider;
  private final Provider sendStandaloneProvider;
  private final Provider sendRemoteProvider;
  private final Provider sendWeatherDataProvider;

  public static SyncWatch_Factory create(javax.inject.Provider deviceProfileProvider,
      javax.inject.Provider sendStandaloneProvider, javax.inject.Provider sendRemoteProvider,
      javax.inject.Provider sendWeatherDataProvider) {
    // Each javax.inject provider goes through a_2.F before construction. Keep the four in
    // constructor order, because the raw types would accept them in any order.
    return new SyncWatch_Factory(com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(sendStandaloneProvider), com.google.android.gms.common.wrappers.a_2.F(sendRemoteProvider), com.google.android.gms.common.wrappers.a_2.F(sendWeatherDataProvider));
  }

  public static SyncWatch_Factory create(Provider deviceProfileProvider,
      Provider sendStandaloneProvider, Provider sendRemoteProvider,
      Provider sendWeatherDataProvider) {
    return new SyncWatch_Factory(deviceProfileProvider, sendStandaloneProvider,
        sendRemoteProvider, sendWeatherDataProvider);
  }

  @Override
  public SyncWatch get() {
    // A ClassCastException here means a provider was bound to the wrong type, and the providers
    // after it are then not called.
    return newInstance((DeviceProfile) deviceProfileProvider.get(),
        (SendStandalone) sendStandaloneProvider.get(), (SendRemote) sendRemoteProvider.get(), (SendWeatherData) sendWeatherDataProvider.get());
  }

  public SyncWatch_Factory(
      Provider deviceProfileProvider,
      Provider sendStandaloneProvider,
      Provider sendRemoteProvider,
      Provider sendWeatherDataProvider) {
    super();
    this.deviceProfileProvider = deviceProfileProvider;
    this.sendStandaloneProvider = sendStandaloneProvider;
    this.sendRemoteProvider = sendRemoteProvider;
    this.sendWeatherDataProvider = sendWeatherDataProvider;
  }

  public static SyncWatch newInstance(DeviceProfile deviceProfile,
      SendStandalone sendStandalone, SendRemote sendRemote, SendWeatherData sendWeatherData) {
    return new SyncWatch(deviceProfile, sendStandalone, sendRemote, sendWeatherData);
  }
}
