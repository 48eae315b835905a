/*
 * Builds WeatherPlugInDeviceProfile instances for Dagger from four providers: Application,
 * DeviceMonitor, WeatherPlugInDevicePolicy and HasWeatherApp. The constructor only stores them.
 * get() queries all four, casts each value, and passes them to newInstance in that fixed order,
 * which matches the WeatherPlugInDeviceProfile constructor. The two create overloads differ only
 * in that the javax.inject one passes each provider through a_2.F.
 */
package com.samsung.android.companionapps.weather.device;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceMonitor;
import com.samsung.android.companionapps.weather.usecase.HasWeatherApp;


import javax.inject.Provider;

public final class WeatherPlugInDeviceProfile_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider applicationProvider;

  private final dagger.internal.Provider deviceMonitorProvider;

  private final dagger.internal.Provider devicePolicyProvider;

  private final dagger.internal.Provider hasWeatherAppProvider;

  public WeatherPlugInDeviceProfile_Factory(dagger.internal.Provider applicationProvider,
      dagger.internal.Provider deviceMonitorProvider,
      dagger.internal.Provider devicePolicyProvider,
      dagger.internal.Provider hasWeatherAppProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceMonitorProvider = deviceMonitorProvider;
    this.devicePolicyProvider = devicePolicyProvider;
    this.hasWeatherAppProvider = hasWeatherAppProvider;
  }

  /**
   * The policy value is cast to the concrete WeatherPlugInDevicePolicy class, so its provider must
   * supply exactly that type. Any mismatch fails with ClassCastException. Each call constructs a
   * new profile.
   */
  @Override
  public WeatherPlugInDeviceProfile get() {
    return newInstance((Application) applicationProvider.get(), (DeviceMonitor) deviceMonitorProvider.get(),
        (WeatherPlugInDevicePolicy) devicePolicyProvider.get(), (HasWeatherApp) hasWeatherAppProvider.get());
  }

  /**
   * Parameter order here is the order in which the providers are stored and later read. Swapping
   * two arguments would feed the wrong provider into each cast.
   */
  public static WeatherPlugInDeviceProfile_Factory create(
      Provider applicationProvider, Provider deviceMonitorProvider,
      Provider devicePolicyProvider,
      Provider hasWeatherAppProvider) {
    return new WeatherPlugInDeviceProfile_Factory(a_2.F(applicationProvider), a_2.F(deviceMonitorProvider),
        a_2.F(devicePolicyProvider), a_2.F(hasWeatherAppProvider));
  }

  public static WeatherPlugInDeviceProfile_Factory create(
      dagger.internal.Provider applicationProvider, dagger.internal.Provider deviceMonitorProvider,
      dagger.internal.Provider devicePolicyProvider,
      dagger.internal.Provider hasWeatherAppProvider) {
    return new WeatherPlugInDeviceProfile_Factory(applicationProvider, deviceMonitorProvider, devicePolicyProvider, hasWeatherAppProvider);
  }

  public static WeatherPlugInDeviceProfile newInstance(Application application,
      DeviceMonitor deviceMonitor, WeatherPlugInDevicePolicy devicePolicy,
      HasWeatherApp hasWeatherApp) {
    return new WeatherPlugInDeviceProfile(application, deviceMonitor, devicePolicy, hasWeatherApp);
  }
}
