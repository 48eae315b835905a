/*
 * Builds WeatherPlugInDevicePolicy instances for Dagger from one Application provider. get() reads
 * that provider on every call and constructs a new policy, because the factory itself keeps no
 * instance. The javax.inject create overload passes the provider through a_2.F before storing it.
 */
package com.samsung.android.companionapps.weather.device;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;


import javax.inject.Provider;

public final class WeatherPlugInDevicePolicy_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider applicationProvider;

  public WeatherPlugInDevicePolicy_Factory(dagger.internal.Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WeatherPlugInDevicePolicy get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static WeatherPlugInDevicePolicy_Factory create(Provider applicationProvider) {
    return new WeatherPlugInDevicePolicy_Factory(a_2.F(applicationProvider));
  }

  public static WeatherPlugInDevicePolicy_Factory create(
      dagger.internal.Provider applicationProvider) {
    return new WeatherPlugInDevicePolicy_Factory(applicationProvider);
  }

  public static WeatherPlugInDevicePolicy newInstance(Application application) {
    return new WeatherPlugInDevicePolicy(application);
  }
}
