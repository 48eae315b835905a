/*
 * Builds WeatherPlugInRemoteDataSourceImpl instances for Dagger from an Application provider and a
 * WearRemoteService provider. get() reads both providers on each call, casts the values, and
 * passes them to newInstance in constructor order. The create overload taking javax.inject
 * providers passes each through a_2.F; the other stores them as given.
 */
package com.samsung.android.companionapps.weather.data.source.impl;

import android.app.Application;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.wear.service.source.remote.WearRemoteService;


import javax.inject.Provider;

public final class WeatherPlugInRemoteDataSourceImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider applicationProvider;

  private final dagger.internal.Provider remoteServiceProvider;

  public WeatherPlugInRemoteDataSourceImpl_Factory(dagger.internal.Provider applicationProvider, dagger.internal.Provider remoteServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  /**
   * Nothing is cached: every call yields a new data source built from whatever the providers
   * return at that moment.
   */
  @Override
  public WeatherPlugInRemoteDataSourceImpl get() {
    return newInstance((Application) applicationProvider.get(), (WearRemoteService) remoteServiceProvider.get());
  }

  public static WeatherPlugInRemoteDataSourceImpl_Factory create(Provider applicationProvider,
      Provider remoteServiceProvider) {
    return new WeatherPlugInRemoteDataSourceImpl_Factory(a_2.F(applicationProvider),
        a_2.F(remoteServiceProvider));
  }

  public static WeatherPlugInRemoteDataSourceImpl_Factory create(dagger.internal.Provider applicationProvider,
      dagger.internal.Provider remoteServiceProvider) {
    return new WeatherPlugInRemoteDataSourceImpl_Factory(applicationProvider, remoteServiceProvider);
  }

  public static WeatherPlugInRemoteDataSourceImpl newInstance(Application application,
      WearRemoteService remoteService) {
    return new WeatherPlugInRemoteDataSourceImpl(application, remoteService);
  }
}
