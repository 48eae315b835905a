/*
 * Builds SendWeatherData use cases for Dagger from five providers: the application, the
 * WeatherPlugInRepo, and three use cases that produce wear weather, wear setting and plug-in
 * profile data. get() queries the providers in field order, casts each result and passes them by
 * position to newInstance, which calls the SendWeatherData constructor. Because all five are raw
 * Provider fields, the compiler cannot catch a provider bound to the wrong type; the mismatch
 * appears as a ClassCastException at get().
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;

import dagger.internal.Provider;

public final class SendWeatherData_Factory implements Provider {
  private final Provider applicationProvider;
  private final Provider plugInRepoProvider;
  private final Provider getWearWeatherDtoProvider;
  private final Provider getWearSettingDtoProvider;
  /**
   * Despite its name, this provider must yield a GetPlugInProfileDto. That is the type get() casts
   * its value to, and it is the fifth constructor argument.
   */
  private final Provider getWeatherProfileDtoProvider;

  public static SendWeatherData_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider plugInRepoProvider, javax.inject.Provider getWearWeatherDtoProvider,
      javax.inject.Provider getWearSettingDtoProvider,
      javax.inject.Provider getWeatherProfileDtoProvider) {
    // Each javax.inject provider is passed through a_2.F. The five arguments must keep the
    // constructor's order, with the application first and the profile provider last.
    return new SendWeatherData_Factory(
        com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(plugInRepoProvider), com.google.android.gms.common.wrappers.a_2.F(getWearWeatherDtoProvider), com.google.android.gms.common.wrappers.a_2.F(getWearSettingDtoProvider), com.google.android.gms.common.wrappers.a_2.F(getWeatherProfileDtoProvider));
  }

  public static SendWeatherData_Factory create(Provider applicationProvider,
      Provider plugInRepoProvider, Provider getWearWeatherDtoProvider,
      Provider getWearSettingDtoProvider, Provider getWeatherProfileDtoProvider) {
    return new SendWeatherData_Factory(applicationProvider, plugInRepoProvider,
        getWearWeatherDtoProvider, getWearSettingDtoProvider, getWeatherProfileDtoProvider);
  }

  @Override
  public SendWeatherData get() {
    return newInstance((Application) applicationProvider.get(),
        (WeatherPlugInRepo) plugInRepoProvider.get(),
        (GetWearWeatherDto) getWearWeatherDtoProvider.get(),
        (GetWearSettingDto) getWearSettingDtoProvider.get(),
        (GetPlugInProfileDto) getWeatherProfileDtoProvider.get());
  }

  public SendWeatherData_Factory(Provider applicationProvider, Provider plugInRepoProvider,
      Provider getWearWeatherDtoProvider, Provider getWearSettingDtoProvider,
      Provider getWeatherProfileDtoProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.plugInRepoProvider = plugInRepoProvider;
    this.getWearWeatherDtoProvider = getWearWeatherDtoProvider;
    this.getWearSettingDtoProvider = getWearSettingDtoProvider;
    this.getWeatherProfileDtoProvider = getWeatherProfileDtoProvider;
  }

  /**
   * Direct construction path with no providers involved; the parameters arrive in the same order
   * that get() supplies them.
   */
  public static SendWeatherData newInstance(Application application,
      WeatherPlugInRepo plugInRepo, GetWearWeatherDto getWearWeatherDto,
      GetWearSettingDto getWearSettingDto, GetPlugInProfileDto getWeatherProfileDto) {
    return new SendWeatherData(application, plugInRepo, getWearWeatherDto, getWearSettingDto, getWeatherProfileDto);
  }
}
