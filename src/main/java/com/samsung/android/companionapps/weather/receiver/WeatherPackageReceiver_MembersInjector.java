/*
 * Injects a WeatherDataViewModel into the weatherDataViewModel field of a WeatherPackageReceiver.
 * injectMembers fetches one value from the stored provider per call, casts it, and hands it to the
 * static setter, which assigns the field directly and so relies on package visibility. The create
 * overload taking a javax.inject provider passes it through a_2.F before storing it.
 */
package com.samsung.android.companionapps.weather.receiver;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.WeatherDataViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherPackageReceiver_MembersInjector implements MembersInjector<WeatherPackageReceiver> {
  private final dagger.internal.Provider weatherDataViewModelProvider;

  public WeatherPackageReceiver_MembersInjector(
      dagger.internal.Provider weatherDataViewModelProvider) {
    this.weatherDataViewModelProvider = weatherDataViewModelProvider;
  }

  public static MembersInjector<WeatherPackageReceiver> create(
      dagger.internal.Provider weatherDataViewModelProvider) {
    return new WeatherPackageReceiver_MembersInjector(weatherDataViewModelProvider);
  }

  public static MembersInjector<WeatherPackageReceiver> create(
      Provider weatherDataViewModelProvider) {
    return new WeatherPackageReceiver_MembersInjector(a_2.F(weatherDataViewModelProvider));
  }

  @Override
  public void injectMembers(WeatherPackageReceiver instance) {
    injectWeatherDataViewModel(instance, (WeatherDataViewModel) weatherDataViewModelProvider.get());
  }

  /**
   * Static, so a caller can set the field from a value it already holds without a provider; a null
   * argument is stored as is.
   */
  public static void injectWeatherDataViewModel(WeatherPackageReceiver instance,
      WeatherDataViewModel weatherDataViewModel) {
    instance.weatherDataViewModel = weatherDataViewModel;
  }
}
