/*
 * Builds SendMobileCondition objects for Dagger from seven providers, one for each constructor
 * argument. A caller gets the factory through either create overload. Each get() call then pulls
 * one value from every provider in argument order, casts it and hands the set to newInstance,
 * which calls the SendMobileCondition constructor. The providers are raw types, so a mismatched
 * binding shows up only as a ClassCastException inside get(), not at compile time.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo;
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile;

import dagger.internal.Provider;

public final class SendMobileCondition_Factory implements Provider {
  /**
   * The factory keeps these seven providers for its whole life and reads them on every get(); it
   * holds no other state.
   */
  private final Provider applicationProvider;
  private final Provider plugInRepoProvider;
  private final Provider deviceProfileProvider;
  private final Provider getCountryCodeProvider;
  private final Provider weatherApiProvider;
  private final Provider sendStandaloneProvider;
  private final Provider sendRemoteProvider;

  /**
   * Overload for javax.inject providers: each argument passes through a_2.F before it reaches the
   * constructor. The order is the same as in the dagger overload below, and the positions must
   * stay aligned.
   */
  public static SendMobileCondition_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider plugInRepoProvider, javax.inject.Provider deviceProfileProvider,
      javax.inject.Provider getCountryCodeProvider, javax.inject.Provider weatherApiProvider,
      javax.inject.Provider sendStandaloneProvider, javax.inject.Provider sendRemoteProvider) {
    return new SendMobileCondition_Factory(
        com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(plugInRepoProvider), com.google.android.gms.common.wrappers.a_2.F(deviceProfileProvider), com.google.android.gms.common.wrappers.a_2.F(getCountryCodeProvider), com.google.android.gms.common.wrappers.a_2.F(weatherApiProvider), com.google.android.gms.common.wrappers.a_2.F(sendStandaloneProvider), com.google.android.gms.common.wrappers.a_2.F(sendRemoteProvider));
  }

  public static SendMobileCondition_Factory create(Provider applicationProvider,
      Provider plugInRepoProvider, Provider deviceProfileProvider,
      Provider getCountryCodeProvider, Provider weatherApiProvider,
      Provider sendStandaloneProvider, Provider sendRemoteProvider) {
    return new SendMobileCondition_Factory(applicationProvider, plugInRepoProvider,
        deviceProfileProvider, getCountryCodeProvider, weatherApiProvider,
        sendStandaloneProvider, sendRemoteProvider);
  }

  @Override
  public SendMobileCondition get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // application first and sendRemote last. If one of them throws, the later providers are not
    // called and no instance is built.
    return newInstance((Application) applicationProvider.get(),
        (WeatherPlugInRepo) plugInRepoProvider.get(), (DeviceProfile) deviceProfileProvider.get(),
        (GetCountryCode) getCountryCodeProvider.get(), (WeatherApiRepo) weatherApiProvider.get(),
        (SendStandalone) sendStandaloneProvider.get(), (SendRemote) sendRemoteProvider.get());
  }

  public SendMobileCondition_Factory(Provider applicationProvider, Provider plugInRepoProvider,
      Provider deviceProfileProvider, Provider getCountryCodeProvider,
      Provider weatherApiProvider, Provider sendStandaloneProvider,
      Provider sendRemoteProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.plugInRepoProvider = plugInRepoProvider;
    this.deviceProfileProvider = deviceProfileProvider;
    this.getCountryCodeProvider = getCountryCodeProvider;
    this.weatherApiProvider = weatherApiProvider;
    this.sendStandaloneProvider = sendStandaloneProvider;
    this.sendRemoteProvider = sendRemoteProvider;
  }

  /**
   * Lets a caller that already holds the seven dependencies build the use case without any
   * providers. The parameter order matches get() and the constructor call.
   */
  public static SendMobileCondition newInstance(Application application,
      WeatherPlugInRepo plugInRepo, DeviceProfile deviceProfile, GetCountryCode getCountryCode,
      WeatherApiRepo weatherApi, SendStandalone sendStandalone, SendRemote sendRemote) {
    return new SendMobileCondition(application, plugInRepo, deviceProfile, getCountryCode, weatherApi, sendStandalone, sendRemote);
  }
}
