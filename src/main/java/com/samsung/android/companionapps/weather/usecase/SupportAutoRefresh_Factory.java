/*
 * Supplies SupportAutoRefresh instances to Dagger from a DeviceProfile provider and a
 * WeatherApiRepo provider. Unlike most factories in this package, it takes no Application. Each
 * get() reads both providers and constructs a new SupportAutoRefresh through newInstance.
 */
package com.samsung.android.companionapps.weather.usecase;

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class SupportAutoRefresh_Factory implements Provider {
  private final Provider deviceProfileProvider;
  private final Provider weatherApiProvider;

  public static SupportAutoRefresh_Factory create(javax.inject.Provider deviceProfileProvider,
      javax.inject.Provider weatherApiProvider) {
    // Each javax.inject argument passes through a_2.F. deviceProfile must stay first to match the
    // constructor and newInstance.
    return new SupportAutoRefresh_Factory(com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(weatherApiProvider));
  }

  public static SupportAutoRefresh_Factory create(Provider deviceProfileProvider,
      Provider weatherApiProvider) {
    return new SupportAutoRefresh_Factory(deviceProfileProvider, weatherApiProvider);
  }

  @Override
  public SupportAutoRefresh get() {
    // Both values are cast from raw provider results, so a provider bound to another type fails
    // here with ClassCastException.
    return newInstance((DeviceProfile) deviceProfileProvider.get(),
        (WeatherApiRepo) weatherApiProvider.get());
  }

  public SupportAutoRefresh_Factory(Provider deviceProfileProvider,
      Provider weatherApiProvider) {
    super();
    this.deviceProfileProvider = deviceProfileProvider;
    this.weatherApiProvider = weatherApiProvider;
  }

  public static SupportAutoRefresh newInstance(DeviceProfile deviceProfile,
      WeatherApiRepo weatherApi) {
    return new SupportAutoRefresh(deviceProfile,weatherApi);
  }
}
