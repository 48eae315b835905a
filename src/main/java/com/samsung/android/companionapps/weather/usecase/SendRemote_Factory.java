/*
 * Creates SendRemote use cases for Dagger from two providers, the application and the
 * WeatherPlugInRepo. get() reads both providers on every call and constructs a new SendRemote
 * through newInstance.
 */
package com.samsung.android.companionapps.weather.usecase;

import android.app.Application;

import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo;

import dagger.internal.Provider;

public final class SendRemote_Factory implements Provider {
  private final Provider applicationProvider;
  private final Provider plugInRepoProvider;

  public static SendRemote_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider plugInRepoProvider) {
    // Both javax.inject providers pass through a_2.F and then reach the constructor with
    // applicationProvider first, the order that get() relies on.
    return new SendRemote_Factory(com.google.android.gms.common.wrappers.a_2.F(applicationProvider), com.google.android.gms.common.wrappers.a_2.F(plugInRepoProvider));
  }

  public static SendRemote_Factory create(Provider applicationProvider, Provider plugInRepoProvider) {
    return new SendRemote_Factory(applicationProvider, plugInRepoProvider);
  }

  @Override
  public SendRemote get() {
    // There is no caching: two get() calls query the providers twice and return two separate
    // SendRemote objects.
    return newInstance((Application) applicationProvider.get(),
        (WeatherPlugInRepo) plugInRepoProvider.get());
  }

  public SendRemote_Factory(Provider applicationProvider, Provider plugInRepoProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.plugInRepoProvider = plugInRepoProvider;
  }

  public static SendRemote newInstance(Application application, WeatherPlugInRepo plugInRepo) {
    return new SendRemote(application, plugInRepo);
  }
}
