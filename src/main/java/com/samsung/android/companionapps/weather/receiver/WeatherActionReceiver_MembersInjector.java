/*
 * Injects a WeatherDataViewModel into the weatherDataViewModel field of a WeatherActionReceiver.
 * injectMembers reads the stored provider once per call, casts the value, and delegates to the
 * static setter. The setter writes the field directly, so the field must be visible from this
 * package. The create overload taking a javax.inject provider passes it through a_2.F first.
 */
package com.samsung.android.companionapps.weather.receiver;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.WeatherDataViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherActionReceiver_MembersInjector implements MembersInjector<WeatherActionReceiver> {
  private final dagger.internal.Provider weatherDataViewModelProvider;

  public WeatherActionReceiver_MembersInjector(
      dagger.internal.Provider weatherDataViewModelProvider) {
    this.weatherDataViewModelProvider = weatherDataViewModelProvider;
  }

  public static MembersInjector<WeatherActionReceiver> create(
      dagger.internal.Provider weatherDataViewModelProvider) {
    return new WeatherActionReceiver_MembersInjector(weatherDataViewModelProvider);
  }

  public static MembersInjector<WeatherActionReceiver> create(
      Provider weatherDataViewModelProvider) {
    return new WeatherActionReceiver_MembersInjector(a_2.F(weatherDataViewModelProvider));
  }

  /**
   * Calling this again overwrites the field with whatever the provider returns next.
   */
  @Override
  public void injectMembers(WeatherActionReceiver instance) {
    injectWeatherDataViewModel(instance, (WeatherDataViewModel) weatherDataViewModelProvider.get());
  }

  public static void injectWeatherDataViewModel(WeatherActionReceiver instance,
      WeatherDataViewModel weatherDataViewModel) {
    instance.weatherDataViewModel = weatherDataViewModel;
  }
}
