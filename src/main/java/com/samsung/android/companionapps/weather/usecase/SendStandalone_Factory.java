/*
 * Supplies SendStandalone instances to Dagger from an application provider and a WeatherPlugInRepo
 * provider. Each get() pulls one value from each, casts them and passes them through newInstance
 * to the SendStandalone constructor.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;

import dagger.internal.Provider;

public final class SendStandalone_Factory implements Provider {
  private final Provider applicationProvider;
  private final Provider plugInRepoProvider;

  public static SendStandalone_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider plugInRepoProvider) {
    // The javax.inject overload runs each provider through a_2.F before construction, while the
    // dagger overload below passes them straight in.
    return new SendStandalone_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(plugInRepoProvider));
  }

  public static SendStandalone_Factory create(Provider applicationProvider, Provider plugInRepoProvider) {
    return new SendStandalone_Factory(applicationProvider, plugInRepoProvider);
  }

  @Override
  public SendStandalone get() {
    // The casts are not checked at compile time because the providers are raw, so a wrongly bound
    // provider fails here with ClassCastException.
    return newInstance((Application) applicationProvider.get(),
        (WeatherPlugInRepo) plugInRepoProvider.get());
  }

  public SendStandalone_Factory(Provider applicationProvider, Provider plugInRepoProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.plugInRepoProvider = plugInRepoProvider;
  }

  public static SendStandalone newInstance(Application application, WeatherPlugInRepo plugInRepo) {
    return new SendStandalone(application, plugInRepo);
  }
}
