/*
 * Builds WeatherWatchDeviceDataStore instances for Dagger from a single Context provider. get()
 * reads the provider, casts its value to Context and constructs a new store on each call. The
 * javax.inject create overload passes the provider through a_2.F first.
 */
package com.samsung.android.companionapps.weather.data.source.impl;

import android.content.Context;

import com.google.android.gms.common.wrappers.a_2;


import javax.inject.Provider;

public final class WeatherWatchDeviceDataStore_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  public WeatherWatchDeviceDataStore_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherWatchDeviceDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static WeatherWatchDeviceDataStore_Factory create(Provider contextProvider) {
    return new WeatherWatchDeviceDataStore_Factory(a_2.F(contextProvider));
  }

  public static WeatherWatchDeviceDataStore_Factory create(dagger.internal.Provider contextProvider) {
    return new WeatherWatchDeviceDataStore_Factory(contextProvider);
  }

  public static WeatherWatchDeviceDataStore newInstance(Context context) {
    return new WeatherWatchDeviceDataStore(context);
  }
}
