/*
 * Produces SendStandby objects for Dagger from two providers, the application and the
 * WeatherPlugInRepo. It has the same create, get and newInstance shape as the other use-case
 * factories in this package. Each get() returns a new SendStandby built from fresh provider reads.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;

import dagger.internal.Provider;

public final class SendStandby_Factory implements Provider {
  private final Provider applicationProvider;
  private final Provider plugInRepoProvider;

  public static SendStandby_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider plugInRepoProvider) {
    return new SendStandby_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(plugInRepoProvider));
  }

  public static SendStandby_Factory create(Provider applicationProvider, Provider plugInRepoProvider) {
    return new SendStandby_Factory(applicationProvider, plugInRepoProvider);
  }

  @Override
  public SendStandby get() {
    return newInstance((Application) applicationProvider.get(),
        (WeatherPlugInRepo) plugInRepoProvider.get());
  }

  /**
   * Stores both providers unchanged and reads nothing from them until get() runs. A provider that
   * cannot yet supply a value therefore fails only at that point.
   */
  public SendStandby_Factory(Provider applicationProvider, Provider plugInRepoProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.plugInRepoProvider = plugInRepoProvider;
  }

  public static SendStandby newInstance(Application application, WeatherPlugInRepo plugInRepo) {
    return new SendStandby(application, plugInRepo);
  }
}
