/*
 * Injects a WeatherDataViewModel into the dataViewModel field of a WeatherDeviceStatusReceiver.
 * injectMembers asks the stored provider for a value on each call, casts it, and passes it to the
 * static setter, which assigns the field with no checks. That field therefore needs package
 * visibility. The javax.inject create overload passes its provider through a_2.F.
 */
package com.samsung.android.companionapps.weather.receiver;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.WeatherDataViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherDeviceStatusReceiver_MembersInjector implements MembersInjector<WeatherDeviceStatusReceiver> {
  private final dagger.internal.Provider dataViewModelProvider;

  public WeatherDeviceStatusReceiver_MembersInjector(
      dagger.internal.Provider dataViewModelProvider) {
    this.dataViewModelProvider = dataViewModelProvider;
  }

  public static MembersInjector<WeatherDeviceStatusReceiver> create(
      dagger.internal.Provider dataViewModelProvider) {
    return new WeatherDeviceStatusReceiver_MembersInjector(dataViewModelProvider);
  }

  public static MembersInjector<WeatherDeviceStatusReceiver> create(
      Provider dataViewModelProvider) {
    return new WeatherDeviceStatusReceiver_MembersInjector(a_2.F(dataViewModelProvider));
  }

  /**
   * A provider value that is not a WeatherDataViewModel fails the cast with ClassCastException
   * before the field is touched.
   */
  @Override
  public void injectMembers(WeatherDeviceStatusReceiver instance) {
    injectDataViewModel(instance, (WeatherDataViewModel) dataViewModelProvider.get());
  }

  public static void injectDataViewModel(WeatherDeviceStatusReceiver instance,
      WeatherDataViewModel dataViewModel) {
    instance.dataViewModel = dataViewModel;
  }
}
