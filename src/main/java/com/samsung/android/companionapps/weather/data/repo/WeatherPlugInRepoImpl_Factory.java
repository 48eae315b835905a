/*
 * Builds WeatherPlugInRepoImpl instances for Dagger from a watch-device data source provider and a
 * remote data source provider. The stored providers are read only inside get(), which casts each
 * value and hands both to newInstance, watch-device source first. The javax.inject overload of
 * create passes each provider through a_2.F before storing it.
 */
package com.samsung.android.companionapps.weather.data.repo;

import com.google.android.gms.common.wrappers.a_2;
import com.samsung.android.companionapps.weather.data.source.WeatherPlugInRemoteDataSource;
import com.samsung.android.companionapps.weather.data.source.WeatherWatchDeviceDataSource;


import javax.inject.Provider;

public final class WeatherPlugInRepoImpl_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider watchDeviceSourceProvider;

  private final dagger.internal.Provider remoteDataSourceProvider;

  public WeatherPlugInRepoImpl_Factory(dagger.internal.Provider watchDeviceSourceProvider, dagger.internal.Provider remoteDataSourceProvider) {
    this.watchDeviceSourceProvider = watchDeviceSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  /**
   * Each call queries both providers and constructs a fresh repo. A value of the wrong type fails
   * the cast with ClassCastException.
   */
  @Override
  public WeatherPlugInRepoImpl get() {
    return newInstance((WeatherWatchDeviceDataSource) watchDeviceSourceProvider.get(),
        (WeatherPlugInRemoteDataSource) remoteDataSourceProvider.get());
  }

  public static WeatherPlugInRepoImpl_Factory create(Provider watchDeviceSourceProvider,
      Provider remoteDataSourceProvider) {
    return new WeatherPlugInRepoImpl_Factory(a_2.F(watchDeviceSourceProvider),
        a_2.F(remoteDataSourceProvider));
  }

  public static WeatherPlugInRepoImpl_Factory create(dagger.internal.Provider watchDeviceSourceProvider,
      dagger.internal.Provider remoteDataSourceProvider) {
    return new WeatherPlugInRepoImpl_Factory(watchDeviceSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Static, so callers that already hold both sources can build the repo without going through the
   * providers.
   */
  public static WeatherPlugInRepoImpl newInstance(WeatherWatchDeviceDataSource watchDeviceSource,
      WeatherPlugInRemoteDataSource remoteDataSource) {
    return new WeatherPlugInRepoImpl(watchDeviceSource, remoteDataSource);
  }
}
