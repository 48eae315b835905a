package com.samsung.android.companionapps.weather.device;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceMonitor;
import com.samsung.android.companionapps.weather.usecase.HasWeatherApp;

import dagger.internal.c;

import javax.inject.Provider;

public final class WeatherPlugInDeviceProfile_Factory implements c {
  private final c applicationProvider;

  private final c deviceMonitorProvider;

  private final c devicePolicyProvider;

  private final c hasWeatherAppProvider;

  public WeatherPlugInDeviceProfile_Factory(c applicationProvider,
      c deviceMonitorProvider,
      c devicePolicyProvider,
      c hasWeatherAppProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceMonitorProvider = deviceMonitorProvider;
    this.devicePolicyProvider = devicePolicyProvider;
    this.hasWeatherAppProvider = hasWeatherAppProvider;
  }

  @Override
  public WeatherPlugInDeviceProfile get() {
    return newInstance((Application) applicationProvider.get(), (DeviceMonitor) deviceMonitorProvider.get(),
        (WeatherPlugInDevicePolicy) devicePolicyProvider.get(), (HasWeatherApp) hasWeatherAppProvider.get());
  }

  public static WeatherPlugInDeviceProfile_Factory create(
      Provider applicationProvider, Provider deviceMonitorProvider,
      Provider devicePolicyProvider,
      Provider hasWeatherAppProvider) {
    return new WeatherPlugInDeviceProfile_Factory(a_2.F(applicationProvider), a_2.F(deviceMonitorProvider),
        a_2.F(devicePolicyProvider), a_2.F(hasWeatherAppProvider));
  }

  public static WeatherPlugInDeviceProfile_Factory create(
      c applicationProvider, c deviceMonitorProvider,
      c devicePolicyProvider,
      c hasWeatherAppProvider) {
    return new WeatherPlugInDeviceProfile_Factory(applicationProvider, deviceMonitorProvider, devicePolicyProvider, hasWeatherAppProvider);
  }

  public static WeatherPlugInDeviceProfile newInstance(Application application,
      DeviceMonitor deviceMonitor, WeatherPlugInDevicePolicy devicePolicy,
      HasWeatherApp hasWeatherApp) {
    return new WeatherPlugInDeviceProfile(application, deviceMonitor, devicePolicy, hasWeatherApp);
  }
}
