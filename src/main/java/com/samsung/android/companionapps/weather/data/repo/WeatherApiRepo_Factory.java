/*
 * Builds WeatherApiRepo instances for Dagger from three providers: an Application, a DeviceProfile
 * and a GetRemoteFeature. The constructor only stores the providers. Each get() call asks every
 * provider for a value, casts it, and passes the three to newInstance, which calls the
 * WeatherApiRepo constructor in that order. The two create overloads differ only in that the
 * javax.inject one passes each provider through a_2.F before storing it.
 */
package com.samsung.android.companionapps.weather.data.repo;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;
import com.samsung.android.companionapps.weather.usecase.GetRemoteFeature;


import javax.inject.Provider;

public final class WeatherApiRepo_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider applicationProvider;

  private final dagger.internal.Provider deviceProfileProvider;

  private final dagger.internal.Provider getRemoteFeatureProvider;

  public WeatherApiRepo_Factory(dagger.internal.Provider applicationProvider, dagger.internal.Provider deviceProfileProvider,
      dagger.internal.Provider getRemoteFeatureProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceProfileProvider = deviceProfileProvider;
    this.getRemoteFeatureProvider = getRemoteFeatureProvider;
  }

  /**
   * Returns a new repo on every call, since newInstance always constructs one. A provider whose
   * value is not of the cast type fails here with ClassCastException.
   */
  @Override
  public WeatherApiRepo get() {
    return newInstance((Application) applicationProvider.get(), (DeviceProfile) deviceProfileProvider.get(),
        (GetRemoteFeature) getRemoteFeatureProvider.get());
  }

  public static WeatherApiRepo_Factory create(Provider applicationProvider,
      Provider deviceProfileProvider, Provider getRemoteFeatureProvider) {
    return new WeatherApiRepo_Factory(a_2.F(applicationProvider), a_2.F(deviceProfileProvider),
        a_2.F(getRemoteFeatureProvider));
  }

  public static WeatherApiRepo_Factory create(dagger.internal.Provider applicationProvider, dagger.internal.Provider deviceProfileProvider,
      dagger.internal.Provider getRemoteFeatureProvider) {
    return new WeatherApiRepo_Factory(applicationProvider, deviceProfileProvider, getRemoteFeatureProvider);
  }

  public static WeatherApiRepo newInstance(Application application, DeviceProfile deviceProfile,
      GetRemoteFeature getRemoteFeature) {
    return new WeatherApiRepo(application, deviceProfile, getRemoteFeature);
  }
}
